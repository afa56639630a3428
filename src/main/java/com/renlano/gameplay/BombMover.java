/*
 * Moves a bomb by a fixed velocity in units per second and removes it once its position leaves the
 * 800 by 480 area.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;

final class BombMover implements ScriptCallback {
    private BulletSpawner spawner;
    private float velocityX;
    private float velocityY;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity bomb, final float delta) {
        final PositionComponent position = bomb.getComponent(PositionComponent.class);
        // Velocity is per second and scaled by delta: (-150, -300) at delta 0.5 moves (-75, -150).
        position.setX(position.getX() + (velocityX * delta));
        position.setY(position.getY() + (velocityY * delta));
        // Only the position point is tested, so the bomb is removed as soon as its x or y crosses
        // a border, not when the whole sprite has left.
        if (position.getX() > 800.0f ||
                position.getY() > 480.0f ||
                position.getX() < 0.0f ||
                position.getY() < 0.0f) {
            spawner.engine.removeEntity(bomb);
        }
    }

    BombMover(final BulletSpawner spawner, final float velocityX, final float velocityY) {
        this.spawner = spawner;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
}
