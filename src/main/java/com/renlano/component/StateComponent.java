package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.renlano.core.EntityHandler;

/**
 * Component which associates the given EntityHandler with an entity.
 */
public class StateComponent implements Component {
    /**
     * The state objects are shared: StateRenderSystem hands the same instance to every entity of a
     * kind.
     */
    private EntityHandler state;

    /**
     * Builds a new entity state 
     * 
     * @param state the render state to associate
     */
    public StateComponent(EntityHandler state) {
        this.state = state;
    }

    /** @return the associated EntityHandler object */
    public final EntityHandler getState() {
        return state;
    }
}
