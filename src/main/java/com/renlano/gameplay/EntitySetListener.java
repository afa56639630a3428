package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

import java.util.Set;

/**
 * Track entities in an external set.
 */
public final class EntitySetListener implements EntityListener {

	/**
	 * Underlying structure to search.
	 */
	private Set<Entity> entitySet;

	/**
	 * Setup a set to search.
	 * @param entitySet to look through
	 */
	public EntitySetListener(final Set<Entity> entitySet) {
		// The set is shared with its owner, who sees every change the engine reports.
		this.entitySet = entitySet;
	}

	@Override
	public final void entityAdded(final Entity entity) {
		// A Set ignores duplicates, so an entity reported twice is held only once.
		entitySet.add(entity);
	}

	@Override
	public final void entityRemoved(final Entity entity) {
		entitySet.remove(entity);
	}

}
