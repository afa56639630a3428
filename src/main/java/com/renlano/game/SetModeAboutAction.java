package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeAboutAction implements EntityHandler {
    private IntroScreen game;

    SetModeAboutAction(IntroScreen intro) {
        game = intro;
    }

    /**
     * Plays the click and records ACHIEVEMENTS (the about screen) in nextState. No screen is
     * switched here.
     */
    @Override
    public final void handle(Entity e) {
        game.game.audio.playClick();
        game.nextState = Transition.ACHIEVEMENTS;
    }
}
