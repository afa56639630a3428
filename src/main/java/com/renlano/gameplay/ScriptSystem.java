/*
 * Runs the script on each entity in the script family once per engine update, passing the entity
 * and frame time.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.renlano.core.Families;
import com.renlano.core.Mappers;
import com.renlano.component.ScriptComponent;

/**
 * Controls the {@link ScriptComponent}s.
 */
public final class ScriptSystem extends EntitySystem {

	@Override
	public final void update(final float delta) {
		// The family's entity list is fetched again from the engine on each update rather than
		// stored.
		ImmutableArray<Entity> scripted = getEngine().getEntitiesFor(Families.scriptFamily);
		for (Entity e : scripted) {
			ScriptComponent script = Mappers.scriptMapper.get(e);
			script.update(e, delta);
		}
	}

}
