/*
 * Scrolls one cloud entity left every update at a per-cloud fraction of the vehicle's scroll speed
 * plus 100. Once the cloud has moved below minus its width, it is recycled: it gets a new speed
 * factor and is placed at x 800 to 1600 with a new height. The height passed in only feeds that
 * vertical placement.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

final class CloudMover
implements ScriptCallback {
    private GameScreen owner;
    private float height;
    private float speed;

    CloudMover(GameScreen gameScreen, float height) {
        this.owner = gameScreen;
        this.height = height;
        // The factor lies from 0.2 up to but not including 0.35, and it is rolled again on every
        // wrap.
        this.speed = this.owner.random.nextFloat() * 0.15f + 0.2f;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        // The added 100 keeps clouds drifting even when scrollSpeed is 0: with factor 0.3 that is
        // 30 units per second, and at scrollSpeed 200 it is 90.
        float scrollSpeed = this.owner.controller.scrollSpeed + 100.0f;
        float cloudSpeed = scrollSpeed * this.speed;
        PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
        SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
        positionComponent.getVector().x -= cloudSpeed * dt;
        if (positionComponent.getX() < -sizeComponent.getWidth()) {
            this.speed = this.owner.random.nextFloat() * 0.15f + 0.2f;
            positionComponent.getVector().x = this.owner.random.nextFloat() * 800.0f + 800.0f;
            positionComponent.getVector().y = 480.0f - 120.0f * this.owner.random.nextFloat() - this.height / 2.0f;
        }
    }
}
