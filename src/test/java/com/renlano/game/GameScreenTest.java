/*
 * Plays through the main game screen: driving and scoring, shooting, sliding and jumping,
 * spawning, pickups, crashes, the one-time continue prompt and the game-over menu. Each test
 * starts from play(), then changes the world by adding entities or removing systems on
 * screen.engine and steps it with frames, seconds, key and touch. Results are read back from
 * engine entities, the controller and the settings, and from calls verified on the spied launcher
 * and the mocked sounds and GL.
 */
package com.renlano.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.matches;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.times;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.renlano.Bonus;
import com.renlano.ObstacleType;
import com.renlano.component.ActiveTag;
import com.renlano.component.CollectibleTag;
import com.renlano.component.DormantTag;
import com.renlano.component.ExplodingTag;
import com.renlano.component.GroundedTag;
import com.renlano.component.HiddenTag;
import com.renlano.component.IdleTag;
import com.renlano.component.MeshComponent;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TextureComponent;
import com.renlano.component.TypeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.gameplay.PowerupSystem;
import com.renlano.gameplay.SpawnSystem;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class GameScreenTest extends PlayTest {

    @Test
    void drivingScrollsAndScores() {
        GameScreen screen = play();
        float before = screen.controller.getDistance();
        seconds(1);
        float distance = screen.controller.getDistance();
        // Over 60 frames the distance must grow by 350 give or take 10, a scroll speed of 350 per
        // second.
        assertEquals(350, distance - before, 10);
        float score = -1;
        for (Entity e : screen.engine.getEntitiesFor(Family.all(TextComponent.class).get())) {
            String label = e.getComponent(TextComponent.class).getText();
            // Takes the last text of exactly eight digits as the score; leading zeros, as in
            // "00000010", still parse.
            if (label.matches("\\d{8}")) {
                score = Float.parseFloat(label);
            }
        }
        // The score tracks distance at one point per 35 units, e.g. a distance of 700 gives about
        // 20.
        assertEquals(distance / 35, score, 1);

        // Clears the recorded GL calls so the checks below see only one frame's drawing.
        clearInvocations(Gdx.gl);
        frames(1);
        for (Entity ground : screen.engine.getEntitiesFor(Family.all(MeshComponent.class).get())) {
            int handle = ground.getComponent(TextureComponent.class).getTexture().getTextureObjectHandle();
            InOrder order = inOrder(Gdx.gl);
            // Each ground mesh's own texture handle must be bound before its S wrap is set to
            // repeat; the handles differ thanks to the texture counter in GameTest.
            order.verify(Gdx.gl).glBindTexture(GL20.GL_TEXTURE_2D, handle);
            order.verify(Gdx.gl).glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_REPEAT);
        }
    }

    @Test
    void spaceFiresTwoBulletsUpAndForward() {
        GameScreen screen = play();
        key(Input.Keys.SPACE);
        Set<Float> headings = new HashSet<>();
        // Bullets carry IdleTag and their heading in ValueComponent; the set must hold exactly one
        // heading of 90 and one of 0.
        for (Entity bullet : screen.engine.getEntitiesFor(Family.all(IdleTag.class).get())) {
            headings.add(bullet.getComponent(ValueComponent.class).getValue());
        }
        assertEquals(Set.of(90f, 0f), headings);
        // One laser play per bullet.
        verify(sound("laser.wav"), times(2)).play();
    }

    @Test
    void arrowsAndButtonsSlideAndJump() {
        GameScreen screen = play();
        float start = x(screen.player);
        // Holds LEFT for five frames, then lets the slide settle for ten more.
        input().keyDown(Input.Keys.LEFT);
        frames(5);
        input().keyUp(Input.Keys.LEFT);
        frames(10);
        float left = x(screen.player);
        assertTrue(left < start, left + " < " + start);
        // Screen y 480 - 68 is world y 68, where the right-hand button sits at x 184.
        input().touchDown(184, 480 - 68, 0, 0);
        frames(5);
        input().touchUp(184, 480 - 68, 0, 0);
        frames(10);
        assertTrue(x(screen.player) > left);

        float ground = screen.player.getComponent(PositionComponent.class).getY();
        // key() already spends two frames, so the height is checked ten frames after the press.
        key(Input.Keys.UP);
        frames(8);
        assertTrue(screen.player.getComponent(PositionComponent.class).getY() > ground + 20);
        verify(sound("jump.wav")).play();
    }

    @Test
    void obstaclesSpawnByDistance() {
        GameScreen screen = play();
        Family obstacles = Family.all(ExplodingTag.class).get();
        assertEquals(0, screen.engine.getEntitiesFor(obstacles).size());
        // Steps one frame at a time until the distance reaches 1200, roughly 3.4 s at 350 per
        // second.
        while (screen.controller.getDistance() < 1200) {
            frames(1);
        }
        assertTrue(screen.engine.getEntitiesFor(obstacles).size() > 0);
    }

    @Test
    void coinsCowsAndPowerUpsAreCollected() {
        GameScreen screen = play();
        // A HiddenTag entity counts as a coin: one coin in the settings, the HUD counter "1",
        // floating "50" points and a COIN registration.
        onVehicle(screen, new Entity().add(new HiddenTag()));
        frames(1);
        assertEquals(1, game.settings.getCoins());
        assertNotNull(text(screen.engine, "1"), "HUD coin counter");
        assertNotNull(text(screen.engine, "50"), "floating points");
        verify(launcher).registerObstacle(ObstacleType.COIN);

        // A GroundedTag entity counts as a cow.
        onVehicle(screen, new Entity().add(new GroundedTag()));
        frames(1);
        verify(launcher).registerObstacle(ObstacleType.COW);

        // With the shield active, the stone below must not bring up the continue prompt.
        onVehicle(screen, new Entity().add(new TypeComponent(Bonus.SHIELD)));
        frames(1);
        assertTrue(screen.engine.getSystem(PowerupSystem.class).isActive(Bonus.SHIELD));
        verify(launcher).registerBonus(Bonus.SHIELD);
        onVehicle(screen, stone());
        frames(1);
        assertNull(text(screen.engine, "continue?"), "a shield keeps the vehicle from crashing");
        // Exactly three plays of coin.wav across the four contacts above.
        verify(sound("coin.wav"), times(3)).play();
    }

    @Test
    void bulletsDestroyHazards() {
        GameScreen screen = play();
        PositionComponent p = screen.player.getComponent(PositionComponent.class);
        SizeComponent s = screen.player.getComponent(SizeComponent.class);
        // Placed 60 units above the vehicle, with its 40-wide box centred at 0.42 of the vehicle's
        // width, so the upward bullet can reach it.
        Entity ufo = new Entity().add(new ObstacleComponent(ObstacleType.UFO))
                .add(new PositionComponent(p.getX() + 0.42f * s.getWidth() - 20, p.getY() + s.getHeight() + 60, 3))
                .add(new SizeComponent(40, 40));
        screen.engine.addEntity(ufo);
        key(Input.Keys.SPACE);
        frames(20);
        // The hit removes the UFO, shows 75 points, adds explosion entities tagged ActiveTag and
        // registers a UFO.
        assertFalse(screen.engine.getEntities().contains(ufo, true));
        assertNotNull(text(screen.engine, "75"));
        assertTrue(screen.engine.getEntitiesFor(Family.all(ActiveTag.class).get()).size() > 0, "explosion");
        verify(launcher).registerObstacle(ObstacleType.UFO);
    }

    @Test
    void fallingBombsCrashTheVehicle() {
        GameScreen screen = play();
        // A DormantTag entity, a falling bomb, crashes the vehicle on contact like a stone.
        onVehicle(screen, new Entity().add(new DormantTag()));
        frames(1);
        verify(launcher).onCrash();
    }

    @Test
    void crashSlowsToAStopSubmitsAndAsksToContinue() {
        GameScreen screen = play();
        // Drives half a second first so the distance, and with it the submitted score, is above
        // zero.
        seconds(0.5f);
        onVehicle(screen, stone());
        frames(1);
        verify(launcher).onCrash();
        assertFalse(screen.engine.getEntities().contains(screen.player, true), "the vehicle exploded");
        assertNotNull(text(screen.engine, "continue?"));
        // After 1.5 s of deceleration the scroll speed must be 0 and the score must be submitted.
        seconds(1.5f);
        assertEquals(0, screen.controller.scrollSpeed);
        verify(launcher).submitScore(anyLong());
        launcher.showLeaderboard();
        // The logged board must contain "distance=" followed by a positive integer without leading
        // zeros.
        verify(Gdx.app).log(eq("PlayGames"), matches(".*distance=[1-9][0-9]*.*"));
    }

    @Test
    void yesShowsAnAdAndRestartsOnce() {
        GameScreen screen = play();
        // Without SpawnSystem no new obstacle can hit the vehicle during the 2.2 s check.
        screen.engine.removeSystem(screen.engine.getSystem(SpawnSystem.class));
        onVehicle(screen, stone());
        frames(1);
        // World point (200, 140) is the yes button of the continue prompt; with cleared settings
        // it leads to an interstitial ad.
        touch(200, 140);
        verify(launcher).showInterstitialAd();
        assertNull(text(screen.engine, "continue?"));
        assertTrue(screen.engine.getEntities().contains(screen.player, true));
        // The run resumes at the full scroll speed of 350.
        assertEquals(350, screen.controller.scrollSpeed);
        seconds(2.2f);
        // Checked after 2.2 s, a margin over the two-second window.
        assertNotNull(screen.player.getComponent(CollectibleTag.class), "vulnerable again after two seconds");

        // A second crash in the same run skips the prompt and goes straight to the game-over menu
        // with its restart button.
        onVehicle(screen, stone());
        frames(2);
        assertNull(text(screen.engine, "continue?"), "one continue per run");
        assertNotNull(IntroScreenTest.withRegion(screen, "gameplay.atlas", "button_restart"));
    }

    @Test
    void noOrTimeoutOpensTheGameOverMenu() {
        GameScreen screen = play();
        onVehicle(screen, stone());
        frames(1);
        // (600, 140) is the no button; the menu then shows restart and a leaderboard button at x
        // 552.
        touch(600, 140);
        Entity restart = IntroScreenTest.withRegion(screen, "gameplay.atlas", "button_restart");
        Entity board = IntroScreenTest.withRegion(screen, "gameplay.atlas", "button_leaderboard");
        assertNotNull(restart);
        assertEquals(552, x(board));
        // (600, 240) hits the leaderboard button and (200, 240) the restart button.
        touch(600, 240);
        verify(launcher).showLeaderboard();
        touch(200, 240);
        frames(20);
        // Restart builds a new GameScreen rather than reusing the old one.
        assertTrue(game.getScreen() instanceof GameScreen);
        assertNotSame(screen, game.getScreen());

        GameScreen second = (GameScreen) game.getScreen();
        frames(20);
        onVehicle(second, stone());
        frames(1);
        // On the second screen the prompt is left unanswered; after 3.1 s it is gone and the menu
        // is shown.
        seconds(3.1f);
        assertNull(text(second.engine, "continue?"));
        assertNotNull(IntroScreenTest.withRegion(second, "gameplay.atlas", "button_restart"));
    }

    @Test
    void escapeGoesBackToTheIntro() {
        GameScreen screen = play();
        key(Input.Keys.ESCAPE);
        frames(20);
        // ESCAPE returns to the same IntroScreen instance the game screen holds, not to a new one.
        assertSame(screen.introScreen, game.getScreen());
    }
}
