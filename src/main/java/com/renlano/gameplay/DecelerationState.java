/*
 * Vehicle state that brakes the scroll speed by an amount growing with the square of the time
 * since entry, clamps it at zero, and then submits the score to the HUD once per entry.
 */
package com.renlano.gameplay;

import com.renlano.core.Interpolator;

final class DecelerationState implements Interpolator {
    private VehicleSystem vehicle;
    private float elapsed;
    private boolean stopped;

    @Override
    public final Interpolator enter() {
        // Starting at 1 makes the first cut at least 10. Entering also re-arms the one-time score
        // submit.
        elapsed = 1.0f;
        stopped = false;
        return this;
    }

    @Override
    public final void update(final float delta) {
        // elapsed counts up from 1, so the per-frame cut 10·elapsed² starts near 10 and is 22.5 by
        // elapsed 1.5.
        elapsed += delta;
        if (vehicle.scrollSpeed > 0) {
            vehicle.scrollSpeed -= elapsed * elapsed * 10;
        } else {
            // The last cut can push the speed below zero; the next update clamps it to zero and
            // submits the score on that same frame.
            vehicle.scrollSpeed = 0;
            // Guards the submit so it happens only once until enter() clears the flag.
            if (!stopped) {
                stopped = true;
                vehicle.engine.getSystem(HudSystem.class).submitScore();
            }
        }
    }

    /**
     * Sets elapsed like enter() does, so the first cut is at least 10 even without enter().
     */
    DecelerationState(final VehicleSystem vehicle) {
        this.vehicle = vehicle;
        elapsed = 1.0f;
    }
}
