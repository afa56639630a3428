package com.renlano.gameplay;

import com.renlano.core.Interpolator;

final class IdleState2 implements Interpolator {
    @Override
    public final Interpolator copy() {
        // Returns the same instance, so it never holds per-run state.
        return this;
    }

    @Override
    public final void setTarget(final float delta) {
    }

    IdleState2(final VehicleSystem vehicle) {
    }
}
