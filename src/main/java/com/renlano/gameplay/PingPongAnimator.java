/*
 * Cycles a coin entity through SpawnSystem.coinSprites in the order 0, 1, 2, 3, 2, 1, stepping
 * each time its timer exceeds 0.15 seconds and then resetting the timer. At each step it keeps the
 * sprite's horizontal centre fixed and resizes the entity to 42% of the new region.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TimerComponent;
import com.renlano.core.Mappers;

final class PingPongAnimator implements ScriptCallback {
    private SpawnSystem frames;
    private int index;
    private int[] sequence;

    @Override
    public final void start() {
    }

    @Override
    public final void update(final Entity coin, final float delta) {
        final TimerComponent timer = Mappers.timerMapper.get(coin);
        if (timer.getTime() > 0.15f) {
            // The centre comes from the current frame's width before the index advances: x 100
            // with a 50-wide region gives 100 + 10.5 = 110.5.
            final float centerX =
                    Mappers.positionMapper.get(coin).getX() +
                            (0.42f * frames.coinSprites[sequence[index]].getRegion().getRegionWidth()) /
                                    2.0f;

            // Wraps from 5 back to 0, so frames 0 and 3 are shown once per cycle and the others
            // twice.
            index = ++index % sequence.length;

            final RegionComponent next = frames.coinSprites[sequence[index]];

            coin.remove(RegionComponent.class);
            coin.add(next);

            // Centres the new scaled width on the same point: a 40-wide region gives 110.5 - 8.4 =
            // 102.1.
            Mappers.positionMapper.get(coin)
                    .setX(centerX - (0.42f * next.getRegion().getRegionWidth()) / 2.0f);

            Mappers.sizeMapper.get(coin)
                    .setWidth(0.42f * next.getRegion().getRegionWidth())
                    .setHeight(0.42f * next.getRegion().getRegionHeight());

            // Restarts the 0.15 second wait from zero, discarding any overshoot.
            timer.reset(0.0f);
        }
    }

    PingPongAnimator(final SpawnSystem frames) {
        this.frames = frames;
        index = 0;
        sequence = new int[]{0, 1, 2, 3, 2, 1};
    }
}
