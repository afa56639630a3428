package com.renlano.component;

import com.badlogic.ashley.core.Entity;

/**
 * Lifecycle interface allowing the implementation of 
 * logic to be executed for each entity.
 */
public interface EntityHandler {
    /**
     * Called for each entity passed as a parameter.
     * 
     * @param entity an entity to be handled
     */
    void handle(Entity entity);
}
