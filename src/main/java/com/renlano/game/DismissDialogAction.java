/*
 * Handler for the "ok" button of the not-enough-coins dialog. It removes the dialog's entities
 * from the engine and clears dialogOpen, the same steps CancelDialogAction takes.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

import java.util.List;

final class DismissDialogAction implements EntityHandler {
    private List<Entity> list;
    private UpgradeScreen screen;

    DismissDialogAction(UpgradeScreen root, List<Entity> dialog) {
        screen = root;
        list = dialog;
    }

    @Override
    public final void handle(Entity e) {
        screen.removeEntities(list);
        screen.dialogOpen = false;
    }
}
