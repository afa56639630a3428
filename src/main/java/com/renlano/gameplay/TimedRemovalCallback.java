package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.Bonus;
import com.renlano.core.Lifecycle;
import com.renlano.core.Mappers;
import com.renlano.component.GaugeComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;
import com.renlano.component.TimerComponent;

/**
 * Counts a bonus down on its gauge. When time runs out, it ends the bonus and removes both
 * entities.
 */
final class TimedRemovalCallback implements ScriptCallback {

	/**
	 * Grandparent for removal.
	 */
	private PowerupSystem powerups;

	/**
	 * Gauge entity showing the remaining time.
	 */
	private Entity entity;

	/**
	 * Time until normal.
	 */
	private float duration;

	/**
	 * Hidden when the timer runs out.
	 */
	private Lifecycle onFinish;

	/**
	 * Bonus removed from the active ones when the timer runs out.
	 */
	private Bonus cleanup;

	/**
	 * Prepare for callback.
	 * @param powerups for removal
	 * @param entity gauge showing the remaining time
	 * @param duration to complete
	 * @param onFinish to move on
	 * @param onRemove to remove
	 */
	TimedRemovalCallback(final PowerupSystem powerups, final Entity entity,
			final float duration, final Lifecycle onFinish, final Bonus onRemove) {
		this.powerups = powerups;
		this.entity = entity;
		this.duration = duration;
		this.onFinish = onFinish;
		this.cleanup = onRemove;
	}

	@Override
	public final void start() {
		// nothing to do
	}

	@Override
	public final void update(final Entity holder, final float delta) {
		TimerComponent timer = Mappers.timerMapper.get(holder);
		GaugeComponent gauge = Mappers.gaugeMapper.get(entity);
		float time = timer.getTime();
		// Fill drops from 1 to 0 over the duration, so duration must not be 0. Duration 10 at time
		// 4 gives 0.6. It goes negative on the last update.
		gauge.setFill((duration - time) / duration);
		if (time > duration) {
			// The lifecycle is hidden and the bonus dropped before the entities go. The script and
			// timer are taken off first, so holder no longer carries this callback.
			onFinish.hide();
			powerups.active.remove(cleanup);
			holder.remove(ScriptComponent.class);
			holder.remove(TimerComponent.class);
			powerups.getEngine().removeEntity(holder);
			powerups.getEngine().removeEntity(entity);
		}
	}

}
