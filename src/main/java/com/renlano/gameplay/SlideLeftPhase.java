/*
 * Slides the vehicle left for 0.15 s, starting at 350 units per second and slowing linearly to
 * about zero, then hands over to the steady state.
 */
package com.renlano.gameplay;

import com.renlano.core.Interpolator;

/**
 * Interpolator implementing vehicle left sliding motion physics.
 */
final class SlideLeftPhase implements Interpolator {
    private VehicleSystem owner;
    private float elapsed, speed;

    SlideLeftPhase(VehicleSystem owner) {
        this.owner = owner;
        this.elapsed = 0;
    }

    @Override
    public final Interpolator enter() {
        // A decelerating vehicle cannot slide; its current state is kept.
        if (owner.currentState == owner.decelerateState) {
            return owner.currentState;
        }
        this.speed = 350f;
        this.elapsed = 0f;
        return this;
    }

    @Override
    public final void update(float dt) {
        elapsed += dt;
        owner.moveHorizontally(-speed * dt);
        speed -= dt / 0.15f * 350f;
        if (elapsed > 0.15f) {
            owner.currentState = owner.steadyState.enter();
        }
    }
}
