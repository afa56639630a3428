/*
 * Game-over menu handler that asks the game's config object to show the leaderboard;
 * RestartButtonAligner parks this button at x 1600 when the player is not signed in.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

final class LeaderboardListener
implements EntityHandler {
    private GameScreen owner;

    LeaderboardListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public final void handle(Entity entity) {
        this.owner.game.config.showLeaderboard();
    }
}
