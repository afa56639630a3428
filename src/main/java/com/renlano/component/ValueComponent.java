package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates a float value with an entity.
 */
public class ValueComponent implements Component {
    /**
     * Unlike FloatComponent, this value can change; JumpPhase writes the vehicle's angle here on
     * every step.
     */
    private float value;

    /** @param value a float value for an associated entity */
    public ValueComponent(float value) {
        this.value = value;
    }

    /** @return the value of this component */
    public final float getValue() {
        return value;
    }

    /** @param value a value to be set to this component  */
    public final void setValue(float value) {
        this.value = value;
    }
}
