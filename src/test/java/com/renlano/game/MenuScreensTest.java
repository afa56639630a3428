/*
 * Drives the menu screens through the running game with simulated touches, keys and frames. It
 * checks which entities the screens build and what the settings hold afterwards. Each test starts
 * on the intro screen, and upgrades() or the About touch moves it off that screen. After every
 * touch that changes screen, the test runs enough frames for the change to finish before casting
 * game.getScreen(). The upgrade tests read and change game.settings directly, and they find the
 * shield row's label and its lit level cells by scanning screen.engine's entities.
 */
package com.renlano.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.verify;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.renlano.Bonus;
import com.renlano.GameTest;
import com.renlano.component.ColorsComponent;
import com.renlano.component.CounterComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.TextComponent;

import org.junit.jupiter.api.Test;

class MenuScreensTest extends GameTest {

    /**
     * The touch lands on the intro screen, and the 40 frames let the screen change finish; if the
     * upgrade screen isn't showing yet, the cast below throws ClassCastException.
     */
    private UpgradeScreen upgrades() {
        touch(720, 408);
        frames(40);
        return (UpgradeScreen) game.getScreen();
    }

    /** The label of the first row, the shield, 0.7 row above the row line at 384. */
    private String shieldLabel(UpgradeScreen screen) {
        // The first entity with a text at x 336 and above y 400 wins; null means no such label was
        // built.
        for (Entity e : screen.engine.getEntities()) {
            PositionComponent p = e.getComponent(PositionComponent.class);
            if (e.getComponent(TextComponent.class) != null && p.getX() == 336 && p.getY() > 400) {
                return e.getComponent(TextComponent.class).getText();
            }
        }
        return null;
    }

    @Test
    void tooFewCoinsOnlyOffersOk() {
        UpgradeScreen screen = upgrades();
        // Without coins set here, the balance can't pay for the shield, so the dialog offers only
        // ok.
        touch(416, 400);
        assertNotNull(text(screen.engine, "ok"));
        assertNull(text(screen.engine, "yes"));
        // Dismissing the dialog must buy nothing, so the shield level stays 0.
        touch(280, 140);
        assertNull(text(screen.engine, "ok"));
        assertEquals(0, game.settings.getUpgradeLevel(Bonus.SHIELD));
    }

    @Test
    void yesSpendsTheCoinsAndStartsTheTimedUpgrade() {
        // 30 coins pay the 25 that a level-0 upgrade costs and leave 5, as checked below.
        game.settings.setCoins(30);
        UpgradeScreen screen = upgrades();
        touch(416, 400);
        assertNotNull(text(screen.engine, "no"));
        touch(160, 140);
        frames(1);
        assertEquals(5, game.settings.getCoins());
        assertFalse(game.settings.isUpgradeReady(Bonus.SHIELD));
        // The label turns into the time left, so it starts with "00:0"; if it doesn't, the message
        // shows the label.
        assertTrue(shieldLabel(screen).startsWith("00:0"), shieldLabel(screen));
        assertNull(text(screen.engine, "yes"));
    }

    @Test
    void aFinishedUpgradeRaisesTheLevel() {
        game.settings.setCoins(30);
        game.settings.startUpgrade(Bonus.SHIELD);
        // An end time stored one millisecond in the past makes the upgrade due when the screen
        // reads the settings.
        Gdx.app.getPreferences("settings").putLong("bonus_shield_time", System.currentTimeMillis() - 1).flush();
        UpgradeScreen screen = upgrades();
        frames(1);
        assertEquals(1, game.settings.getUpgradeLevel(Bonus.SHIELD));
        assertEquals("[upgrage]", shieldLabel(screen));
        // Level cells whose first color is green show the level, so level 1 lights exactly one.
        int lit = 0;
        for (Entity cell : screen.engine.getEntities()) {
            if (cell.getComponent(CounterComponent.class) != null
                    && cell.getComponent(ColorsComponent.class).getColors()[0].equals(Color.GREEN)) {
                lit++;
            }
        }
        assertEquals(1, lit);
        key(Input.Keys.ESCAPE);
        frames(20);
        assertTrue(game.getScreen() instanceof IntroScreen);
    }

    @Test
    void aboutTypesTheCreditsAndGoesBack() {
        IntroScreen intro = (IntroScreen) game.getScreen();
        touch(568, 96);
        frames(40);
        SplashScreen about = (SplashScreen) game.getScreen();
        // Two seconds let the credits type far enough that some text starts with "Loading System".
        seconds(2);
        boolean typed = false;
        for (Entity e : about.engine.getEntities()) {
            TextComponent t = e.getComponent(TextComponent.class);
            typed |= t != null && t.getText().startsWith("Loading System");
        }
        assertTrue(typed);
        verify(sound("blip.wav"), atLeast(14)).play();

        touch(585, 117);
        verify(sound("click.wav"), atLeast(2)).play();
        touch(689, 407);
        frames(20);
        // The back touch must return to the same intro instance, not a new one.
        assertSame(intro, game.getScreen());
    }
}
