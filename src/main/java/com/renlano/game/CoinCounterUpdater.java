/*
 * Script that writes the current coin count from settings into the entity's TextComponent on every
 * update, so the label follows any change to the coins without needing an event.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.ScriptCallback;
import com.renlano.component.TextComponent;
import com.renlano.core.Mappers;

final class CoinCounterUpdater implements ScriptCallback {
	private IntroScreen screen;

	CoinCounterUpdater(IntroScreen intro) {
		this.screen = intro;
	}
	
	@Override
	public final void start() { 
	}
	
	@Override
	public final void update(Entity e, float dt) {
		TextComponent t = Mappers.textMapper.get(e);
		t.setText(Integer.valueOf(screen.game.settings.getCoins()).toString());
	}
}
