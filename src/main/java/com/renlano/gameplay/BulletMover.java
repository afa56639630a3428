/*
 * Moves a bullet by a fixed velocity in units per second and removes it once its position leaves
 * the 800 by 480 area.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;

final class BulletMover implements ScriptCallback {
    private BulletSpawner spawner;
    private float velocityX;
    private float velocityY;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity bullet, final float delta) {
        final PositionComponent position = bullet.getComponent(PositionComponent.class);
        // BulletSpawner passes target minus origin as the velocity, so a bullet reaches its target
        // after one second, e.g. 500 units away means 500 per second.
        position.setX(position.getX() + (velocityX * delta));
        position.setY(position.getY() + (velocityY * delta));
        // The test uses the position point only, so removal happens as soon as x or y crosses a
        // border.
        if (position.getX() > 800.0f ||
                position.getY() > 480.0f ||
                position.getX() < 0.0f ||
                position.getY() < 0.0f) {
            spawner.engine.removeEntity(bullet);
        }
    }

    BulletMover(final BulletSpawner spawner, final float velocityX, final float velocityY) {
        this.spawner = spawner;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
}
