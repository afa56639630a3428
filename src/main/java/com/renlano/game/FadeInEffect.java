/*
 * Script for the overlay made by BaseScreen.fadeIn. It keeps the overlay on the camera and lowers
 * the shared tint's alpha from 1 over 0.25 s. It then adds the input system and removes the
 * overlay entity.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.core.Mappers;

final class FadeInEffect implements ScriptCallback {
    private BaseScreen screen;
    private Color tint;
    private float elapsed;
    private boolean done;

    FadeInEffect(BaseScreen game, Color transitionTint) {
        screen = game;
        tint = transitionTint;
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
        // The alpha is 1 - elapsed/0.25. For example, elapsed 0.1 gives 0.6, and past 0.25 the
        // value goes below zero without clamping.
        tint.set(0, 0, 0, 1 - elapsed / 0.25f);
        // The removal runs on the update after done is set, so input is added one frame before the
        // overlay disappears.
        if (done) {
            screen.engine.removeEntity(transitionEffect);
        }
        if (elapsed > 0.25f) {
            screen.engine.addSystem(screen.inputSystem);
            done = true;
        }
    }
}
