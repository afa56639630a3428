package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeHelpAction implements EntityHandler {
    private IntroScreen game;

    SetModeHelpAction(IntroScreen intro) {
        game = intro;
    }

    /**
     * Plays the click and records MUSTPURCHASE (the achievements) in nextState. No screen is
     * switched here.
     */
    @Override
    public final void handle(Entity e) {
        game.game.audio.playClick();
        game.nextState = Transition.MUSTPURCHASE;
    }
}
