/*
 * Alternates a mine entity between mineSprites[0] and mineSprites[1] each time its timer exceeds
 * 0.25 seconds, then resets the timer.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TimerComponent;
import com.renlano.core.Mappers;

final class ToggleAnimator implements ScriptCallback {
    private SpawnSystem frames;
    private int index;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity mine, final float delta) {
        final TimerComponent timer = Mappers.timerMapper.get(mine);
        if (timer.getTime() > 0.25f) {
            // index starts at 0, so the first swap shows frame 1; mod 2 keeps it in 0..1.
            index = ++index % 2;

            mine.remove(RegionComponent.class);
            mine.add(frames.mineSprites[index]);

            // Restarts the wait from zero; the size component is left as it was.
            timer.reset(0.0f);
        }
    }

    ToggleAnimator(final SpawnSystem frames) {
        this.frames = frames;
        index = 0;
    }
}
