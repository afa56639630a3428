/*
 * Moves an entity left at 120 units per second while its y follows a sine of its timer, centred at
 * 295 with amplitude 65, and removes it once it is fully past the left edge.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;

final class DriftMover implements ScriptCallback {
    private SpawnSystem level;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity ufo, final float delta) {
        final float time = ufo.getComponent(TimerComponent.class).getTime();
        final PositionComponent pos = ufo.getComponent(PositionComponent.class);
        final SizeComponent size = ufo.getComponent(SizeComponent.class);
        pos.setX(pos.getX() - 120 * delta);
        // y is assigned, not incremented, so it stays between 230 and 360 and repeats every 2π ≈
        // 6.28 seconds of timer time.
        pos.setY(295 + (float) (65 * Math.sin(time)));
        // Removal waits until x is below minus the width, so the whole sprite is off screen.
        if (pos.getX() < -size.getWidth()) {
            level.engine.removeEntity(ufo);
        }
    }

    DriftMover(final SpawnSystem level) {
        this.level = level;
    }
}
