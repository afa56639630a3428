package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates a float-typed value with an entity.
 */
public class FloatComponent implements Component {
    /**
     * Fixed at construction; ValueComponent holds a value that can change later.
     */
    private float value;

    /** @param value a float-typed value for an associated entity */
    public FloatComponent(float value) {
        this.value = value;
    }

    /** @return the value of this component */
    public final float getValue() {
        return value;
    }
}
