/*
 * Handler for the dialog's "yes" button. It starts the upgrade in settings, puts a countdown on
 * the row's label, then removes the dialog entities and clears dialogOpen.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.Bonus;
import com.renlano.component.EntityHandler;

import java.util.List;

final class ConfirmUpgradeAction implements EntityHandler {
    private UpgradeScreen screen;
    private Bonus upgrade;
    private Entity entity;
    private List<Entity> list;

    ConfirmUpgradeAction(UpgradeScreen root, Bonus b, Entity e, List<Entity> dialog) {
        screen = root;
        upgrade = b;
        entity = e;
        list = dialog;
    }

    @Override
    public final void handle(Entity e) {
        screen.game.settings.startUpgrade(upgrade);
        // entity is the row's label from UpgradeScreen. This runs after startUpgrade, so the
        // timer's first read already sees the started upgrade.
        screen.showUpgradeTimer(entity, upgrade);
        screen.removeEntities(list);
        screen.dialogOpen = false;
    }
}
