package com.renlano.core;

/**
 * Render priorities of the entity handlers: consecutive entities whose handlers share a priority
 * are drawn between one begin and end.
 */
public final class Phase {
    public static final int spriteBatch = 1;
    public static final int shapes = 2;
    public static final int idle = 3;
    public static final int mesh = 4;

    /**
     * The protected constructor keeps outside code from creating instances; the class only holds
     * constants.
     */
    protected Phase() {}

}
