package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeHelpAction implements EntityHandler {
    private IntroScreen screen;

    SetModeHelpAction(IntroScreen intro) {
        screen = intro;
    }

    /**
     * Plays the click and records ACHIEVEMENTS in nextState. No screen is switched here.
     */
    @Override
    public final void handle(Entity e) {
        screen.game.audio.playClick();
        screen.nextState = Transition.ACHIEVEMENTS;
    }
}
