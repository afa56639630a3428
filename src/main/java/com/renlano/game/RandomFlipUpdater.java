/*
 * Script for each AboutScreen grid button that, at random intervals, replaces its region with one
 * of the six shared buttons picked at random.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TimerComponent;

final class RandomFlipUpdater implements ScriptCallback {
    private AboutScreen screen;

    RandomFlipUpdater(AboutScreen root) {
        screen = root;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void update(Entity e, float dt) {
        // The threshold is a fresh uniform value in [0, 1) on each update, so at a timer of 0.3 s
        // the swap happens with chance 0.3 per update. Once the timer passes 1 s, the swap always
        // happens.
        if (e.getComponent(TimerComponent.class).getTime() > screen.random.nextFloat()) {
            e.remove(RegionComponent.class);
            e.add(screen.buttons[screen.random.nextInt(6)]);
            // Restarting the timer makes the next swap start from low odds again.
            e.getComponent(TimerComponent.class).reset(0);
        }
    }
}
