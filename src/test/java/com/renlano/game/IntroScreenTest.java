/*
 * Checks the intro screen that GameTest's startGame opens: its sprites and music, the sound
 * toggle, starting a game with ENTER, the board, more-games and quit controls, and board buttons
 * doing nothing while signed out. withRegion finds sprites by atlas region and is shared with
 * GameScreenTest. Button presses use fixed world points of the 800x480 view, all in the row at y
 * 96.
 */
package com.renlano.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renlano.GameTest;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.core.AssetCache;
import com.renlano.moopatrol.MooPatrolGame;
import com.renlano.moopatrol.desktop.DesktopLauncher;

import org.junit.jupiter.api.Test;

class IntroScreenTest extends GameTest {

    private IntroScreen intro() {
        return (IntroScreen) game.getScreen();
    }

    static Entity withRegion(BaseScreen screen, String atlas, String name) {
        // Compares regions by reference, so only sprites using this atlas's own region instance
        // match; returns the first such entity, or null.
        TextureRegion region = AssetCache.getAtlas(atlas).findRegion(name);
        for (Entity e : screen.engine.getEntitiesFor(Family.all(RegionComponent.class).get())) {
            if (e.getComponent(RegionComponent.class).getRegion() == region) {
                return e;
            }
        }
        return null;
    }

    @Test
    void startShowsTheIntroWithItsMusic() {
        for (String name : new String[] {"earth", "sun", "overlay", "moo", "patrol", "play", "soundon", "about"}) {
            assertNotNull(withRegion(intro(), "intro.atlas", name), name);
        }
        PositionComponent ufo = withRegion(intro(), "intro.atlas", "ufo").getComponent(PositionComponent.class);
        // The UFO's height follows 800 / 4.75 + 40 cos(x / 20); at x = 0 that is about 168.4 + 40
        // = 208.4.
        assertEquals(800 / 4.75f + 40 * Math.cos(ufo.getX() / 20), ufo.getY(), 0.01);
        // Cleared settings leave the coin counter at "0".
        assertNotNull(text(intro().engine, "0"), "coin counter");
        assertTrue(MooPatrolGame.musicPlayer.isAlive());
    }

    @Test
    void soundButtonFlipsTheSettingSpriteAndMusic() {
        // (748, 96) is the sound button: the first press turns sound off, drops the music player
        // and swaps the sprite to soundoff, with a click.
        touch(748, 96);
        assertFalse(game.settings.isSoundOn());
        assertNull(MooPatrolGame.musicPlayer);
        Entity button = withRegion(intro(), "intro.atlas", "soundoff");
        assertNotNull(button);
        verify(sound("click.wav")).play();

        touch(748, 96);
        assertTrue(game.settings.isSoundOn());
        // The second press reuses the same entity, swaps its region back to soundon and restarts
        // the music.
        assertSame(AssetCache.getAtlas("intro.atlas").findRegion("soundon"), button.getComponent(RegionComponent.class).getRegion());
        assertTrue(MooPatrolGame.musicPlayer.isAlive());
    }

    @Test
    void enterStartsAGameWithATrack() {
        // Stopping and clearing the player first shows that the new game screen starts a music
        // player of its own.
        MooPatrolGame.musicPlayer.StopAndClose();
        MooPatrolGame.musicPlayer = null;
        key(Input.Keys.ENTER);
        frames(20);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertTrue(MooPatrolGame.musicPlayer.isAlive());
    }

    @Test
    void leaderboardAndAchievementButtonsShowTheBoards() {
        // (108, 96) is the leaderboard button and (228, 96) the achievements button; each one logs
        // its board under the PlayGames tag.
        touch(108, 96);
        frames(1);
        verify(launcher).showLeaderboard();
        verify(Gdx.app).log(eq("PlayGames"), contains("leaderboard"));
        touch(228, 96);
        frames(1);
        verify(launcher).showAchievements();
        verify(Gdx.app).log(eq("PlayGames"), contains("achievements"));
    }

    @Test
    void moreGamesOpensTheStudioPage() {
        // (658, 96) opens the launcher's more-games address through Gdx.net.
        touch(658, 96);
        verify(Gdx.net).openURI("http://studio.example/");
    }

    @Test
    void escapeQuits() {
        key(Input.Keys.ESCAPE);
        // Gdx.app is a spy, so the exit call is recorded.
        verify(Gdx.app).exit();
    }

    @Test
    void boardButtonsStayAwayWhileSignedOut() {
        // Replaces the game from startGame with one whose client is never connected, so the
        // launcher reports signed out; stopGame disposes this new game.
        game.dispose();
        client = new GoogleApiClient();
        launcher = spy(new DesktopLauncher(client));
        game = new MooPatrolGame(launcher);
        game.create();
        frames(20);
        touch(108, 96);
        touch(228, 96);
        frames(1);
        verify(launcher, never()).showLeaderboard();
        verify(launcher, never()).showAchievements();
    }
}
