/*
 * Handles the NO button of the continue dialog: it removes the timeout bar's script, then all
 * seven dialog entities, and opens the game-over menu. Unlike the YES path, it leaves gameOver
 * false and shows no ad.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;
import com.renlano.component.ScriptComponent;

final class ContinueDeclinedListener
implements EntityHandler {
    private GameScreen owner;
    private Entity panel;
    private Entity questionLabel;
    private Entity yesLabel;
    private Entity noLabel;
    private Entity backdrop;
    private Entity noButton;
    private Entity yesButton;

    ContinueDeclinedListener(GameScreen gameScreen, Entity panel, Entity questionLabel, Entity yesLabel, Entity noLabel, Entity backdrop, Entity noButton, Entity yesButton) {
        this.owner = gameScreen;
        this.panel = panel;
        this.questionLabel = questionLabel;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        this.backdrop = backdrop;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    public final void handle(Entity entity) {
        // As in the YES path, the countdown script is detached first, so this handler alone closes
        // the dialog.
        this.panel.remove(ScriptComponent.class);
        this.owner.engine.removeEntity(this.questionLabel);
        this.owner.engine.removeEntity(this.yesLabel);
        this.owner.engine.removeEntity(this.noLabel);
        this.owner.engine.removeEntity(this.backdrop);
        this.owner.engine.removeEntity(this.panel);
        this.owner.engine.removeEntity(this.noButton);
        this.owner.engine.removeEntity(this.yesButton);
        this.owner.showGameOverMenu();
    }
}
