package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

/**
 * Component which associates a trigger response with an entity.
 */
public class TriggerComponent implements Component {
    /**
     * active and pointer are only stored for callers; apply reads neither of them.
     */
    private EntityHandler handler;
    private boolean active;
    private int[] ids;
    private int pointer;

    /**
     * Builds a new entity trigger component.
     * 
     * @param handler reference to the trigger response
     * @param ids the ids associated with this trigger
     */
    public TriggerComponent(EntityHandler handler, int ... ids) {
        // The varargs array is stored as given; with no ids it is an empty array, not null.
        this.handler = handler;
        this.ids = ids;
    }

    /**
     * Applies the trigger response to the given entity.
     * 
     * @param dt a time delta value
     * @param vehicle a reference to an entity
     */
    public final void apply(float dt, Entity vehicle) {
        // dt is unused, and the response runs on every call whatever the active flag holds.
        handler.handle(vehicle);
    }

    /** @param pointer the id of the pointer that holds this trigger */
    public final void setPointer(int pointer) {
        this.pointer = pointer;
    }

    /** @param active true if this trigger is currently active */ 
    public final void setActive(boolean active) {
        this.active = active;
    }

    /** @return the ids associated with this trigger */
    public final int[] getIds() {
        // Returns the stored array itself, so changes made by a caller alter this trigger's ids.
        return ids;
    }

    /** @return true if this trigger is currently active */
    public final boolean isActive() {
        return active;
    }

    /** @return the id of the pointer that holds this trigger */
    public final int getPointer() {
        return pointer;
    }
}
