/*
 * Checks the game's settings and its music lifecycle through the running game. New GameSettings
 * instances read their values back from the "settings" preferences, so values written through
 * game.settings must survive into a fresh instance. expire() ends a running upgrade early by
 * writing its end time straight into those preferences. Upgrade level, cost and readiness are then
 * read through the settings methods, which must notice the passed end time.
 */
package com.renlano.moopatrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renlano.Bonus;
import com.renlano.GameTest;

import org.junit.jupiter.api.Test;

class MooPatrolGameTest extends GameTest {

    private final Preferences prefs() {
        return Gdx.app.getPreferences("settings");
    }

    /** Lets the running upgrade of b end now. */
    private void expire(Bonus b) {
        // With the end time stored one millisecond ago, the next level or readiness check finds
        // the upgrade finished.
        prefs().putLong(b.getResourceName() + "_time", System.currentTimeMillis() - 1).flush();
    }

    @Test
    void musicFollowsPauseResumeAndTheSoundSetting() {
        game.pause();
        // Pausing stops the music and clears the shared player; resuming starts a new live thread.
        assertNull(MooPatrolGame.musicPlayer);
        game.resume();
        assertTrue(MooPatrolGame.musicPlayer.isAlive());

        game.settings.setSoundOn(false);
        game.pause();
        game.resume();
        // With sound off, resuming starts no player.
        assertNull(MooPatrolGame.musicPlayer);
    }

    @Test
    void settingsAreKeptBetweenRuns() {
        game.settings.setCoins(42);
        game.settings.setSoundOn(false);
        game.settings.setCoins(200);
        // The speed-up upgrade at level 0 costs 25, so 200 becomes 175.
        game.settings.startUpgrade(Bonus.SPEEDUP);
        expire(Bonus.SPEEDUP);

        GameSettings next = new GameSettings();
        assertEquals(175, next.getCoins());
        // The stored coins are not the plain number, yet a fresh instance still reads 175.
        assertNotEquals("175", prefs().getString("coins"));
        assertFalse(next.isSoundOn());
        assertEquals(1, next.getUpgradeLevel(Bonus.SPEEDUP));
        assertEquals(2, next.getLaunchCount());

        new GameSettings().setCoins(7);
        assertEquals(7, new GameSettings().getCoins(), "coins set before any read are kept");
    }

    @Test
    void upgradesCostMoreEachLevelAndStopAtFour() {
        // These are the costs at levels 0 to 3. Each round refills to 1000, so the deduction
        // equals the cost exactly, and expire() ends the upgrade so the next level's cost applies.
        int[] costs = {25, 100, 250, 600};
        for (int level = 0; level < 4; level++) {
            assertEquals(costs[level], game.settings.getUpgradeCost(Bonus.MINESHIELD));
            game.settings.setCoins(1000);
            assertTrue(game.settings.startUpgrade(Bonus.MINESHIELD));
            assertEquals(1000 - costs[level], game.settings.getCoins());
            expire(Bonus.MINESHIELD);
            assertEquals(level + 1, game.settings.getUpgradeLevel(Bonus.MINESHIELD));
        }
        // At level 4 the cost reads 1000, and starting is refused without taking coins.
        assertEquals(1000, game.settings.getUpgradeCost(Bonus.MINESHIELD));
        game.settings.setCoins(1000);
        assertFalse(game.settings.startUpgrade(Bonus.MINESHIELD));
        assertEquals(1000, game.settings.getCoins());
    }

    @Test
    void anUpgradeEndsOnlyWhenItsTimeIsUp() {
        game.settings.setCoins(25);
        game.settings.startUpgrade(Bonus.SHIELD);
        long left = game.settings.getUpgradeTimeLeft(Bonus.SHIELD);
        // Four minutes is 240000 ms; the lower bound leaves a second for the time passed since the
        // start.
        assertTrue(left > 239000 && left <= 240000, "4 minutes at level 0: " + left);
        assertEquals(0, game.settings.getUpgradeLevel(Bonus.SHIELD));
        assertFalse(game.settings.isUpgradeReady(Bonus.SHIELD));
        expire(Bonus.SHIELD);
        assertEquals(1, game.settings.getUpgradeLevel(Bonus.SHIELD));
        assertTrue(game.settings.isUpgradeReady(Bonus.SHIELD));
        assertEquals(1, new GameSettings().getUpgradeLevel(Bonus.SHIELD), "the new level is stored");
    }

    @Test
    void aHandEditedValueIsRefused() {
        prefs().putString("coins", "999").flush();
        // A value written as plain "999" doesn't match the stored form, so reading it throws.
        assertThrows(RuntimeException.class, () -> new GameSettings().getCoins());
    }
}
