package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

/**
 * Scrolls the entity left at 420 units per second.
 */
final class ScrollMover implements ScriptCallback {
    private SpawnSystem level;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity building, final float delta) {
        final PositionComponent pos = building.getComponent(PositionComponent.class);
        final SizeComponent size = building.getComponent(SizeComponent.class);
        pos.setX(pos.getX() - 420 * delta);
        // The entity is removed once its right edge goes below x = 0. The update does not run
        // again for it.
        if (pos.getX() < -size.getWidth()) {
            level.engine.removeEntity(building);
        }
    }

    ScrollMover(final SpawnSystem level) {
        this.level = level;
    }
}
