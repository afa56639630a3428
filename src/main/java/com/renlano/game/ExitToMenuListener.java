/*
 * Bound in GameScreen to Back and Escape: it disposes the game screen, then transitions from it to
 * the intro screen it was built with.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class ExitToMenuListener
implements EntityHandler {
    private GameScreen owner;

    ExitToMenuListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.dispose();
        this.owner.transitionTo(this.owner.introScreen);
    }
}
