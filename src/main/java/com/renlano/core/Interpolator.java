package com.renlano.core;

/**
 * Implementers accept a target through setTarget and can produce a copy of themselves.
 */
public interface Interpolator {
    void setTarget(float value);
    Interpolator copy();
}
