package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

/**
 * Handler for the right on-screen button; it calls slideRight on the vehicle system.
 */
final class MoveRightListener
implements EntityHandler {
    private GameScreen owner;

    MoveRightListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.controller.slideRight();
    }
}
