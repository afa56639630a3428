/*
 * Script that reveals a fixed text one character at a time with a blinking cursor. The entity's
 * TimerComponent sets the pace of the characters, and the field elapsed sets the cursor's blink.
 * Each printed character plays a blip. After the last character, the shown text is emptied and
 * typing starts over.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TextComponent;
import com.renlano.component.TimerComponent;
import com.renlano.core.Mappers;

final class TypewriterText implements ScriptCallback {
	private SplashScreen screen;
	private String text;
	private String shownText;
	private float elapsed;
	private float charDelay;
	private int index;
	private String cursor;
	
	TypewriterText(SplashScreen root) {
		screen = root;
		text = "Loading System ±.±.±.±±±\n"
				+ "GFX  : nordix±±\n"
				+ "MUSIC: melofy±\n"
				+ "CODE : nordix \n"
				+ "       codrik±±\n"
				+ "-------\n"
				+ "http://studio.example/±±±±±±±±±±±±\n";
		shownText = "";
		charDelay = 0.1f;
		index = 0;
		cursor = "";
	}
	
	@Override
	public final void start() {
	}

	@Override
	public final void update(Entity e, float dt) {
		float stepTime = e.getComponent(TimerComponent.class).getTime();
		elapsed += dt;
		// The cursor switches between "_" and "" every 0.2 s, independent of the character timer.
		if (elapsed > 0.2f) {
			elapsed = 0.0f;
			cursor = "".equals(cursor) ? "_" : "";
		}
		if (stepTime > charDelay) {
			// Set back to 0.1 before the character is read, so a ± lengthens only the wait before
			// the next step.
			charDelay = 0.1f;
			char c = text.charAt(index);
			switch (c) {
			// '±' is not printed, it only makes the next pause longer
			case '±':
				charDelay = 0.4f;
				break;
			default:
				screen.game.audio.playBlip();
				shownText += c;
			}
			// Once the last character has been handled, index returns to 0 and the shown text is
			// cleared, so the message loops.
			if (index == text.length() - 1) {
				index = 0;
				shownText = "";
			} else {
				index += 1;
			}
			e.getComponent(TimerComponent.class).reset(0);
		}
		TextComponent label = Mappers.textMapper.get(e);
		label.setText(shownText + cursor);
	}
}
