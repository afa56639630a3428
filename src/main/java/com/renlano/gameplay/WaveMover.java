/*
 * Script callback for spawned power-ups: slides the entity left at 250 units per unit of dt, bobs
 * it on a sine of its timer around y 340, and removes it from the spawner's engine once it has
 * fully passed x 0.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;

final class WaveMover
implements ScriptCallback {
    private SpawnSystem spawner;

    WaveMover(SpawnSystem spawnSystem) {
        this.spawner = spawnSystem;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        float time = entity.getComponent(TimerComponent.class).getTime();
        PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
        SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
        positionComponent.setX(positionComponent.getX() - 250.0f * dt);
        // Amplitude 20 keeps y between 320 and 360, and the factor 3 sets how fast it bobs.
        positionComponent.setY((float)(20.0 * Math.sin(3.0f * time)) + 340.0f);
        if (positionComponent.getX() < -sizeComponent.getWidth()) {
            this.spawner.engine.removeEntity(entity);
        }
    }
}
