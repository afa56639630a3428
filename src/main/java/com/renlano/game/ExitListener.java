package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Screen;
import com.renlano.component.EntityHandler;
import com.renlano.moopatrol.MooPatrolGame;

/**
 * Runs when the about screen is dismissed: music stops first, then this screen is disposed and the
 * screen given at construction is shown.
 */
final class ExitListener
implements EntityHandler {
    private AboutScreen game;
    private MooPatrolGame world;
    private Screen nextScreen;

    ExitListener(AboutScreen aboutScreen, MooPatrolGame mooPatrolGame, Screen screen) {
        this.game = aboutScreen;
        this.world = mooPatrolGame;
        this.nextScreen = screen;
    }

    /**
     * Stops music before disposing, so no track keeps playing into the next screen.
     */
    @Override
    public final void handle(Entity entity) {
        this.world.audio.stopMusic();
        this.game.dispose();
        this.game.transitionTo(this.nextScreen);
    }
}
