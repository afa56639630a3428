package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.renlano.core.Mappers;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TextComponent;
import com.renlano.component.TimerComponent;

/**
 * Raises and enlarges a floating score label, then removes it once its timer passes 0.25.
 */
final class FloatingTextCallback implements ScriptCallback {

	/**
	 * To remove the text when done.
	 */
	private Engine engine;

	/**
	 * Prepare to move and grow the floating text.
	 * @param system parent
	 * @param engine to remove the text from
	 */
	FloatingTextCallback(final HudSystem system, final Engine engine) {
		this.engine = engine;
	}

	@Override
	public final void start() {
		// don't need anything
	}

	@Override
	public final void update(final Entity e, final float delta) {
		TimerComponent timer = e.getComponent(TimerComponent.class);
		float time = timer.getTime();
		PositionComponent position = Mappers.positionMapper.get(e);
		TextComponent text = Mappers.textMapper.get(e);
		// The rise per update grows with time, from 2 at time 0 to 3.125 at 0.25. It is not scaled
		// by delta.
		position.setY(position.getY() + (time + 1) *
			(time + 1) * 2);
		// The scale grows from .5 to about .625 by the time the label is removed.
		text.setScale(.5f + time / 2);
		if (time > .25f) {
			// Removal depends on the TimerComponent being advanced elsewhere; if it is not, the
			// label stays.
			engine.removeEntity(e);
		}
	}

}
