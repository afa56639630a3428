package com.renlano.gameplay;

import com.renlano.core.Lifecycle;

/**
 * A lifecycle that does nothing on show or hide.
 */
final class NoOpTransitionListener implements Lifecycle {

	/**
	 * Create a listener that does nothing.
	 * 
	 * @param game parent, unused
	 */
	NoOpTransitionListener(final PowerupSystem game) {
	}

	@Override
	public final void show() {
		// do nothing
	}

	@Override
	public final void hide() {
		// do nothing
	}

}
