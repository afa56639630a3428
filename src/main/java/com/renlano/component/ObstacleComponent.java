package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.renlano.ObstacleType;

/**
 * Component that associates a type of obstacle with an entity.
 */
public class ObstacleComponent implements Component {
    /**
     * Set once at construction and has no setter; a null type is stored and returned as given.
     */
    private ObstacleType obstacle;

    /**
     * Constructs a new obstacle type component for the given obstacle.
     * 
     * @param type reference to an obstacle
     */
    public ObstacleComponent(ObstacleType type) {
        this.obstacle = type;
    }

    /** @return a reference to the associated obstacle */
    public final ObstacleType getObstacle() {
        return obstacle;
    }
}
