/*
 * Advances a value on each entity in the progress family by that entity's rate, scaled by frame
 * time. The entity list is fetched once, when the system is added to the engine, so update runs
 * only after addedToEngine.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.renlano.core.Families;
import com.renlano.component.FloatComponent;
import com.renlano.component.ValueComponent;

/**
 * {@link EntitySystem} that advances each entity's value by its
 * rate every update.
 */
public final class ProgressSystem extends EntitySystem {

	/**
	 * Entities whose value changes over time.
	 */
	private ImmutableArray<Entity> entities;

	@Override
	public final void addedToEngine(final Engine engine) {
		entities = engine.getEntitiesFor(Families.progressFamily);
	}

	@Override
	public final void update(final float delta) {
		for (int i = 0; i < entities.size(); i++) {
			Entity e = entities.get(i);
			ValueComponent val = e.getComponent(ValueComponent.class);
			FloatComponent rate = e.getComponent(FloatComponent.class);
			float curVal = val.getValue();
			// Rate is per second: value 10, rate 2 and delta 0.5 give 11.
			float newVal = curVal + rate.getValue() * delta;
			val.setValue(newVal);
		}
	}

}
