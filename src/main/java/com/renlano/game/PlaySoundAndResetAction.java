/*
 * Trigger handler that plays the click sound and then calls reset on the game's config, in that
 * order.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class PlaySoundAndResetAction implements EntityHandler {
    private IntroScreen screen;

    PlaySoundAndResetAction(IntroScreen intro) {
        screen = intro;
    }

    @Override
    public final void handle(Entity e) {
        screen.game.audio.playClick();
        screen.game.config.reset();
    }
}
