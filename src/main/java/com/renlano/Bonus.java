/*
 * Lists three pickups. Each has a weight, a resource name, a stackable flag and a priority;
 * pickRandom draws one of them with equal chance.
 */
package com.renlano;

import java.util.Random;

public enum Bonus {
    SHIELD(50, 100f, "bonus_shield", true, 8),
    SPEEDUP(50, 200f, "bonus_speedup", true, 7),
    MINESHIELD(50, 300f, "bonus_mineprotect", false, 1);

    private int duration = 50;
    private String resourceName;
    private float weight;
    private boolean stackable;
    private int priority;

    private Bonus(int duration, float weight, String resourceName, boolean stackable, int priority) {
        this.weight = weight;
        this.resourceName = resourceName;
        this.stackable = stackable;
        this.priority = priority;
    }

    /**
     * Returns a new array in declaration order (SHIELD, SPEEDUP, MINESHIELD), so callers may
     * change it freely.
     */
    public final static Bonus[] copyValues() {
        return values().clone();
    }

    public final static Bonus pickRandom(Random random) {
        // If nextInt(3) returns 1, the result is SPEEDUP; weight plays no part in the draw.
        int index = random.nextInt(copyValues().length);
        return copyValues()[index];
    }

    public final int getDuration() {
        return duration;
    }

    public final String getResourceName() {
        return resourceName;
    }

    public final float getWeight() {
        return weight;
    }

    public final boolean isStackable() {
        return stackable;
    }

    public final int getPriority() {
        return priority;
    }
}
