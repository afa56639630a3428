/*
 * An AboutScreen that adds one row for each Bonus from Bonus.copyValues(): an icon, four level
 * squares tinted by UpgradeColorTint, a status label and a click area wired to UpgradeClickAction.
 * The label is the shared piece. UpgradeTimerUpdater counts down on it while an upgrade runs and
 * calls applyUpgradeState when time is up, which removes the script and sets the final text.
 * dialogOpen, addEntities and removeEntities let the click and dialog handlers add and remove a
 * dialog as a single list.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.renlano.Bonus;
import com.renlano.component.ColorsComponent;
import com.renlano.component.CounterComponent;
import com.renlano.component.EntityHandler;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PendingTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TextComponent;
import com.renlano.moopatrol.MooPatrolGame;
import com.renlano.core.Mappers;

import java.util.List;

public final class UpgradeScreen extends AboutScreen {
    /**
     * Set by UpgradeClickAction when a dialog opens and cleared by each dialog button's handler.
     */
    boolean dialogOpen = false;

    public UpgradeScreen(MooPatrolGame game, IntroScreen intro) {
        super(game, intro);
        int row = 0;
        // Rows step down by 35*1.1 = 38.5 units: row 0 sits at y 384 and row 1 at 345.5.
        for (Bonus b : Bonus.copyValues()) {
            RegionComponent spr = new RegionComponent("gameplay.atlas", b.getResourceName());
            engine.addEntity(new Entity().add(new PositionComponent(80, 384 - row * 35 * 1.1f, 0))
                    .add(spr).add(new SizeComponent(70, 35)));
            // New color arrays are made per row and shared by that row's four squares and their
            // scripts.
            Color darkGreen = new Color(0, 0.2f, 0, 1);
            Color[] off = new Color[] {darkGreen, darkGreen, darkGreen, darkGreen};
            Color[] on = new Color[] {Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN};
            // Squares sit at x 185, 223.5, 262 and 300.5, each 31.5 wide, raised by 0.45 of a row
            // step (about 17.3) above the row's y.
            for (int c = 0; c < 4; ++c) {
                engine.addEntity(new Entity().add(
                        new PositionComponent(185 + c*35*1.1f, 384 - (row-.45f) * 35 * 1.1f, 0))
                        .add(new SizeComponent(31.5f, 31.5f))
                        .add(new PendingTag())
                        .add(new ColorsComponent().setColors(off))
                        .add(new CounterComponent().setCount(c))
                        .add(new ScriptComponent(new UpgradeColorTint(this, b, on, off))));
            }
            // The label sits 0.7 of a row step (about 27) above the row's y. It starts empty and
            // is filled by applyUpgradeState or by the timer.
            Entity name = new Entity().add(new PositionComponent(336, 384 - (row-.7f)*35*1.1f, 0))
                    .add(new TextComponent("new", "").setScale(0.65f));
            engine.addEntity(name);
            // A 160 by 31.5 click area starting at x 336. It hands the label to the handler so
            // that a confirmed upgrade can put a timer on it.
            engine.addEntity(new Entity().add(new PositionComponent(336, 384 - row*35*1.1f, 0))
                    .add(new SizeComponent(160, 35*0.9f))
                    .add(new OnceTriggerComponent(new UpgradeClickAction(this, b, name))));
            // The label's first state comes from settings: a ready upgrade gets its static text,
            // otherwise the countdown starts at once.
            if (game.settings.isUpgradeReady(b)) {
                applyUpgradeState(name, b);
            } else {
                showUpgradeTimer(name, b);
            }
            ++row;
        }
    }

    /**
     * Adds a caption at (x, 160) and a 160x96 trigger spanning x-80 to x+80 and y 92 to 188. Both
     * go into dialog, not into the engine.
     */
    static void addDialogButton(float x, float y, String caption, List<Entity> dialog,
            EntityHandler handler) {
        float okWidth = 160;
        float okHeight = 96;
        // The same SizeComponent gives the trigger its size and the half-width and half-height
        // used to centre it.
        SizeComponent size = new SizeComponent(okWidth, okHeight);
        dialog.add(new Entity().add(new PositionComponent(x, 160, -10))
                .add(new TextComponent("new", caption).setScale(0.65f).setCentered(true)));
        dialog.add(new Entity().add(new PositionComponent(x - size.getWidth()/2, 160 - size.getHeight()/2-20, -8))
                .add(size)
                .add(new OnceTriggerComponent(handler)));
    }

    /**
     * Removes any script, which stops a running countdown. Below level 4 the label reads
     * "[upgrage]"; at level 4 or above it is empty.
     */
    final void applyUpgradeState(Entity e, Bonus b) { 
        e.remove(ScriptComponent.class);
        if (game.settings.getUpgradeLevel(b) < 4) {
            Mappers.textMapper.get(e).setText("[upgrage]");
        } else {
            Mappers.textMapper.get(e).setText("");
        }
    }

    /**
     * Any earlier script is removed before the countdown script is attached.
     */
    final void showUpgradeTimer(Entity e, Bonus b) {
        e.remove(ScriptComponent.class);
        e.add(new ScriptComponent(new UpgradeTimerUpdater(this, b)));
    }

    /**
     * Used for dialogs; entities are added in list order.
     */
    final void addEntities(List<Entity> es) {
        for (Entity e : es) {
            engine.addEntity(e);
        }
    }

    public final void removeEntities(List<Entity> es) {
        for (Entity e : es) {
            engine.removeEntity(e);
        }
    }
}
