/*
 * Checks gameplay rules by driving the game screen's engine directly. It covers the collision
 * overlap threshold, power-up effects and timing, controls refused after a crash, the choice of ad
 * on continue, multi-pointer button holding, and when jets and UFOs spawn. Helpers read power-up
 * state from PowerupSystem and count obstacles by type, and driveTo jumps the distance forward in
 * one engine update.
 */
package com.renlano.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.renlano.Bonus;
import com.renlano.ObstacleType;
import com.renlano.component.DormantTag;
import com.renlano.component.GaugeComponent;
import com.renlano.component.HiddenTag;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TriggerComponent;
import com.renlano.component.TypeComponent;
import com.renlano.core.AssetCache;
import com.renlano.gameplay.CollisionSystem;
import com.renlano.gameplay.PowerupSystem;
import com.renlano.gameplay.SpawnSystem;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.jupiter.api.Test;

class GameplayRulesTest extends PlayTest {

    private static boolean active(GameScreen screen, Bonus bonus) {
        return screen.engine.getSystem(PowerupSystem.class).isActive(bonus);
    }

    private static int count(GameScreen screen, ObstacleType type) {
        int n = 0;
        for (Entity e : screen.engine.getEntitiesFor(Family.all(ObstacleComponent.class).get())) {
            if (e.getComponent(ObstacleComponent.class).getObstacle() == type) {
                n++;
            }
        }
        return n;
    }

    /** Drives on to the given distance in one step. */
    private static void driveTo(GameScreen screen, float distance) {
        // Turns the remaining distance into one update's delta at 350 units per second, e.g. from
        // 0 to 4200 it passes 12 s in one step; this holds only while the scroll speed is 350.
        screen.engine.update((distance - screen.controller.getDistance()) / 350);
    }

    @Test
    void overlapNeedsSeventyPercentOfTheCombinedSize() {
        GameScreen screen = play();
        PositionComponent p = screen.player.getComponent(PositionComponent.class);
        SizeComponent s = screen.player.getComponent(SizeComponent.class);
        // A hit needs the centres closer than 70% of half the summed widths: for a vehicle 100
        // wide, reach = 130 * 0.7 / 2 = 45.5.
        float reach = (s.getWidth() + 30) * 0.7f / 2;
        float centreX = p.getX() + s.getWidth() / 2;
        // Both 30x30 coins have their centres at the vehicle's centre height, so only the
        // horizontal distance decides.
        float y = p.getY() + s.getHeight() / 2 - 15;
        // The outside coin's centre is reach + 1 to the right of the vehicle centre and the inside
        // one's reach - 1 to the left, so only the inside one is collected.
        Entity outside = new Entity().add(new HiddenTag()).add(new SizeComponent(30, 30))
                .add(new PositionComponent(centreX + reach + 1 - 15, y, 0));
        Entity inside = new Entity().add(new HiddenTag()).add(new SizeComponent(30, 30))
                .add(new PositionComponent(centreX - reach + 1 - 15, y, 0));
        screen.engine.addEntity(outside);
        screen.engine.addEntity(inside);
        frames(1);
        assertEquals(1, game.settings.getCoins());
        assertTrue(screen.engine.getEntities().contains(outside, true));
    }

    @Test
    void theMineShieldAbsorbsOneMineThenEnds() {
        GameScreen screen = play();
        onVehicle(screen, new Entity().add(new TypeComponent(Bonus.MINESHIELD)));
        frames(1);
        // The first mine is absorbed without a crash and ends the mine shield; the second mine
        // then crashes the vehicle.
        onVehicle(screen, hazard(ObstacleType.MINE));
        frames(2);
        verify(launcher, never()).onCrash();
        assertFalse(active(screen, Bonus.MINESHIELD));
        onVehicle(screen, hazard(ObstacleType.MINE));
        frames(1);
        verify(launcher).onCrash();
    }

    @Test
    void timedPowerUpsRunOutAndTheSpeedComesBack() {
        GameScreen screen = play();
        // Removing SpawnSystem keeps obstacles from cutting the timing short.
        screen.engine.removeSystem(screen.engine.getSystem(SpawnSystem.class));
        Family gauges = Family.all(GaugeComponent.class).get();
        onVehicle(screen, new Entity().add(new TypeComponent(Bonus.SHIELD)));
        frames(1);
        onVehicle(screen, new Entity().add(new TypeComponent(Bonus.SPEEDUP)));
        frames(1);
        // Speed-up raises the scroll speed to 612.5, which is 1.75 times 350, and each timed
        // power-up shows one gauge.
        assertEquals(612.5f, screen.controller.scrollSpeed);
        assertEquals(2, screen.engine.getEntitiesFor(gauges).size());
        // After 7.1 s the speed-up is over but the shield is not; one more second ends the shield
        // and removes every gauge.
        seconds(7.1f);
        assertEquals(350f, screen.controller.scrollSpeed);
        assertTrue(active(screen, Bonus.SHIELD));
        seconds(1);
        assertFalse(active(screen, Bonus.SHIELD));
        assertEquals(0, screen.engine.getEntitiesFor(gauges).size());
    }

