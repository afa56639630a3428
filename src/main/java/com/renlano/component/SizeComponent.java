package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates a width and height with an entity.
 */
public class SizeComponent implements Component {
    /**
     * Both default to zero with the empty constructor.
     */
    private float width, height;

    /** Builds a new empty size component. */
    public SizeComponent() {
    }

    /**
     * Builds a new size component from the given
     * width and heigh values.
     * 
     * @param width the value for the entitie's width
     * @param height the value for the entitie's height
     */
    public SizeComponent(float width, float height) {
        // No check is made, so zero or negative sizes are stored as given.
        this.width = width;
        this.height = height;
    }

    /** @return the value of the entity size width component */
    public final float getWidth() {
        return width;
    }

    /**
     * Sets the width of the entity size to the given value.
     * 
     * @param width a value for the entity width
     * @return this entity size component
     */
    public final SizeComponent setWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * Sets the width and height of the entity size to
     * the given values
     * 
     * @param width a value for the entity width
     * @param height a value for the entity height
     * @return this entity size component
     */
    public final SizeComponent setSize(float width, float height) {
        // Sets both values at once; like the other setters it returns this so calls can be
        // chained.
        this.width = width;
        this.height = height;
        return this;
    }

    /** @return the value of the entity size height component */
    public final float getHeight() {
        return height;
    }

    /**
     * Sets the height of the entity size to the given value.
     * 
     * @param height a value for the entity height
     * @return this entity size component
     */
    public final SizeComponent setHeight(float height) {
        this.height = height;
        return this;
    }

    @Override
    public String toString() {
        // Two decimals, for example [12.50x8.00]; the decimal separator follows the default
        // locale.
        return String.format("[%.2fx%.2f]", width, height);
    }
}
