package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModePlayAction implements EntityHandler {
    private IntroScreen game;

    SetModePlayAction(IntroScreen intro) {
        game = intro;
    }

    /**
     * Plays the click and records PLAY in nextState. No screen is switched here.
     */
    @Override
    public final void handle(Entity e) {
        game.game.audio.playClick();
        game.nextState = Transition.PLAY;
    }
}
