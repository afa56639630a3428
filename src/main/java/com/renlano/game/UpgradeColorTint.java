/*
 * Script for one of the four level squares of an upgrade row. On each update it compares the
 * square's CounterComponent index with the upgrade's current level from settings.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.renlano.Bonus;
import com.renlano.component.ColorsComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.core.Mappers;

final class UpgradeColorTint implements ScriptCallback {
    private UpgradeScreen screen;
    private Bonus upgrade;
    private Color[] off;
    private Color[] on;

    UpgradeColorTint(UpgradeScreen root, Bonus b, Color[] onColors, Color[] offColors) {
        screen = root;
        upgrade = b;
        on = onColors;
        off = offColors;
    }

    @Override
    public final void start() {

    }

    @Override
    public final void update(Entity e, float dt) {
        int count = Mappers.counterMapper.get(e).getCount();
        int level = screen.game.settings.getUpgradeLevel(upgrade);
        ColorsComponent c = Mappers.colorsMapper.get(e);
        // Squares whose index is below the level get the on colors. For example, level 2 lights
        // squares 0 and 1 green and leaves 2 and 3 dark green.
        c.setColors(count < level ? on : off);
    }
}
