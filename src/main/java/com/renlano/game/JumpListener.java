/*
 * Handler for the jump button and the Up key; each trigger calls hop on the game screen's
 * VehicleSystem.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class JumpListener
implements EntityHandler {
    private GameScreen owner;

    JumpListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.controller.hop();
    }
}
