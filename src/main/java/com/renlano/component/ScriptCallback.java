package com.renlano.component;

import com.badlogic.ashley.core.Entity;

/**
 * Lifecycle interface that allows implementing dynamic callback for
 * entity update.
 */
public interface ScriptCallback {

    /**
     * Starts the callback.
     */
    public void start();

    /**
     * Updates the associated entity state. 
     * 
     * @param entity the entity to be updated
     * @param dt a time delta value
     */
    public void update(Entity entity, float dt);
}
