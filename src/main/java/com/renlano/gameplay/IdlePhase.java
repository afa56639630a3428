/*
 * Motionless phase: enter keeps this instance as the state and update ignores the time delta.
 */
package com.renlano.gameplay;

import com.renlano.core.Interpolator;

/**
 * Interpolator implementing vehicle idle state.
 */
final class IdlePhase implements Interpolator {

    IdlePhase(VehicleSystem owner) { }

    @Override
    public final Interpolator enter() {
        return this;
    }

    @Override
    public final void update(float dt) { }
}
