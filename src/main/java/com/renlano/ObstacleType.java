/*
 * Lists obstacle and pickup kinds, each with a fixed point value (CRATER scores zero); copyValues
 * returns a new array in declaration order.
 */
package com.renlano;

public enum ObstacleType {
    STONE(25),
    UFO(75),
    COW(50),
    JET(100),
    MINE(50),
    COIN(50),
    CRATER(0);

    private int points;

    private ObstacleType(int points) {
        this.points = points;
    }

    public final static ObstacleType[] copyValues() {
        return values().clone();
    }

    public final int getPoints() {
        return points;
    }
}
