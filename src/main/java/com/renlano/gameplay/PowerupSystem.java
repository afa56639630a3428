/*
 * Keeps one display entity per bonus, a behavior object for some bonuses, and the set of active
 * bonuses that isActive answers from.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.Bonus;
import com.renlano.core.Lifecycle;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Systems which manages player bonuses.
 */
public class PowerupSystem extends EntitySystem {
    Map<Bonus, Entity> entities;
    Map<Bonus, Lifecycle> behaviors;
    Set<Bonus> active;
    MooPatrolGame game;

    public PowerupSystem(MooPatrolGame game) {
        this.entities = new HashMap<>();
        this.behaviors = new HashMap<>();
        this.active = new HashSet<>();
        this.game = game;

        // Builds one entity per Bonus value; a duplicate value would overwrite the earlier map
        // entry. The entities are not added to any engine here.
        Bonus[] values = Bonus.copyValues();
        for (Bonus bonus : values) {
            RegionComponent clip = new RegionComponent("gameplay.atlas", bonus.getResourceName());
            Entity entity = new Entity()
                .add(new PositionComponent(bonus.getWeight(), 430f, -10f))
                .add(clip)
                .add(new SizeComponent(0.26f * clip.getRegion().getRegionWidth(), 
                                       0.26f * clip.getRegion().getRegionHeight()));
            entities.put(bonus, entity);
        }
        // Only three bonuses get behaviors; behaviors.get returns null for any other.
        behaviors.put(Bonus.SHIELD, new NoOpStateListener(this));
        behaviors.put(Bonus.SPEEDUP, new CameraZoomListener(this));
        behaviors.put(Bonus.MINESHIELD, new NoOpTransitionListener(this));
    }

    /**
     * Checks is the given bonus is active.
     * 
     * @param bonus the bonus to be checked for
     * @return true if the bonus is active
     */
    public final boolean isActive(Bonus bonus) {
        return active.contains(bonus);
    }
}
