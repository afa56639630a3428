package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeUpgradesAction implements EntityHandler {
    private IntroScreen screen;

    SetModeUpgradesAction(IntroScreen intro) {
        screen = intro;
    }

    /**
     * Plays the click and records UPGRADE in nextState. No screen is switched here.
     */
    @Override
    public final void handle(Entity e) {
        screen.game.audio.playClick();
        screen.nextState = Transition.UPGRADE;
    }
}
