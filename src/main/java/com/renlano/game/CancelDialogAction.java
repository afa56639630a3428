package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;

import java.util.List;

final class CancelDialogAction implements EntityHandler {
    private List list;
    private UpgradeScreen game;

    CancelDialogAction(UpgradeScreen root, List<Entity> dialog) {
        game = root;
        list = dialog;
    }

    /**
     * Removes the dialog entities and clears dialogOpen. Nothing is bought.
     */
    @Override
    public final void handle(Entity e) {
        game.removeEntities(list);
        game.dialogOpen = false;
    }
}
