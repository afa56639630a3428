package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.renlano.core.Families;
import com.renlano.component.TimerComponent;

/**
 * {@link EntitySystem} that advances the timers of timed entities.
 */
public final class TimedEntitySystem extends EntitySystem {

	/**
	 * Entities with a {@link TimerComponent}.
	 */
	private ImmutableArray<Entity> timedEntities;

	@Override
	public final void addedToEngine(final Engine engine) {
		// Entities of this family are read for a TimerComponent without null checks.
		timedEntities = engine.getEntitiesFor(Families.timerFamily);
	}

	/**
	 * Increments the time on the {@link TimerComponent}s.
	 */
	@Override
	public final void update(final float delta) {
		for (int i = 0; i < timedEntities.size(); i++) {
			Entity tc = timedEntities.get(i);
			TimerComponent timer = tc.getComponent(TimerComponent.class);
			// Timers advance by the frame delta, so timer values are in the same unit as delta.
			timer.addTime(delta);
		}
	}

}
