package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.renlano.core.RenderState;

/**
 * Component which associates the given RenderState with an entity.
 */
public class StateComponent implements Component {
    /**
     * The state objects are shared: StateRenderSystem hands the same instance to every entity of a
     * kind.
     */
    private RenderState state;

    /**
     * Builds a new entity state 
     * 
     * @param state the render state to associate
     */
    public StateComponent(RenderState state) {
        this.state = state;
    }

    /** @return the associated RenderState object */
    public final RenderState getState() {
        return state;
    }
}
