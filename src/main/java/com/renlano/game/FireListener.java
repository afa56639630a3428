/*
 * Handler for the fire button and the Space key; each trigger calls fireBullets on the game
 * screen's VehicleSystem.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class FireListener
implements EntityHandler {
    private GameScreen owner;

    FireListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.controller.fireBullets();
    }
}
