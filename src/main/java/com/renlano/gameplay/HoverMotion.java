/*
 * Makes one part drift sideways and bob over the terrain inside a band whose height decays to
 * zero, after which the part rests on the ground. Each update uses the velocity and acceleration
 * left by the previous one, then recomputes both from the part's new height.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

/**
 * Scriptcallback implementing vehicle wheel hovering motion physics.
 */
final class HoverMotion implements ScriptCallback {
    private VehicleSystem owner;
    private float velocity;
    private float range;
    private float acceleration;
    private float direction;
    private float scale;

    public HoverMotion(VehicleSystem owner, float scale) {
        this.owner = owner;
        this.velocity = 0;
        // Decays by 5 per second in update, so the bobbing lasts 140 seconds before the part is
        // pinned to the terrain.
        this.range = 700;
        this.acceleration = 0;
        this.direction = 1;
        this.scale = scale;
    }

    @Override
    public final void start() { }

    @Override
    public final void update(Entity part, float dt) {
        PositionComponent position = Mappers.positionMapper.get(part);
        SizeComponent dimensions = Mappers.sizeMapper.get(part);

        // Velocity starts at zero, so the first update leaves x unchanged; the sign of scale sets
        // which way the part drifts.
        position.setX(position.getX() + velocity * dt * scale);

        float terrainHeight = owner.terrain.heightAt(
                position.getX() + dimensions.getWidth() / 2f);
        float wheelY = position.getY() + acceleration * dt * direction;
        // upper bound computed from the range before it decays this frame
        float wheelYMax = range + terrainHeight;
        if (range > 0f) {
            if (wheelY < terrainHeight) {
                direction = 1;
            } else if (wheelY > wheelYMax) {
                direction = -1;
                wheelY = wheelYMax;
            }
            range = Math.max(0, range - 5f * dt);
        } else {
            wheelY = terrainHeight;
        }

        // Example with range about 700, terrain 100 and wheelY 450: the ratio is 450/800, so
        // acceleration is about 377.5 and velocity about 403.75.
        acceleration = 1.2f * range * (1f - wheelY / wheelYMax) + 10;
        velocity = 10 + wheelY / wheelYMax * range;

        position.setY(wheelY);
    }
}
