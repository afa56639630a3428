package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.renlano.GameTest;
import com.renlano.ObstacleType;
import com.renlano.component.ExplodingTag;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;

/** A game started from the intro with ENTER. */
abstract class PlayTest extends GameTest {

    /** ENTER on the intro, then the fades, so the game screen takes input. */
    protected GameScreen play() {
        key(Input.Keys.ENTER);
        frames(40);
        return (GameScreen) game.getScreen();
    }

    /** An entity of the given kind laid over the vehicle, as SpawnSystem builds them. */
    static Entity onVehicle(GameScreen screen, Entity e) {
        PositionComponent p = screen.player.getComponent(PositionComponent.class);
        e.add(new PositionComponent(p.getX() + 40, p.getY() + 10, 0)).add(new SizeComponent(30, 30));
        screen.engine.addEntity(e);
        return e;
    }

    static Entity hazard(ObstacleType type) {
        return new Entity().add(new ObstacleComponent(type)).add(new ExplodingTag());
    }

    static Entity stone() {
        return hazard(ObstacleType.STONE);
    }

    float x(Entity e) {
        return e.getComponent(PositionComponent.class).getX();
    }

}
