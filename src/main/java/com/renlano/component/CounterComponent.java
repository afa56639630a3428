package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates a particular tally of use with an entity.
 */
public class CounterComponent implements Component {
    /**
     * Starts at zero, so a decrement before any setCount gives -1.
     */
    private int count;

    /** @return the current counter count */
    public final int getCount() {
        return count;
    }

    /**
     * Sets the count value to the given value.
     * 
     * @param count the new count value
     * @return this counter component
     */
    public final CounterComponent setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Decrements the count value by one; the given value is ignored.
     * 
     * @param count ignored
     * @return this counter component
     */
    public final CounterComponent decrement(int count) {
        // There is no lower bound: the count keeps falling below zero and wraps past
        // Integer.MIN_VALUE.
        this.count--;
        return this;
    }
}
