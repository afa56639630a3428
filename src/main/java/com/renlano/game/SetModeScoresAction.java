package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeScoresAction implements EntityHandler {
    private IntroScreen game;

    SetModeScoresAction(IntroScreen intro) {
        game = intro;
    }

    /**
     * Plays the click and records RESUME (the leaderboard) in nextState. No screen is
     * switched here.
     */
    @Override
    public final void handle(Entity e) {
        game.game.audio.playClick();
        game.nextState = Transition.RESUME;
    }
}
