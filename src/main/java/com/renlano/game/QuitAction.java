/*
 * Trigger handler that disposes the intro screen first and then asks the application to exit
 * through Gdx.app.exit.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.renlano.component.EntityHandler;

final class QuitAction implements EntityHandler {
    private IntroScreen screen;

    QuitAction(IntroScreen intro) {
        screen = intro;
    }

    @Override
    public final void handle(Entity e) {
        screen.dispose();
        Gdx.app.exit();
    }
}
