/*
 * Two-method contract, show and hide, with no arguments or results.
 */
package com.renlano.core;

public interface Lifecycle {
    void show();
    void hide();
}
