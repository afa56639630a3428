/*
 * Trigger handler that plays the click sound and records ABOUT in the intro screen's nextState. No
 * screen is switched here.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class SetModeAboutAction implements EntityHandler {
    private IntroScreen screen;

    SetModeAboutAction(IntroScreen intro) {
        screen = intro;
    }

    @Override
    public final void handle(Entity e) {
        screen.game.audio.playClick();
        screen.nextState = Transition.ABOUT;
    }
}
