package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.component.ActiveTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.core.Families;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * EntitySystem which animates explosion sprites. Explosion entities are constructed by this system
 * with animated regions and removed once the animation has finished.
 */
public class ExplosionSystem extends EntitySystem {
    /**
     * Entities in Families.animatedFamily, filled and emptied by EntityTracker.
     */
    List<Entity> entities = new LinkedList<>();
    /**
     * Keeps {@link #entities} in sync with the animated family.
     */
    private EntityListener listener = new EntityTracker(this);
    private Engine engine;
    /**
     * 7 frames of animation which are cycled to create effect
     */
    private List<RegionComponent> boomFrames;

    /**
     * Removes the supplied entity and creates a new explosion entity from the position and size
     * components of the old entity.
     *
     * @param entity Entity to be used as the explosion's spawn point
     */
    public final void explode(final Entity entity) {
        final Entity explosion = new Entity();
        engine.getSystem(AudioSystem.class).playSound("explosion.wav");

        // The explosion takes the old entity's own position and size component objects instead of
        // new ones, so it appears where the entity was.
        explosion.add(entity.getComponent(PositionComponent.class))
                 .add(entity.getComponent(SizeComponent.class))
                 .add(new ActiveTag())
                 .add(new TimerComponent())
                 .add(boomFrames.get(0));

        // The old entity is removed after its components have been read.
        engine.removeEntity(entity);
        engine.addEntity(explosion);
    }

    @Override
    public void addedToEngine(final Engine engine) {
        // The engine field comes from the constructor, not from this parameter.
        engine.addEntityListener(Families.animatedFamily, listener);
    }

    @Override
    public void update(final float deltaTime) {
        // Each explosion plays its seven frames across its first 0.25 s and is removed after that.
        for (final Entity entity : entities) {
            final float time = entity.getComponent(TimerComponent.class).getTime();
            if (time < 0.25f) {
                // Maps time to a frame, for example 0.1 / 0.25 × 7 = 2.8, which gives frame 2. The
                // clamp keeps the index at 6 or below.
                final int i = (int) Math.min(time / 0.25f * boomFrames.size(), boomFrames.size() - 1);
                // The component is swapped only when the frame changes, so a frame that stays the
                // same is not removed and added again.
                if (!entity.getComponent(RegionComponent.class).equals(boomFrames.get(i))) {
                    entity.remove(RegionComponent.class);
                    entity.add(boomFrames.get(i));
                }
            } else {
                engine.removeEntity(entity);
            }
        }
    }

    public ExplosionSystem(final Engine engine) {
        this.engine = engine;
        // One RegionComponent per frame, shared by every explosion.
        boomFrames = new ArrayList<RegionComponent>(8);
        for (int i = 0; i < 7; i++) {
            boomFrames.add(new RegionComponent("gameplay.atlas", "boom", i));
        }
    }
}
