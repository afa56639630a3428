package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

/**
 * Component which associates a single-shot trigger response with an entity.
 */
public class OnceTriggerComponent implements Component {
    private EntityHandler handler;
    private boolean fired;
    /**
     * Stays null when the handler-only constructor is used, so getIds can return null.
     */
    private int[] ids;

    /**
     * Builds a new entity trigger component.
     * 
     * @param handler reference to the trigger response
     * @param ids the ids associated with this trigger
     */
    public OnceTriggerComponent(EntityHandler handler, int ... ids) {
        this.handler = handler;
        this.ids = ids;
    }

    /**
     * Builds a new entity trigger component.
     * 
     * @param handler reference to the trigger response
     */
    public OnceTriggerComponent(EntityHandler handler) {
        this.handler = handler;
    }

    /**
     * Applies the trigger response to the given entity and
     * clears the fired flag.
     * 
     * @param dt a time delta value
     * @param vehicle a reference to an entity
     */
    public final void apply(float dt, Entity vehicle) {
        // The response runs whether or not the trigger has fired; callers check hasFired first
        // where that matters.
        handler.handle(vehicle);
        // The flag is cleared after the response, so hasFired is true only between fire and the
        // next apply.
        fired = false;
    }

    /**
     * Records the trigger as fired; the given flag is ignored.
     * 
     * @param fired ignored
     */
    public final void fire(boolean fired) {
        // Always stores true, so calling it again has no further effect.
        this.fired = true;
    }

    /** @return the ids associated with this trigger */
    public final int[] getIds() {
        return ids;
    }

    /** @return true if this trigger is currently fired */ 
    public final boolean hasFired() {
        return fired;
    } 
}
