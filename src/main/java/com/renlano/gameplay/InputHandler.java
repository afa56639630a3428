package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TriggerComponent;

/**
 * Forwards key and touch events to the triggers of an {@link InputSystem}.
 */
final class InputHandler extends InputAdapter {

	/**
	 * Link to filtered collections and camera for coordinate
	 * mapping.
	 */
	private InputSystem system;

	/**
	 * Create a linked {@link InputHandler}.
	 * @param system to receive events and map coordinates
	 */
	InputHandler(final InputSystem system) {
		this.system = system;
	}

	@Override
	public final boolean keyDown(final int keycode) {
		// Every one-shot trigger bound to this key fires. A null id list means the trigger takes
		// no keys.
		for (int i = 0; i < system.onceTriggers.size(); i++) {
			Entity entity = system.onceTriggers.get(i);
			OnceTriggerComponent trigger = entity.getComponent(OnceTriggerComponent.class);
			int[] ids = trigger.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						trigger.fire(true);
					}
				}
			}
		}
		// Held triggers become active on key down and stay active until keyUp for a matching key.
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
			int[] ids = trigger.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						trigger.setActive(true);
					}
				}
			}
		}
		// Returning the adapter's default does not mark the event as handled.
		return super.keyDown(keycode);
	}

	/**
	 * Deactivate the triggers bound to a released key.
	 * @param keycode released key
	 * @return the result of the default handler
	 */
	@Override
	public final boolean keyUp(final int keycode) {
		// Only held triggers react to a key release; one-shot triggers are left as they are.
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
			int[] ids = trigger.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						trigger.setActive(false);
					}
				}
			}
		}
		return super.keyUp(keycode);
	}

	/**
	 * Fire or activate every trigger under the touch.
	 * @param posX on the screen
	 * @param posY on the screen
	 * @param posId multi-touch id
	 * @param button mouse or keyboard button
	 * @return the result of the default handler
	 */
	@Override
	public final boolean touchDown(final int posX, final int posY, final int posId, final int button) {
		// The screen position is mapped to world space through the camera, reusing the shared
		// vector.
		system.camera.unproject((system.touchPoint.set(posX, posY, 0)));
		for (int i = 0; i < system.onceTriggers.size(); i++) {
			Entity entity = system.onceTriggers.get(i);
			// Triggers without size or position can never be hit.
			if (isInside(entity.getComponent(SizeComponent.class), entity.getComponent(PositionComponent.class), system.touchPoint)) {
				entity.getComponent(OnceTriggerComponent.class).fire(true);
			}
		}
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			if (isInside(entity.getComponent(SizeComponent.class), entity.getComponent(PositionComponent.class), system.touchPoint)) {
				TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
				trigger.setActive(true);
				// The pointer id is stored so that drag and release know which pointer holds the
				// trigger.
				trigger.setPointer(posId);
			}
		}
		return super.touchDown(posX, posY, posId, button);
	}

	/**
	 * Determine if a touch coordinate is inside the permitted size.
	 * @param size to compare
	 * @param position to determine boundaries
	 * @param touch coordinate
	 * @return true if the point is inside the coordinates
	 */
	private static boolean isInside(final SizeComponent size, final PositionComponent position, final Vector3 touch) {
		// Position is the lower-left corner here and the bounds are exclusive, so a touch exactly
		// on an edge misses.
		return size != null && position != null &&
			position.getX() < touch.x &&
			position.getX() + size.getWidth() > touch.x &&
			position.getY() < touch.y &&
			position.getY() + size.getHeight() > touch.y;
	}

	/**
	 * Release the trigger held by this pointer once the pointer leaves it;
	 * otherwise activate every trigger under the pointer.
	 * @param posX on the screen
	 * @param posY on the screen
	 * @param posId multi-touch id (assume 0 for mouse)
	 * @return the result of the default handler
	 * @see TriggerComponent
	 */
	@Override
	public final boolean touchDragged(final int posX, final int posY, final int posId) {
		// The screen position is mapped to world space again for this pointer.
		system.camera.unproject((system.touchPoint.set(posX, posY, 0)));
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
			// At most one trigger is released per drag event. After the first trigger this pointer
			// has left, the method returns without activating any others.
			if (posId == trigger.getPointer() &&
				!isInside(entity.getComponent(SizeComponent.class), entity.getComponent(PositionComponent.class), system.touchPoint)) {
				trigger.setActive(false);
				// -1 marks no holding pointer, because pointer ids start at 0.
				trigger.setPointer(-1);
				return super.touchDragged(posX, posY, posId);
			}
		}
		// This runs only when nothing was released. Every trigger under the pointer is activated
		// and taken over by it.
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			if (isInside(entity.getComponent(SizeComponent.class), entity.getComponent(PositionComponent.class), system.touchPoint)) {
				TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
				trigger.setActive(true);
				trigger.setPointer(posId);
			}
		}

		return super.touchDragged(posX, posY, posId);
	}

	/**
	 * Release any previously active {@link TriggerComponent}s.
	 * @param posX active pointer
	 * @param posY active pointer
	 * @param posId multi-touch identifier
	 * @param button click
	 * @return the result of the default handler
	 */
	@Override
	public final boolean touchUp(final int posX, final int posY, final int posId, final int button) {
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity entity = system.heldTriggers.get(i);
			TriggerComponent trigger = entity.getComponent(TriggerComponent.class);
			// Only triggers held by this pointer are released, and they lose its id.
			if (posId == trigger.getPointer()) {
				trigger.setActive(false);
				trigger.setPointer(-1);
			}
		}
		return super.touchUp(posX, posY, posId, button);
	}

}
