package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

/**
 * Component which defines a gauge HUD widget.
 */
public class GaugeComponent implements Component {
    /**
     * Starts at zero; setFill stores any value, so no range is enforced here.
     */
    private float fill;
    private Color fillColor;
    private Color emptyColor;

    /** Builds a new gauge component. */
    public GaugeComponent() {
        // These are the shared Color constants, so changing the returned colors in place changes
        // them everywhere they are used.
        this.fillColor = Color.GREEN;
        this.emptyColor = Color.RED;
    }

    /** @return the current fill rate of the gauge */
    public final float getFill() {
        return fill;
    }

    /**
     * Set the current fill rate of the gauge to the
     * given value.
     * 
     * @param fill the new fill rate value
     * @return this gauge compnent 
     */
    public final GaugeComponent setFill(float fill) {
        this.fill = fill;
        return this;
    }

    /** @return the color of the fill section */
    public final Color getFillColor() {
        return fillColor;
    }

    /** @return the color of the empty section */
    public final Color getEmptyColor() {
        return emptyColor;
    }
}
