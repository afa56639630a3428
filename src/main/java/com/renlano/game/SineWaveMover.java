/*
 * Script that moves an entity right at 25 units per second along a cosine path. When x passes 800
 * it wraps back to about -363.6. It also writes a value derived from the same phase into the
 * entity's ValueComponent.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector3;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ValueComponent;

final class SineWaveMover implements ScriptCallback {

	SineWaveMover(IntroScreen intro) {}

	@Override
	public final void start() {
	}

	@Override
	public final void update(Entity e, float dt) {
		PositionComponent p = e.getComponent(PositionComponent.class);
		ValueComponent v = e.getComponent(ValueComponent.class);
		Vector3 pv = p.getVector();
		pv.x += 25*dt;
		if (pv.x > 800) {
			pv.x = -800 / 2.2f;
		}
		// y = 800/4.75 + 40*cos(x/20), which swings about 40 around 168.4. For example, x=0 gives
		// about 208.4.
		pv.y = 800 / 4.75f + (float)(100 * .4f * Math.cos(pv.x/20));
		// The value is -25*sin(x/20): 0 at x=0 and close to -25 near x=31.4.
		v.setValue((float)-Math.sin(pv.x/20) * 25);
	}	

}
