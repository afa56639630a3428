/*
 * Starts the game in an 800x480 desktop window and answers its GameListener calls. Sign-in checks
 * ask the shared GoogleApiClient whether it is connected. Scores and achievement progress go to
 * the leaderboards and achievements objects together with that client, and board views are written
 * to the application log. main connects the client before the game is built. Ad calls are
 * forwarded to AdService, and a crash vibrates the device.
 */
package com.renlano.moopatrol.desktop;

import ads.AdService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.b;
import com.google.android.gms.games.internal.a.a;
import com.google.android.gms.games.internal.a.f;
import com.renlano.Bonus;
import com.renlano.GameListener;
import com.renlano.ObstacleType;
import com.renlano.moopatrol.MooPatrolGame;

/**
 * Desktop start: opens the 800x480 window and is the game's GameListener, joined to the Play Games
 * client and the ad service. This host has no activity to start an intent, so the boards are shown
 * in the console log.
 */
public final class DesktopLauncher implements GameListener {
    static final String LEADERBOARD_ID = "distance";
    static final String MORE_GAMES_URL = "http://studio.example/";

    private final GoogleApiClient client;
    private final com.google.android.gms.games.c.a leaderboards = new f();
    private final b achievements = new a();

    public DesktopLauncher(GoogleApiClient client) {
        this.client = client;
    }

    public static void main(String[] args) {
        GoogleApiClient client = new GoogleApiClient();
        client.connect();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MooPatrol");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new MooPatrolGame(new DesktopLauncher(client)), config);
    }

    /** One achievement id per obstacle type and per bonus. */
    static String achievementId(Enum<?> type) {
        // Example: ObstacleType.COIN gives "achievement_coin"; a bonus and an obstacle with the
        // same constant name would share one id.
        return "achievement_" + type.name().toLowerCase();
    }

    @Override
    public boolean isPanelOpen() {
        // The panel counts as open exactly when the client is connected.
        return isSignedIn();
    }

    @Override
    public boolean isSignedIn() {
        return client.isConnected();
    }

    @Override
    public boolean canSubmitScore() {
        // Scores may be submitted whenever the client is connected, the same test that isPanelOpen
        // uses.
        return isSignedIn();
    }

    @Override
    public void submitScore(long score) {
        // The same fixed LEADERBOARD_ID is used here and in showLeaderboard, so submitting and
        // showing name one board.
        leaderboards.a(client, LEADERBOARD_ID, score);
    }

    @Override
    public void showLeaderboard() {
        Gdx.app.log("PlayGames", leaderboards.a(client, LEADERBOARD_ID).toString());
    }

    @Override
    public void showAchievements() {
        Gdx.app.log("PlayGames", achievements.a(client).toString());
    }

    @Override
    public void reset() {
        // Despite its name, this opens the more-games page through the platform's URI handler.
        Gdx.net.openURI(MORE_GAMES_URL);
    }

    @Override
    public void showInterstitialAd() {
        AdService.showInterstitial();
    }

    @Override
    public void showVideoAd() {
        AdService.showVideo();
    }

    @Override
    public void registerObstacle(ObstacleType obstacle) {
        // Obstacles pass an extra argument 1 that registerBonus does not; both key the achievement
        // by achievementId.
        achievements.a(client, achievementId(obstacle), 1);
    }

    @Override
    public void registerBonus(Bonus bonus) {
        achievements.a(client, achievementId(bonus));
    }

    @Override
    public void onCrash() {
        // Vibrates for 100 milliseconds.
        Gdx.input.vibrate(100);
    }
}
