package com.renlano.core;

public final class Phase {
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;
    public static final int stateFour = 4;

    static {
        int[] phases = new int[] {stateOne, stateTwo, stateThree, stateFour};
    }

    /**
     * The protected constructor keeps outside code from creating instances; the class only holds
     * constants.
     */
    protected Phase() {}

}
