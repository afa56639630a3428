/*
 * Creates bullet entities that travel in a straight line from an origin toward a target. The
 * BulletMover velocity is the raw offset, so every bullet arrives after one second whatever the
 * distance. The engine captured in addedToEngine is also used by BulletMover and BombDropper to
 * add and remove entities, so fire() must not run before this system is added.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.component.IdleTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;

/**
 * System which spawns bullet entities and sends them toward a target.
 */
public class BulletSpawner extends EntitySystem {
    /**
     * Set only in addedToEngine; package-visible so the mover scripts can remove entities through
     * it.
     */
    Engine engine;

    /**
     * Spawns a new bullet entity at the given coordinates and with the given target.
     */
    public final void fire(final float originX, final float originY, final float targetX, final float targetY) {
        final RegionComponent bulletSprite = new RegionComponent("gameplay.atlas", "bullet");
        // Heading in degrees, counterclockwise from +x: a target straight above gives atan2(500,
        // 0) = 90, a target to the right gives 0.
        final float bulletHeading =
                (float) (Math.atan2(targetY - originY, targetX - originX) / Math.PI * 180.0);

        engine.getSystem(AudioSystem.class).playSound("laser.wav");

        // The heading is stored in the ValueComponent, the size is half the atlas region, and the
        // mover keeps a reference back to this spawner.
        final Entity bullet = new Entity()
                .add(new PositionComponent(originX, originY, 2))
                .add(new ValueComponent(bulletHeading))
                .add(bulletSprite)
                .add(new IdleTag())
                .add(new SizeComponent(bulletSprite.getRegion().getRegionWidth() / 2,
                                       bulletSprite.getRegion().getRegionHeight() / 2))
                .add(new ScriptComponent(new BulletMover(this, targetX - originX, targetY - originY)));

        engine.addEntity(bullet);
    }

    @Override
    public void addedToEngine(final Engine engine) {
        this.engine = engine;
    }

}
