/*
 * Trigger handler for an upgrade row. When the upgrade is ready and no dialog is open, it builds a
 * dialog as a list of entities and adds the whole list to the engine at once. With too few coins
 * the dialog offers only "ok" (DismissDialogAction); otherwise it offers "yes"
 * (ConfirmUpgradeAction) and "no" (CancelDialogAction). Every handler receives the same list so
 * that it can remove the whole dialog.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.Bonus;
import com.renlano.component.EntityHandler;
import com.renlano.component.PositionComponent;
import com.renlano.component.TextComponent;

import java.util.ArrayList;
import java.util.List;

final class UpgradeClickAction implements EntityHandler {
    private UpgradeScreen screen;
    private Bonus upgrade;
    private Entity entity;

    UpgradeClickAction(UpgradeScreen root, Bonus b, Entity e) {
        screen = root;
        upgrade = b;
        entity = e;
    }

    @Override
    public final void handle(Entity e) {
        // A row whose upgrade is still running ignores clicks.
        if (!screen.game.settings.isUpgradeReady(upgrade)) {
            return;
        }
        // Only one dialog at a time; the dialog's own handlers clear this flag.
        if (screen.dialogOpen) {
            return;
        }
        if (!screen.dialogOpen) {
            List<Entity> dialog = new ArrayList<Entity>();
            screen.dialogOpen = true;
            int upgradeCost = screen.game.settings.getUpgradeCost(upgrade);
            int coins = screen.game.settings.getCoins();
            String text;
            // For example, cost 50 with 30 coins gives the "ok"-only dialog; coins equal to the
            // cost count as enough.
            if (coins < upgradeCost) {
                text = String.format("Upgrade cost is %d,\nbut you have only\n%d coin's.", upgradeCost, coins);
                UpgradeScreen.addDialogButton(280, 160, "ok", dialog,
                        new DismissDialogAction(screen, dialog));
            } else {
                text = String.format("Upgrade cost is %d,\nyou have %d coin's.\nstart upgrade?", upgradeCost, coins);
                // 640/4 is integer 160, so "yes" sits at x 160 and "no" at 400, while "ok" sits
                // between them at 280.
                UpgradeScreen.addDialogButton(640 / 4, 160, "yes", dialog,
                        new ConfirmUpgradeAction(screen, upgrade, entity, dialog));
                UpgradeScreen.addDialogButton(400, 160, "no", dialog,
                        new CancelDialogAction(screen, dialog));
            }
            // The handlers already hold this list, so this text entity, added after them, is also
            // removed when they run. The text starts at x 80, y 274.2857, left aligned.
            dialog.add(new Entity().add(new PositionComponent(640 / 4 - 320 / 4, 274.2857f, -10))
                    .add(new TextComponent("new", text).setScale(0.65f).setCentered(false)));
            screen.addEntities(dialog);
        }
    }
}
