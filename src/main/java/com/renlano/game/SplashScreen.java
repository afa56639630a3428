/*
 * An AboutScreen with one extra text entity at (70, 400) that types out a loading message. Its
 * TypewriterText script uses the TimerComponent on the same entity to time each character. The
 * intro screen is passed on to AboutScreen as the previous screen.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TimerComponent;
import com.renlano.moopatrol.MooPatrolGame;

public final class SplashScreen extends AboutScreen {
	/**
	 * Built once per screen and kept in a field, so its progress through the text persists across
	 * updates.
	 */
	private ScriptCallback typewriter = new TypewriterText(this);

	public SplashScreen(MooPatrolGame game, IntroScreen intro) {
		super(game, intro);
		engine.addEntity(new Entity().add(new PositionComponent(70, 400, 0))
				.add(new TextComponent("new", "").setScale(0.65f))
				.add(new TimerComponent()).add(new ScriptComponent(typewriter)));
	}
}
