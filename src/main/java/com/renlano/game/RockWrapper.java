/*
 * Scrolls one rock of the horizon row left at a fifth of the vehicle's scroll speed; every rock
 * has its own wrapper over the same shared list. When a rock has moved below minus its width, it
 * jumps to the far end of the row, so the row keeps repeating.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

import java.util.List;

final class RockWrapper
implements ScriptCallback {
    private GameScreen owner;
    private List<Entity> rocks;
    /**
     * A fixed factor of 0.2 applied to scrollSpeed, not a speed itself: at scrollSpeed 200, rocks
     * move 40 units per second.
     */
    private float scrollSpeed;

    RockWrapper(GameScreen gameScreen, List<Entity> rocks) {
        this.owner = gameScreen;
        this.rocks = rocks;
        this.scrollSpeed = 0.2f;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        float rockSpeed = this.owner.controller.scrollSpeed * this.scrollSpeed;
        PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
        SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
        positionComponent.getVector().x -= rockSpeed * dt;
        if (positionComponent.getX() < -sizeComponent.getWidth()) {
            // Place the rock right behind the rightmost one
            float rightEdge = 0.0f;
            for (Entity rock : this.rocks) {
                SizeComponent rockSize = rock.getComponent(SizeComponent.class);
                PositionComponent rockPosition = rock.getComponent(PositionComponent.class);
                rightEdge = Math.max(rightEdge, rockSize.getWidth() + rockPosition.getX());
            }
            // Subtracting 4 overlaps the wrapped rock with its new neighbour by 4 units. For
            // example, a rightmost rock at x 1100 that is 120 wide gives rightEdge 1220, and the
            // wrapped rock goes to 1216.
            positionComponent.getVector().x = rightEdge - 4.0f;
        }
    }
}
