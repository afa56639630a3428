/*
 * Drives the continue dialog's countdown as the script of its timeout bar. Each update it shrinks
 * the bar's gauge according to the bar's timer. Once the timer passes three seconds, it tears the
 * dialog down and opens the game-over menu, just as the NO button does. The bar itself arrives as
 * the update entity, so only the other six dialog entities are held here.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;

final class DialogTimeoutUpdater
implements ScriptCallback {
    private GameScreen owner;
    private Entity questionLabel;
    private Entity yesLabel;
    private Entity noLabel;
    private Entity backdrop;
    private Entity noButton;
    private Entity yesButton;

    DialogTimeoutUpdater(GameScreen gameScreen, Entity questionLabel, Entity yesLabel, Entity noLabel, Entity backdrop, Entity noButton, Entity yesButton) {
        this.owner = gameScreen;
        this.questionLabel = questionLabel;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        this.backdrop = backdrop;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        float time = Mappers.timerMapper.get(entity).getTime();
        // The bar empties over three seconds, then the prompt counts as declined
        Mappers.gaugeMapper.get(entity).setFill((3.0f - time) / 3.0f);
        // At time 1.5 the fill is (3 - 1.5) / 3 = 0.5. The check is strict, so at exactly 3.0 the
        // bar shows empty and the teardown waits one more update.
        if (time > 3.0f) {
            // The script is removed first so the bar gets no further update calls and the teardown
            // runs once.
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
