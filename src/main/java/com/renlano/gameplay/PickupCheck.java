/*
 * Waits for the updated entity's timer to pass two seconds, then makes the owner's vehicle
 * collectible.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.CollectibleTag;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;
import com.renlano.component.TimerComponent;

/**
 * Script callback which tags the vehicle once the timer of the
 * updated entity exceeds two seconds.
 */
final class PickupCheck implements ScriptCallback {
    private VehicleSystem owner;

    PickupCheck(VehicleSystem owner) {
        this.owner = owner;
    }

    @Override
    public final void start() { }

    @Override
    public final void update(Entity vehicle, float dt) {
        TimerComponent timer = Mappers.timerMapper.get(vehicle);
        // Strictly more than 2 seconds; once it passes, owner.vehicle gets a CollectibleTag and
        // loses its ScriptComponent and TimerComponent.
        if (timer.getTime() > 2) {
            owner.vehicle.add(new CollectibleTag());
            owner.vehicle.remove(ScriptComponent.class);
            owner.vehicle.remove(TimerComponent.class);
        }
    }
}
