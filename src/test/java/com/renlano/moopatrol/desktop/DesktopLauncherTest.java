/*
 * Checks that scores and achievements sent through the launcher come back in the Play Games log
 * lines written when the boards are shown. Gdx.app is a Mockito mock, so each board's contents are
 * checked by the text passed to log under the "PlayGames" tag.
 */
package com.renlano.moopatrol.desktop;

import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.a.a;
import com.renlano.Bonus;
import com.renlano.GameTest;
import com.renlano.ObstacleType;

import org.junit.jupiter.api.Test;

class DesktopLauncherTest extends GameTest {

    @Test
    void scoresAndAchievementsReachThePlayGamesBoards() {
        launcher.submitScore(120);
        // The lower second score must not replace 120 on the board.
        launcher.submitScore(80);
        launcher.registerObstacle(ObstacleType.STONE);
        // Two stone obstacles are expected to show as 2 steps of the stone achievement.
        launcher.registerObstacle(ObstacleType.STONE);
        launcher.registerBonus(Bonus.SHIELD);
        new a().a(client, "achievement_cow", 3);
        launcher.showLeaderboard();
        verify(Gdx.app).log(eq("PlayGames"), contains("distance=120"));
        launcher.showAchievements();
        verify(Gdx.app).log(eq("PlayGames"), contains("achievement_stone=2 steps"));
        verify(Gdx.app).log(eq("PlayGames"), contains("achievement_shield=unlocked"));
        verify(Gdx.app).log(eq("PlayGames"), contains("achievement_cow=3 steps"));
    }

    @Test
    void aScoreSubmittedWhileSignedOutIsDropped() {
        // The client is not connected yet, so the score sent below reaches no games client.
        // connect() then creates an empty one, whose board shows "no score".
        GoogleApiClient later = new GoogleApiClient();
        DesktopLauncher signedOut = new DesktopLauncher(later);
        signedOut.submitScore(500);
        later.connect();
        signedOut.showLeaderboard();
        verify(Gdx.app).log(eq("PlayGames"), contains("distance=no score"));
    }
}
