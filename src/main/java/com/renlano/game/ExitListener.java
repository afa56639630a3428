/*
 * Handles leaving the about screen: it stops the game's music, disposes the about screen and then
 * asks it to transition to the screen given at construction.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Screen;
import com.renlano.component.EntityHandler;
import com.renlano.moopatrol.MooPatrolGame;

final class ExitListener
implements EntityHandler {
    private AboutScreen screen;
    private MooPatrolGame game;
    /**
     * Target screen, fixed when the listener is created.
     */
    private Screen nextScreen;

    ExitListener(AboutScreen aboutScreen, MooPatrolGame mooPatrolGame, Screen screen) {
        this.screen = aboutScreen;
        this.game = mooPatrolGame;
        this.nextScreen = screen;
    }

    @Override
    public final void handle(Entity entity) {
        this.game.audio.stopMusic();
        this.screen.dispose();
        this.screen.transitionTo(this.nextScreen);
    }
}
