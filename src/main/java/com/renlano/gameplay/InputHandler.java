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
			Entity key = system.onceTriggers.get(i);
			OnceTriggerComponent key2 = key.getComponent(OnceTriggerComponent.class);
			int[] ids = key2.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						key2.fire(true);
					}
				}
			}
		}
		// Held triggers become active on key down and stay active until keyUp for a matching key.
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity key = system.heldTriggers.get(i);
			TriggerComponent key2 = key.getComponent(TriggerComponent.class);
			int[] ids = key2.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						key2.setActive(true);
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
			Entity key = system.heldTriggers.get(i);
			TriggerComponent key2 = key.getComponent(TriggerComponent.class);
			int[] ids = key2.getIds();
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					int id = ids[j];
					if (id == keycode) {
						key2.setActive(false);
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
			Entity trig = system.onceTriggers.get(i);
			// Triggers without size or position can never be hit.
			if (isInside(trig.getComponent(SizeComponent.class), trig.getComponent(PositionComponent.class), system.touchPoint)) {
				trig.getComponent(OnceTriggerComponent.class).fire(true);
			}
		}
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity trig = system.heldTriggers.get(i);
			if (isInside(trig.getComponent(SizeComponent.class), trig.getComponent(PositionComponent.class), system.touchPoint)) {
				TriggerComponent trig2 = trig.getComponent(TriggerComponent.class);
				trig2.setActive(true);
				// The pointer id is stored so that drag and release know which pointer holds the
				// trigger.
				trig2.setPointer(posId);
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
			Entity trig = system.heldTriggers.get(i);
			TriggerComponent trig1 = trig.getComponent(TriggerComponent.class);
			// At most one trigger is released per drag event. After the first trigger this pointer
			// has left, the method returns without activating any others.
			if (posId == trig1.getPointer() &&
				!isInside(trig.getComponent(SizeComponent.class), trig.getComponent(PositionComponent.class), system.touchPoint)) {
				trig1.setActive(false);
				// -1 marks no holding pointer, because pointer ids start at 0.
				trig1.setPointer(-1);
				return super.touchDragged(posX, posY, posId);
			}
		}
		// This runs only when nothing was released. Every trigger under the pointer is activated
		// and taken over by it.
		for (int i = 0; i < system.heldTriggers.size(); i++) {
			Entity trig = system.heldTriggers.get(i);
			if (isInside(trig.getComponent(SizeComponent.class), trig.getComponent(PositionComponent.class), system.touchPoint)) {
				TriggerComponent trig2 = trig.getComponent(TriggerComponent.class);
				trig2.setActive(true);
				trig2.setPointer(posId);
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
			Entity trig = system.heldTriggers.get(i);
			TriggerComponent trig2 = trig.getComponent(TriggerComponent.class);
			// Only triggers held by this pointer are released, and they lose its id.
			if (posId == trig2.getPointer()) {
				trig2.setActive(false);
				trig2.setPointer(-1);
			}
		}
		return super.touchUp(posX, posY, posId, button);
	}

}
