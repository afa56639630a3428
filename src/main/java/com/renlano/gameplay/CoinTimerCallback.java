package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TimerComponent;

/**
 * Moves the coin count and its icon back up once its shared timer passes 3.
 */
final class CoinTimerCallback implements ScriptCallback {	
	/**
	 * Parent {@link HudSystem}
	 */
	private HudSystem hud;
	
	/**
	 * Timer used to determine how long the stuff stays on screen for.
	 */
	private TimerComponent timer;
	
	/**
	 * Prepare for movement.
	 * @param system to edit
	 * @param timer to reset
	 */
	CoinTimerCallback(final HudSystem system, final TimerComponent timer) {
		this.hud = system;
		this.timer = timer;
	}
	
	@Override
	public final void start() {
		// Resetting the shared timer restarts the delay before the coin count moves away.
		timer.reset(0f);
	}

	@Override
	public final void update(final Entity e, final float delta) {
		// Once past 3, both positions are set again on every update, not just once.
		if (timer.getTime() > 3) {
			Mappers.positionMapper.get(e).setY(530);
			Mappers.positionMapper.get(hud.coinIcon).setY(560);
		}
	}
	
}
