/*
 * Restart button handler: it builds a fresh GameScreen, which rolls a new random level, and
 * transitions to it with the same game and intro screen.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class RestartListener
implements EntityHandler {
    private GameScreen owner;

    RestartListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.transitionTo(new GameScreen(this.owner.game, this.owner.introScreen));
    }
}
