package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;

/**
 * Script on the continue prompt's timeout bar; it drains the bar and, once time runs out, closes
 * the dialog and opens the game-over menu.
 */
final class DialogTimeoutUpdater
implements ScriptCallback {
    private GameScreen owner;
    private Entity questionLabel;
    private Entity yesLabel;
    private Entity noLabel;
    private Entity backdrop;
    private Entity noButton;
    private Entity yesButton;

    DialogTimeoutUpdater(GameScreen gameScreen, Entity entity, Entity entity2, Entity entity3, Entity entity4, Entity entity5, Entity entity6) {
        this.owner = gameScreen;
        this.questionLabel = entity;
        this.yesLabel = entity2;
        this.noLabel = entity3;
        this.backdrop = entity4;
        this.noButton = entity5;
        this.yesButton = entity6;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float f) {
        // Example: at 1.5 s the fill is 0.5; on the first frame past 3 s it is briefly negative
        // before removal.
        float f2 = Mappers.timerMapper.get(entity).getTime();
        // The bar empties over three seconds, then the prompt counts as declined
        Mappers.gaugeMapper.get(entity).setFill((3.0f - f2) / 3.0f);
        if (f2 > 3.0f) {
            // Removing its own script first stops this update from running again, so the game-over
            // menu opens only once.
            entity.remove(ScriptComponent.class);
            this.owner.engine.removeEntity(this.questionLabel);
            this.owner.engine.removeEntity(this.yesLabel);
            this.owner.engine.removeEntity(this.noLabel);
            this.owner.engine.removeEntity(this.backdrop);
            this.owner.engine.removeEntity(entity);
            this.owner.engine.removeEntity(this.noButton);
            this.owner.engine.removeEntity(this.yesButton);
            this.owner.showGameOverMenu();
        }
    }
}