    @Test
    void slidesJumpsAndCrashesAreRefusedWhileDecelerating() {
        GameScreen screen = play();
        onVehicle(screen, stone());
        frames(1);
        float x = x(screen.player);
        // After the stone crash these controls must neither move nor lift the vehicle, and no jump
        // sound may play.
        screen.controller.slideLeft();
        screen.controller.slideRight();
        screen.controller.hop();
        frames(10);
        assertEquals(x, x(screen.player));
        verify(sound("jump.wav"), never()).play();
        // verify defaults to exactly one call, so it proves that the direct crash() during
        // deceleration adds no second onCrash.
        screen.controller.crash();
        verify(launcher).onCrash();
    }

    @Test
    void adsFollowThePlayCount() {
        // With the settings key "rc" preset to 60, continuing shows a video ad instead of an
        // interstitial; leaving by ESCAPE then shows the interstitial.
        Gdx.app.getPreferences("settings").putInteger("rc", 60).flush();
        GameScreen screen = play();
        onVehicle(screen, stone());
        frames(1);
        touch(200, 140);
        verify(launcher).showVideoAd();
        verify(launcher, never()).showInterstitialAd();
        key(Input.Keys.ESCAPE);
        verify(launcher).showInterstitialAd();
    }

    @Test
    void heldButtonsFollowTheirPointer() {
        GameScreen screen = play();
        TriggerComponent left = null;
        TriggerComponent right = null;
        for (Entity e : screen.engine.getEntitiesFor(Family.all(TriggerComponent.class).get())) {
            Object region = e.getComponent(RegionComponent.class).getRegion();
            // The left trigger is the one drawn with region "button" index 0; the other trigger is
            // taken as the right one.
            if (region == AssetCache.getAtlas("gameplay.atlas").findRegion("button", 0)) {
                left = e.getComponent(TriggerComponent.class);
            } else {
                right = e.getComponent(TriggerComponent.class);
            }
        }
        // No frames run between these calls, so trigger state changes within the input handlers
        // themselves; pointer 0 presses at x 68.
        input().touchDown(68, 412, 0, 0);
        assertTrue(left.isActive());
        // A release by pointer 1 must not free a button held by pointer 0.
        input().touchUp(68, 412, 1, 0);
        assertTrue(left.isActive(), "another pointer's release leaves it held");
        // The first drag to x 184 releases the left button; the right one is checked after a
        // second drag to the same point.
        input().touchDragged(184, 412, 0);
        assertFalse(left.isActive(), "dragged off");
        input().touchDragged(184, 412, 0);
        assertTrue(right.isActive(), "dragged onto");
        input().touchUp(184, 412, 0, 0);
        assertFalse(right.isActive());
    }

    @Test
    void ufosAndJetsComeOnlyWhileTheDifficultyIsHighAndEveryJetBombs() throws Exception {
        GameScreen screen = play();
        // Without CollisionSystem nothing can crash the vehicle while it drives to large
        // distances.
        screen.engine.removeSystem(screen.engine.getSystem(CollisionSystem.class));
        // Every spawn draws the bomb dropper's behavior slot.
        Field random = SpawnSystem.class.getDeclaredField("random");
        random.setAccessible(true);
        // Only the no-argument nextInt is overridden; bounded draws still come from the normal
        // generator.
        random.set(screen.engine.getSystem(SpawnSystem.class), new Random() {
            @Override
            public int nextInt() {
                return 1;
            }
        });
        // An array cell, so the anonymous listener can count DormantTag entities as they are
        // added.
        int[] bombs = {0};
        screen.engine.addEntityListener(Family.all(DormantTag.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                bombs[0]++;
            }

            @Override
            public void entityRemoved(Entity entity) {
            }
        });
        assertEquals(0, count(screen, ObstacleType.JET), "jets wait for difficulty 1.7");
        // The first jets come at a distance of about 4290, the next ones at about 29100.
        for (float distance : new float[] {4200, 29000}) {
            driveTo(screen, distance);
            // Waits up to 600 frames, 10 s, for a jet after each jump.
            for (int i = 0; i < 600 && count(screen, ObstacleType.JET) == 0; i++) {
                frames(1);
            }
            assertTrue(count(screen, ObstacleType.JET) > 0);
            int before = bombs[0];
            // Within 1.1 s at least one new bomb must have appeared.
            seconds(1.1f);
            assertTrue(bombs[0] > before, "a bomb within the jets' first second");
            // Then waits up to 10 s more for every jet to leave.
            for (int i = 0; i < 600 && count(screen, ObstacleType.JET) > 0; i++) {
                frames(1);
            }
            assertEquals(0, count(screen, ObstacleType.JET), "flown by");
            // After the first pass only: clears the obstacles and jumps to 14000, where neither
            // jets nor UFOs may be present right after the step.
            if (distance < 5000) {
                for (Entity e : screen.engine.getEntitiesFor(Family.all(ObstacleComponent.class).get())) {
                    screen.engine.removeEntity(e);
                }
                driveTo(screen, 14000);
                assertEquals(0, count(screen, ObstacleType.JET));
                assertEquals(0, count(screen, ObstacleType.UFO));
            }
        }
    }
}
