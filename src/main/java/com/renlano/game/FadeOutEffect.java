/*
 * Script for the overlay made by BaseScreen.transitionTo. It follows the camera and raises the
 * shared tint's alpha from 0 over 0.25 s. It then calls setScreen with next once and removes the
 * overlay on a later update.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.core.Mappers;

final class FadeOutEffect implements ScriptCallback {
    private BaseScreen screen;
    private Color tint;
    private Screen next;
    private float elapsed;
    private boolean done;

    FadeOutEffect(BaseScreen game, Color transitionTint, Screen nextScreen) {
        screen = game;
        tint = transitionTint;
        next = nextScreen;
        elapsed = 0;
        done = false;
    }

    @Override
    public final void start() {
        elapsed = 0;
    }

    @Override
    public final void update(Entity transitionEffect, float dt) {
        PositionComponent p = Mappers.positionMapper.get(transitionEffect);
        p.setX(screen.camera.position.x).setY(screen.camera.position.y);
        elapsed += dt;
        // For example, elapsed 0.125 gives alpha 0.5; values past 1 are not clamped here.
        tint.set(0, 0, 0, elapsed / 0.25f);
        // done is checked before the time, so setScreen runs only once. The overlay removal needs
        // a further update of this screen's engine.
        if (done) {
            screen.engine.removeEntity(transitionEffect);
        } else if (elapsed > 0.25f) {
            screen.game.setScreen(next);
            done = true;
        }
    }
}
