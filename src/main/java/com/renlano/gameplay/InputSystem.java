package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.renlano.core.Families;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.TriggerComponent;

/**
 * Handles keyboard and touch input for trigger entities.
 */
public final class InputSystem extends EntitySystem {

	/**
	 * Entities with a {@link TriggerComponent} that stay active while held.
	 */
	ImmutableArray<Entity> heldTriggers;

	/**
	 * Entities with a {@link OnceTriggerComponent}.
	 */
	ImmutableArray<Entity> onceTriggers;

	/**
	 * Reference to use for coordinate conversion.
	 */
	final Camera camera;

	/**
	 * Prepare to handle input.
	 * @param camera used for coordinate conversion from device space to game space
	 */
	public InputSystem(final Camera camera) {
		this.camera = camera;
	}

	@Override
	public final void addedToEngine(final Engine engine) {
		// Both arrays are fetched before the input processor is installed, because its callbacks
		// read them.
		onceTriggers = engine.getEntitiesFor(Families.onceTriggerFamily);
		heldTriggers = engine.getEntitiesFor(Families.triggerFamily);
		// This replaces any input processor set before.
		Gdx.input.setInputProcessor(inputHandler);
	}

	/**
	 * Apply every trigger that is currently fired or active.
	 */
	@Override
	public final void update(final float delta) {
		// it's pressed
		for (int i = 0; i < onceTriggers.size(); i++) {
			Entity trigger = onceTriggers.get(i);
			OnceTriggerComponent key = trigger.getComponent(OnceTriggerComponent.class);
			// One-shot triggers are applied on every update while hasFired is true; nothing here
			// clears it.
			if (key.hasFired()) {
				key.apply(delta, trigger);
			}
		}
		for (int i = 0; i < heldTriggers.size(); i++) {
			Entity trigger = heldTriggers.get(i);
			TriggerComponent key = trigger.getComponent(TriggerComponent.class);
			// Held triggers are applied on every update until a key release, a drag out or a touch
			// release deactivates them.
			if (key.isActive()) {
				key.apply(delta, trigger);
			}
		}
	}

	/**
	 * Scratch storage for touch coordinates converted to game space.
	 */
	Vector3 touchPoint = new Vector3();

	/**
	 * Handle the mess of user callbacks.
	 */
	private InputProcessor inputHandler = new InputHandler(this);

}
