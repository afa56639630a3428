package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector3;

/**
 * Component which associates a location in space with an entity.
 */
public class PositionComponent implements Component {
    /**
     * Never null after construction; getVector returns this same vector, so writes through it move
     * the entity.
     */
    private Vector3 vector;

    /**
     * Builds a new empty entity position component.
     */
    public PositionComponent() {
        this.vector = new Vector3();
    }

    /**
     * Builds a new entity position component
     * from the given coordinates.
     * 
     * @param x the x coordinate
     * @param y the y coordinate
     * @param z the z coordinate
     */
    public PositionComponent(float x, float y, float z) {
        this.vector = new Vector3(x, y, z);
    }

    /**
     * Builds a new entity position component
     * from the (x, y, z) coordinates of the given position.
     * 
     * @param p the position to copy
     */
    public PositionComponent(PositionComponent p) {
        // The coordinates are copied, so this component never shares p's vector.
        this(p.vector.x, p.vector.y, p.vector.z);
    }

    /** @return a reference to the position vector */
    public final Vector3 getVector() {
        return vector;
    }

    /**
     * Sets the x coordinate.
     * 
     * @param x the value of the x coordinate
     * @return this position component
     */
    public final PositionComponent setX(float x) {
        vector.x = x;
        return this;
    }

    /** @return the value of the x coordinate */
    public final float getX() {
        return vector.x;
    }

    /**
     * Sets the y coordinate.
     * 
     * @param y the value of the y coordinate
     * @return this position component
     */
    public final PositionComponent setY(float y) {
        vector.y = y;
        return this;
    }

    /** @return the value of the y coordinate */
    public final float getY() {
        return vector.y;
    }

    /**
     * Sets the z coordinate to -100; the given value is ignored.
     * 
     * @param z ignored
     * @return this position component
     */
    public final PositionComponent resetZ(float z) {
        // Always places the entity at z = -100, whatever value is passed.
        vector.z = -100;
        return this;
    }

    /** @return the value of the z coordinate */
    public final float getZ() {
        return vector.z;
    }

    /**
     * Lowers the y component of an entity position by 6; the given value is ignored.
     * 
     * @param dy ignored
     * @return this position component
     */
    public final PositionComponent lowerY(float dy) {
        // Moves y down by a fixed 6 on each call; for example, y 430 becomes 424.
        vector.y += -6;
        return this;
    }

    @Override
    public String toString() {
        // Two decimals with a space on each side, for example " 1.00:2.50:-10.00 "; the decimal
        // separator follows the default locale.
        return String.format(" %.2f:%.2f:%.2f ", vector.x, vector.y, vector.z);
    }
}
