/*
 * Moves an entity left at a constant 420 units per second and removes it from the level's engine
 * once it is entirely past the left edge.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

final class ScrollMover implements ScriptCallback {
    private SpawnSystem level;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity jet, final float delta) {
        final PositionComponent pos = jet.getComponent(PositionComponent.class);
        final SizeComponent size = jet.getComponent(SizeComponent.class);
        // At delta 0.02 this is 8.4 units per frame.
        pos.setX(pos.getX() - 420 * delta);
        // With width 64, x must fall below -64 before removal.
        if (pos.getX() < -size.getWidth()) {
            level.engine.removeEntity(jet);
        }
    }

    ScrollMover(final SpawnSystem level) {
        this.level = level;
    }
}
