/*
 * Script callback for non-stackable power-ups, attached by CollisionSystem to the bonus holder
 * next to a CounterComponent set to the bonus strength. Each update copies the remaining count
 * into the fill of the separate gauge entity; once the count is zero or less, it hides the effect,
 * drops the bonus from PowerupSystem's active set and takes the holder's script, its counter, the
 * holder and the gauge out of the engine.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.Bonus;
import com.renlano.core.Lifecycle;
import com.renlano.core.Mappers;
import com.renlano.component.CounterComponent;
import com.renlano.component.GaugeComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;

final class DurabilityBehavior
implements ScriptCallback {
    private PowerupSystem powerups;
    private Entity target;
    /**
     * Starting strength, used as the gauge's full value.
     */
    private float damageScale;
    private Lifecycle effect;
    private Bonus powerUp;

    @Override
    public final void start() {
    }

    DurabilityBehavior(PowerupSystem powerupSystem, Entity gauge, float damageScale, Lifecycle lifecycle, Bonus bonus) {
        this.powerups = powerupSystem;
        this.target = gauge;
        this.damageScale = damageScale;
        this.effect = lifecycle;
        this.powerUp = bonus;
    }

    @Override
    public final void update(Entity entity, float dt) {
        CounterComponent counterComponent = Mappers.counterMapper.get(entity);
        int count = counterComponent.getCount();
        GaugeComponent gaugeComponent = Mappers.gaugeMapper.get(this.target);
        // Fill is the remaining share of the starting strength, e.g. count 3 of strength 4 gives
        // 0.75.
        gaugeComponent.setFill(count / this.damageScale);
        if (count <= 0) {
            this.effect.hide();
            this.powerups.active.remove(this.powerUp);
            // The script and counter are stripped before the holder leaves the engine, so a later
            // pickup attaches fresh ones to the same holder and adds it again.
            entity.remove(ScriptComponent.class);
            entity.remove(CounterComponent.class);
            this.powerups.getEngine().removeEntity(entity);
            this.powerups.getEngine().removeEntity(this.target);
        }
    }
}
