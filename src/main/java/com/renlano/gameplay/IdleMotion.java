/*
 * Interpolator that does nothing: enter returns the same instance and update changes no state.
 */
package com.renlano.gameplay;

import com.renlano.core.Interpolator;

final class IdleMotion implements Interpolator {
    @Override
    public final Interpolator enter() {
        return this;
    }

    @Override
    public final void update(final float delta) {
    }

    IdleMotion(final VehicleSystem vehicle) {
    }
}
