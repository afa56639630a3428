package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

/**
 * Component which associates colors with an entity.
 */
public class ColorsComponent implements Component {
    /**
     * Null until setColors is called; the varargs array is stored directly.
     */
    private Color[] colors;

    /** @param colors a vararg array of colors */
    public final ColorsComponent setColors(Color ... colors) {
        this.colors = colors;
        return this;
    }

    /** @return a color list */
    public final Color[] getColors() {
        return colors;
    }
}
