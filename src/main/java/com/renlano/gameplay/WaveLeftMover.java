/*
 * Moves an entity leftward at a speed that swings with the sine of its timer, while y bobs around
 * 280 by up to 25 units, and removes it once it is fully past the left edge.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;

final class WaveLeftMover implements ScriptCallback {
    private SpawnSystem level;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity ufo, final float delta) {
        final float time = ufo.getComponent(TimerComponent.class).getTime();
        final PositionComponent pos = ufo.getComponent(PositionComponent.class);
        final SizeComponent size = ufo.getComponent(SizeComponent.class);
        // Speed is 100·(0.25 + sin t) per second, ranging from -75 to 125, so while sin t is below
        // -0.25 the entity drifts right.
        pos.setX(pos.getX() - (float) (0.25 + Math.sin(time)) * delta * 100);
        // y is assigned, not accumulated, so it stays between 255 and 305.
        pos.setY(280 + (float) (25 * Math.sin(time)));
        if (pos.getX() < -size.getWidth()) {
            level.engine.removeEntity(ufo);
        }
    }

    WaveLeftMover(final SpawnSystem level) {
        this.level = level;
    }
}
