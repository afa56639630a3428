/*
 * Flies an entity leftward at 390 units per second and, while it is still on screen, spawns bomb
 * entities on a randomised schedule; once the entity is fully past the left edge it is removed
 * instead. The schedule compares a running deadline against the entity's TimerComponent time, so
 * that timer must keep counting up from spawn. Each bomb gets a BombMover whose velocity is the
 * fixed offset (-150, -300), so it covers that distance in one second.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.DormantTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;

/**
 * Script callback which moves the entity to the left and drops bombs at random intervals. The entity
 * is removed once it has left the screen.
 */
final class BombDropper implements ScriptCallback {
    private SpawnSystem level;
    /**
     * Timer value at which the next bomb drops; only one bomb drops per frame, so if the timer
     * runs far ahead the deadline catches up over successive frames.
     */
    private float spawnTimer;

    /**
     * Re-rolls the first deadline in [0, 1), the same range the constructor uses.
     */
    @Override
    public final void start() {
        // pick a new random delay before the first bomb
        spawnTimer = (float) Math.random();
    }

    @Override
    public final void update(final Entity jet, final float delta) {
        final float time = jet.getComponent(TimerComponent.class).getTime();
        final BulletSpawner bulletSpawnerSystem = level.engine.getSystem(BulletSpawner.class);
        final PositionComponent pos = jet.getComponent(PositionComponent.class);
        final SizeComponent size = jet.getComponent(SizeComponent.class);
        pos.setX(pos.getX() - 390 * delta);
        // Removal waits until the whole sprite is off the left edge: with width 64, x must fall
        // below -64, and no bomb drops on that frame.
        if (pos.getX() < -size.getWidth()) {
            level.engine.removeEntity(jet);
        } else if (spawnTimer < time) {
            // space out the next bomb spawn by 0.75 to one second
            spawnTimer += 0.75 + Math.random() * 0.25;

            // The bomb starts at the entity's position, and the shadow point is always 150 left
            // and 300 below it, so the velocity passed to BombMover below is (-150, -300).
            final float bombOriginX = pos.getX();
            final float bombOriginY = pos.getY();
            final float shadowX = pos.getX() - 150.0f;
            final float shadowY = pos.getY() - 300.0f;

            final RegionComponent bombSprite = new RegionComponent("gameplay.atlas", "bomb");

            // The sound and the new entity go through the bullet spawner's engine, which is only
            // set once that system is added to the engine.
            bulletSpawnerSystem.engine.getSystem(AudioSystem.class).playSound("laser.wav");

            // The bomb's size is half its atlas region, for example 16x16 for a 32x32 region.
            final Entity bomb = new Entity()
                    .add(new PositionComponent(bombOriginX, bombOriginY, 0))
                    .add(bombSprite)
                    .add(new DormantTag())
                    .add(new SizeComponent(bombSprite.getRegion().getRegionWidth() / 2,
                                           bombSprite.getRegion().getRegionHeight() / 2))
                    .add(new ScriptComponent(new BombMover(
                            bulletSpawnerSystem,
                            shadowX - bombOriginX,
                            shadowY - bombOriginY)));

            bulletSpawnerSystem.engine.addEntity(bomb);
        }
    }

    /**
     * Keeps the SpawnSystem whose engine removes the flying entity.
     */
    BombDropper(final SpawnSystem level) {
        this.level = level;
        spawnTimer = (float) Math.random();
    }
}
