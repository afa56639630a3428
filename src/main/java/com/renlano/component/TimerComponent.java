package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates a time count of a particular
 * use with an entity.
 */
public class TimerComponent implements Component {
    /**
     * Starts at zero; reset always returns it to zero.
     */
    private float time = 0;

    /** @return the current time count */
    public final float getTime() {
        return time;
    }

    /** @param dt the time delta to be added to the time count */
    public final void addTime(float dt) {
        // No clamping is done, so a negative dt lowers the count.
        this.time += dt;
    }

    /**
     * Resets the time count to zero; the given value is ignored.
     * 
     * @param time ignored
     * @return this timer component
     */
    public final TimerComponent reset(float time) {
        this.time = 0;
        return this;
    }
}
