/*
 * Handles the YES button of the continue dialog: it removes all seven dialog entities, shows an
 * ad, restarts the run through the vehicle system and sets gameOver. The panel is the timeout bar
 * built in GameScreen.showContinuePrompt. ContinueDeclinedListener and DialogTimeoutUpdater tear
 * down the same set of entities.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;
import com.renlano.component.ScriptComponent;

final class ContinueAcceptedListener
implements EntityHandler {
    private GameScreen owner;
    private Entity panel;
    private Entity questionLabel;
    private Entity yesLabel;
    private Entity noLabel;
    private Entity backdrop;
    private Entity noButton;
    private Entity yesButton;

    ContinueAcceptedListener(GameScreen gameScreen, Entity panel, Entity questionLabel, Entity yesLabel, Entity noLabel, Entity backdrop, Entity noButton, Entity yesButton) {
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
        // The countdown script is detached before the bar is removed, so the bar no longer carries
        // the DialogTimeoutUpdater that would otherwise open the game-over menu after three
        // seconds.
        this.panel.remove(ScriptComponent.class);
        this.owner.engine.removeEntity(this.questionLabel);
        this.owner.engine.removeEntity(this.yesLabel);
        this.owner.engine.removeEntity(this.noLabel);
        this.owner.engine.removeEntity(this.backdrop);
        this.owner.engine.removeEntity(this.panel);
        this.owner.engine.removeEntity(this.noButton);
        this.owner.engine.removeEntity(this.yesButton);
        // An interstitial ad is shown up to a launch count of 7, a video ad after that.
        if (this.owner.game.settings.getLaunchCount() <= 7) {
            this.owner.game.config.showInterstitialAd();
        } else {
            this.owner.game.config.showVideoAd();
        }
        this.owner.controller.restart();
        // With gameOver true, the next showContinuePrompt call goes straight to showGameOverMenu,
        // so each screen offers at most one continue.
        this.owner.gameOver = true;
    }
}
