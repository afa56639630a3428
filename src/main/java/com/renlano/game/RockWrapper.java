package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;

import java.util.List;

/**
 * Moves one rock at 0.2 of scrollSpeed. All RockWrappers share one list, so the rocks stay a
 * continuous strip.
 */
final class RockWrapper
implements ScriptCallback {
    private GameScreen owner;
    private List rocks;
    private float scrollSpeed;

    RockWrapper(GameScreen gameScreen, List list) {
        this.owner = gameScreen;
        this.rocks = list;
        this.scrollSpeed = 0.2f;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float f) {
        float f2 = this.owner.controller.scrollSpeed * this.scrollSpeed;
        PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
        SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
        positionComponent.getVector().x -= f2 * f;
        if (positionComponent.getX() < -sizeComponent.getWidth()) {
            // Place the rock right behind the rightmost one
            float f3 = 0.0f;
            for (Entity entity2 : (List<Entity>) this.rocks) {
                SizeComponent sizeComponent2 = entity2.getComponent(SizeComponent.class);
                PositionComponent positionComponent2 = entity2.getComponent(PositionComponent.class);
                // The wrapping rock is also in the list, but it lies left of 0, so it never sets
                // the maximum.
                f3 = Math.max(f3, sizeComponent2.getWidth() + positionComponent2.getX());
            }
            // Placing the rock 4 units inside the rightmost edge makes neighbouring rocks overlap.
            positionComponent.getVector().x = f3 - 4.0f;
        }
    }
}
