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
	private PowerupSystem game;

	/**
	 * Prepare to set {@link VehicleSystem} values.
	 * @param game grandparent
	 */
	CameraZoomListener(final PowerupSystem game) {
		this.game = game;
	}

	@Override
	public final void show() {
		Engine e = game.getEngine();
		// The engine must contain a VehicleSystem.
		VehicleSystem engine = e.getSystem(VehicleSystem.class);
		// hide sets 350 no matter what the speed was before show.
		engine.scrollSpeed = 612.5f;
	}

	@Override
	public final void hide() {
		Engine e = game.getEngine();
		VehicleSystem engine = e.getSystem(VehicleSystem.class);
		engine.scrollSpeed = 350f;
	}

}
