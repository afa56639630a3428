package com.renlano.core;

/**
 * A state of the vehicle: enter is called as it takes over and returns the state that is then
 * current; update advances it by a time step.
 */
public interface Interpolator {
    void update(float delta);
    Interpolator enter();
}
