/*
 * Each frame it samples the terrain under the vehicle's rear and front edges to derive a tilt and
 * stores it scaled in the vehicle's ValueComponent. It sets the body height from the terrain at
 * its centre, places the gun relative to the body, and drops each wheel onto the terrain below its
 * own centre. It reads VehicleSystem's terrain, vehicle, gun and wheels fields, so addedToEngine
 * must have set terrain and wheels before update runs.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.core.Interpolator;
import com.renlano.core.Mappers;

/**
 * Tilts the vehicle to the ground slope and keeps the vehicle, gun and wheels on the terrain.
 */
final class DrivingState implements Interpolator {
    private VehicleSystem vehicle;

    @Override
    public final Interpolator enter() {
        return this;
    }

    @Override
    public void update(final float delta) {
        final PositionComponent p = vehicle.vehicle.getComponent(PositionComponent.class);
        final SizeComponent s = vehicle.vehicle.getComponent(SizeComponent.class);

        // Positive when the ground under the rear is higher than under the front: heights 100 and
        // 80 over width 60 give 20.
        final float frontDistance = vehicle.terrain.heightAt(p.getX()) -
                vehicle.terrain.heightAt(p.getX() + s.getWidth());

        final float hypotenuse =
                (float) Math.sqrt(frontDistance * frontDistance +
                                          s.getWidth() * s.getWidth());
        // asin(20 / √(400 + 3600)) = asin(0.316) ≈ 0.32 rad, the same formula as
        // VehicleSystem.slopeAngle.
        final float angle = (float) (Math.asin(frontDistance / hypotenuse));

        // The angle is multiplied by -30, so 0.32 rad gives about -9.7.
        vehicle.vehicle.getComponent(ValueComponent.class).setValue(-20 * 1.5f * angle);

        // The body rests 12 units above the terrain height at its horizontal centre.
        p.setY(vehicle.terrain.heightAt(p.getX() + s.getWidth() / 2.0f) + 12);

        // The gun sits at 45% of the width and 90% of the height of the body.
        Mappers.positionMapper.get(vehicle.gun)
                .setX(p.getX() + s.getWidth() * 0.45f)
                .setY(p.getY() + s.getHeight() * 0.9f);

        // Wheels keep their x; only y is set, to the terrain height under each wheel's centre with
        // no offset.
        for (final Entity wheel : vehicle.wheels) {
            final PositionComponent wheelPosition = wheel.getComponent(PositionComponent.class);
            final float x = wheelPosition.getX();
            wheelPosition.setY(vehicle.terrain.heightAt(x + wheel.getComponent(SizeComponent.class).getWidth() /
                                                  2.0f));
        }
    }

    DrivingState(final VehicleSystem vehicle) {
        this.vehicle = vehicle;
    }
}
