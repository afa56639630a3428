/*
 * Script that sets an entity's x on every update: 180 when config reports the panel open and -800
 * when it is closed. The panel therefore jumps between shown and off screen with no animation, and
 * the y position is left unchanged.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.core.Mappers;

final class RightPanelSlider implements ScriptCallback {
    private IntroScreen screen;

    RightPanelSlider(IntroScreen intro) {
        screen = intro;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity e, float dt) {
        PositionComponent p = Mappers.positionMapper.get(e);
        if (screen.game.config.isPanelOpen()) {
            p.setX(180);
        } else {
            p.setX(-800);
        }
    }
}
