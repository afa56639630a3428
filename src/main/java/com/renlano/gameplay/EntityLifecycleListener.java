package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

/**
 * Keeps the render state of an entity in step with its addition to and
 * removal from the engine.
 */
final class EntityLifecycleListener implements EntityListener {

	/**
	 * Enclosing rendering state.
	 */
	private StateRenderSystem renderer;

	/**
	 * Set up the listener.
	 * @param renderer parent
	 */
	EntityLifecycleListener(final StateRenderSystem renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void entityAdded(final Entity entity) {
		// Render state is assigned when an entity joins the engine.
		renderer.assignState(entity);
	}

	@Override
	public final void entityRemoved(final Entity entity) {
		// The state is cleared when the entity leaves, so removed entities keep none.
		StateRenderSystem.clearState(entity);
	}

}
