package com.renlano.gameplay;

import com.renlano.core.Lifecycle;

/**
 * A lifecycle that does nothing on show or hide.
 */
final class NoOpStateListener implements Lifecycle {

	/**
	 * Create a listener that does nothing.
	 * @param powerups parent, unused
	 */
	NoOpStateListener(final PowerupSystem powerups) {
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
