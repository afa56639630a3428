/*
 * Trigger handler that only plays the click sound through the game's audio. AboutScreen attaches
 * it to every grid button.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class PlayClickAction implements EntityHandler {
    private AboutScreen screen;

    PlayClickAction(AboutScreen root) {
        screen = root;
    }

    @Override
    public final void handle(Entity powerButton) {
        screen.game.audio.playClick();
    }
}
