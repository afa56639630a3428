package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.renlano.core.Lifecycle;

/**
 * Raises the vehicle scroll speed while shown and restores it when hidden.
 */
final class CameraZoomListener implements Lifecycle {

	/**
	 * Parent system, to reach the engine.
	 */
	private PowerupSystem powerups;

	/**
	 * Prepare to set {@link VehicleSystem} values.
	 * @param powerups grandparent
	 */
	CameraZoomListener(final PowerupSystem powerups) {
		this.powerups = powerups;
	}

	@Override
	public final void show() {
		Engine engine = powerups.getEngine();
		// The engine must contain a VehicleSystem.
		VehicleSystem vehicle = engine.getSystem(VehicleSystem.class);
		// hide sets 350 no matter what the speed was before show.
		vehicle.scrollSpeed = 612.5f;
	}

	@Override
	public final void hide() {
		Engine engine = powerups.getEngine();
		VehicleSystem vehicle = engine.getSystem(VehicleSystem.class);
		vehicle.scrollSpeed = 350f;
	}

}
