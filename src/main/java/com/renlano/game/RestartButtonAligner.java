/*
 * Script on the game-over restart button that lays out both menu buttons again on every update
 * from the sign-in state, so signing in while the menu is open brings the leaderboard button in.
 * Both buttons are 96 wide. When signed in they sit at 152 and 552, symmetric about x 400;
 * otherwise the restart button alone sits at 352, centred on 400.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;

final class RestartButtonAligner
implements ScriptCallback {
    private GameScreen owner;
    private Entity leaderboardButton;

    RestartButtonAligner(GameScreen gameScreen, Entity leaderboardButton) {
        this.owner = gameScreen;
        this.leaderboardButton = leaderboardButton;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity entity, float dt) {
        PositionComponent leaderboardPosition = Mappers.positionMapper.get(this.leaderboardButton);
        PositionComponent restartPosition = Mappers.positionMapper.get(entity);
        // The leaderboard button is moved off screen when it is unavailable
        if (this.owner.game.config.isSignedIn()) {
            restartPosition.setX(152.0f);
            leaderboardPosition.setX(552.0f);
        } else {
            restartPosition.setX(352.0f);
            leaderboardPosition.setX(1600.0f);
        }
    }
}
