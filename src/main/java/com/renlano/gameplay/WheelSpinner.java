/*
 * Spins a wheel by lowering its ValueComponent by the vehicle's current scroll speed times delta,
 * so it stops when scrollSpeed is zero and turns faster as the speed grows.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ValueComponent;

final class WheelSpinner implements ScriptCallback {
    private VehicleSystem vehicle;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity e, final float delta) {
        final float speed = vehicle.scrollSpeed;

        final ValueComponent angle = e.getComponent(ValueComponent.class);
        // At speed 350 and delta 0.02 the value drops by 7 per frame; it is never wrapped.
        angle.setValue(angle.getValue() - speed * delta);
    }

    WheelSpinner(final VehicleSystem vehicle) {
        this.vehicle = vehicle;
    }
}
