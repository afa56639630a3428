package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

/**
 * Handler for the left on-screen button; it calls slideLeft on the vehicle system.
 */
final class MoveLeftListener
implements EntityHandler {
    private GameScreen owner;

    MoveLeftListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.controller.slideLeft();
    }
}
