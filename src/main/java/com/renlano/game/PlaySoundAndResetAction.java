package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class PlaySoundAndResetAction implements EntityHandler {
    private IntroScreen game;

    PlaySoundAndResetAction(IntroScreen intro) {
        game = intro;
    }

    /**
     * Plays the click, then calls config.reset(). No screen change is requested.
     */
    @Override
    public final void handle(Entity e) {
        game.game.audio.playClick();
        game.game.config.reset();
    }
}
