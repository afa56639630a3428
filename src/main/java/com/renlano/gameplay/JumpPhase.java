/*
 * Drives the vehicle through a jump: a short upward push, then a constant downward pull. Each
 * frame it repositions the body, gun and wheels until the vehicle lands and the owner switches to
 * the drive state.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Interpolator;
import com.renlano.core.Mappers;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;

/**
 * Interpolator implementing vehicle jump motion physics.
 */
final class JumpPhase implements Interpolator {
    private VehicleSystem owner;
    private PositionComponent position;
    private float elapsed;
    private float verticalSpeed, lift, height;

    JumpPhase(VehicleSystem owner) {
        this.owner = owner;
        this.elapsed = 0;
        this.height = 0;
    }

    @Override
    public final Interpolator enter() {
        position = owner.vehicle.getComponent(PositionComponent.class);
        height = position.getY();
        // Decelerating or idle vehicles cannot jump; their current state is returned unchanged.
        if (owner.motionState == owner.decelerateState ||
            owner.motionState == owner.idleState) {
            return owner.motionState;
        }
        // Re-entering from the hop state keeps elapsed, speed and lift, so the jump continues
        // without a new sound; only height is re-read.
        if (owner.motionState != owner.hopState) {
            owner.engine.getSystem(AudioSystem.class).playSound("jump.wav");
            elapsed = 0;
            verticalSpeed = 0;
            lift = 0;
        }
        return this;
    }

    @Override
    public final void update(float dt) {
        elapsed += dt;
        // For the first 0.17 s the upward speed grows by 40 per second, reaching about 6.8.
        if (elapsed < 0.17f) {
            verticalSpeed += 40f * dt;
        } else {
            verticalSpeed = -1.622f;
        }

        SizeComponent dimensions = owner.vehicle.getComponent(SizeComponent.class);
        ValueComponent angle = owner.vehicle.getComponent(ValueComponent.class);
        float xMid = position.getX();
        float groundLevel = owner.terrain.heightAt(xMid + dimensions.getWidth() / 2f) + 15f;
        lift += verticalSpeed * dt;
        // Floor on lift so this step cannot take height below groundLevel; e.g. groundLevel 115,
        // height 100 and dt 0.02 give a floor of 15/0.02/950, about 0.79, which lifts height
        // exactly to 115.
        lift = Math.max(lift, (groundLevel - height) / dt / 950f);

        height += lift * dt * 950f;
        float slope = owner.slopeAngle(xMid, dimensions.getWidth());
        // Tilt follows the slope, scaled down by the height above ground; on the ground the
        // divisor is 1.
        angle.setValue(30f * -slope / (height > groundLevel ? height - groundLevel : 1f));
        position.setY(Math.max(groundLevel, height));

        float midY = position.getY();
        // The gun is placed at 45% of the body width and 90% of its height from the body's
        // position.
        Mappers.positionMapper.get(owner.gun)
                              .setX(xMid + 0.45f * dimensions.getWidth())
                              .setY(midY + 0.9f * dimensions.getHeight());
        for (Entity tire : owner.wheels) {
            PositionComponent wheelPosition = tire.getComponent(PositionComponent.class);
            wheelPosition.setY(
                Math.max(
                    owner.terrain.heightAt(wheelPosition.getX() + tire.getComponent(SizeComponent.class).getWidth() / 2f),
                    height - 15f));
        }
        // Landing, meaning falling while at or below ground level, hands control back to the drive
        // state.
        if (lift < 0 && groundLevel >= height) {
            owner.motionState = owner.driveState;
        }
    }
}
