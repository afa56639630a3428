package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeScoresAction implements EntityHandler {
    private IntroScreen screen;

    SetModeScoresAction(IntroScreen intro) {
        screen = intro;
    }

    /**
     * Plays the click and records LEADERBOARD in nextState. No screen is switched here.
     */
    @Override
    public final void handle(Entity e) {
        screen.game.audio.playClick();
        screen.nextState = Transition.LEADERBOARD;
    }
}
