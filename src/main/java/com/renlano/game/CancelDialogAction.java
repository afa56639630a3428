/*
 * Handler for the dialog's "no" button. It removes every entity in the shared dialog list from the
 * engine and clears dialogOpen, so a later upgrade click can open a new dialog.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

import java.util.List;

final class CancelDialogAction implements EntityHandler {
    private List<Entity> list;
    private UpgradeScreen screen;

    CancelDialogAction(UpgradeScreen root, List<Entity> dialog) {
        screen = root;
        list = dialog;
    }

    @Override
    public final void handle(Entity e) {
        screen.removeEntities(list);
        screen.dialogOpen = false;
    }
}
