/*
 * Script that shows an upgrade's remaining time from settings as hh:mm:ss on the entity's text.
 * When the time left reaches zero or less, it hands the label back to
 * UpgradeScreen.applyUpgradeState.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.Bonus;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TextComponent;
import com.renlano.core.Mappers;

final class UpgradeTimerUpdater implements ScriptCallback {
    private UpgradeScreen screen;
    private Bonus upgrade;

    UpgradeTimerUpdater(UpgradeScreen root, Bonus b) {
        screen = root;
        upgrade = b;
    }

    @Override
    public final void start() { }

    @Override
    public final void update(Entity e, float dt) {
        float ms = screen.game.settings.getUpgradeTimeLeft(upgrade);
        TextComponent text = Mappers.textMapper.get(e);
        int rounded = Math.round(ms);
        // Whole seconds, with the sub-second remainder dropped. For example, 3,725,400 gives 3725
        // s: 5 seconds, 62 total minutes, so 2 minutes and 1 hour, shown as 01:02:05.
        int totalSeconds = (rounded - (rounded % 1000)) / 1000;
        int seconds = totalSeconds % 60;
        int totalMinutes = (totalSeconds - seconds) / 60;
        int minutes = totalMinutes % 60;
        int hours = (totalMinutes - minutes) / 60;
        text.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        // The formatted text is written before this check, then applyUpgradeState overwrites it
        // and removes this script.
        if (ms <= 0) { 
            screen.applyUpgradeState(e, upgrade);
        }
    }
}
