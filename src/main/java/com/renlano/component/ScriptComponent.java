package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

/**
 * Component that associates an dynamic callback definition with an entity.
 */
public class ScriptComponent implements Component {
    /**
     * Every call is forwarded to this callback, so it must not be null.
     */
    private ScriptCallback callback;

    /**
     * Builds a new entity script component.
     * 
     * @param callback a reference to a callback definition
     */
    public ScriptComponent(ScriptCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the associated callback.
     */
    public final void start() {
        // The order of start and update calls is decided by whichever system drives this
        // component.
        callback.start();
    }

    /**
     * Updates the entity associated with this callback with the given
     * time delta.
     * 
     * @param entity an entity to be updated
     * @param dt a time delta value
     */
    public final void update(Entity entity, float dt) {
        callback.update(entity, dt);
    }
}
