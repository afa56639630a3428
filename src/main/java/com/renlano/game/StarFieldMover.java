/*
 * Scrolls one background star left and feeds its ValueComponent from the star's timer. When the
 * star has moved below minus its width, it returns to x 800 at a new height between 160 and 480
 * with a new speed. The speed is rolled again on each wrap, so stars drift at varying rates.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.ValueComponent;

final class StarFieldMover
implements ScriptCallback {
    private GameScreen owner;
    private float speed;

    StarFieldMover(GameScreen gameScreen) {
        this.owner = gameScreen;
        this.speed = this.owner.random.nextFloat() * 5.0f + 20.0f;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        float time = entity.getComponent(TimerComponent.class).getTime();
        // speed is a divisor from 20 to 25 and never zero. At scrollSpeed 200 a star moves 8 to 10
        // units per second, and stars stand still when scrollSpeed is 0.
        float starSpeed = this.owner.controller.scrollSpeed / this.speed;
        PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
        SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
        ValueComponent valueComponent = entity.getComponent(ValueComponent.class);
        positionComponent.getVector().x -= starSpeed * dt;
        // On the first update this overwrites the random starting value set in
        // GameScreen.buildLevel; for example, time 2 with speed 22 gives 22.
        valueComponent.setValue(time * this.speed / 2.0f);
        if (positionComponent.getX() < -sizeComponent.getWidth()) {
            this.speed = this.owner.random.nextFloat() * 5.0f + 20.0f;
            positionComponent.getVector().x = 800.0f;
            positionComponent.getVector().y = 480.0f - 320.0f * this.owner.random.nextFloat();
        }
    }
}
