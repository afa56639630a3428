/*
 * Contract with setup, per-entity handling, teardown and an integer priority.
 */
package com.renlano.core;

import com.badlogic.ashley.core.Entity;

public interface EntityHandler {
    void init();
    void handle(Entity entity);
    void dispose();
    int getPriority();
}
