/*
 * Slides the vehicle right for 0.15 s, starting at 175 units per second and slowing linearly to
 * about zero, half the speed of the left slide.
 */
package com.renlano.gameplay;

import com.renlano.core.Interpolator;

/**
 * Interpolator implementing vehicle right sliding motion physics.
 */
final class SlideRightPhase implements Interpolator {
    private VehicleSystem owner;
    private float elapsed;
    private float speed;

    SlideRightPhase(VehicleSystem owner) {
        this.owner = owner;
        this.elapsed = 0;
    }

    @Override
    public final Interpolator enter() {
        if (owner.currentState == owner.decelerateState) {
            return owner.currentState;
        }
        this.speed = 175f;
        this.elapsed = 0f;
        return this;
    }

    @Override
    public final void update(float dt) {
        elapsed += dt;
        owner.moveHorizontally(speed * dt);
        speed -= dt / 0.15f * 350f / 2f;
        // After 0.15 s the steady state is entered and becomes the owner's current state.
        if (elapsed > 0.15f) {
            owner.currentState = owner.steadyState.enter();
        }
    }
}
