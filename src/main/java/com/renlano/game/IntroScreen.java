/*
 * Builds the title screen as entities in an Ashley engine: a sky backdrop, fifty scattered stars,
 * earth, sun, a scripted ufo, title art and a row of buttons. Each button carries a
 * OnceTriggerComponent whose action is given this screen. render reads nextState once per frame,
 * switches screen or calls the GameListener, and then runs the engine. Music starts whenever the
 * screen fades in, which show triggers.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.renlano.component.ColorsComponent;
import com.renlano.component.FloatComponent;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PendingTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.ValueComponent;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.LinkedList;

public final class IntroScreen extends BaseScreen {
	/**
	 * Pending request read by render, which resets it to NONE before acting so each request is
	 * handled at most once.
	 */
	int nextState = Transition.NONE;

	@Override
	protected final void fadeIn() {
		super.fadeIn();
		// Because music starts here and not in the constructor, it starts on every call to show,
		// not only the first.
		game.audio.playMusic("chipnewk.mod");
	}

	@Override
	public final void show() {
		fadeIn();
	}

	private static Color skyColorLight = new Color(0.266666675F, 0.023529412F, 0.345098048F, 1.0F);
	private static Color skyColorMid = new Color(0.160784322F, 0.023529412F, 0.207843155F, 1.0F);
	private static Color skyColorDeep = new Color(0.113725494F, 0.023529412F, 0.141176477F, 1.0F);
	private static Color skyColorHaze = new Color(0.121568628F, 0.023529412F, 0.152941182F, 1.0F);

	public IntroScreen(MooPatrolGame gameArg) {
		super(gameArg);

		OrthographicCamera camera = this.camera;
		Engine engine = this.engine;

		// Full-viewport backdrop centred on the camera at depth 10; the colours go in as mid,
		// deep, haze, light, so reordering the arguments changes which tone fills each slot.
		engine.addEntity(
				new Entity()
					.add(new PendingTag())
					.add(new PositionComponent(camera.viewportWidth / 2, camera.viewportHeight / 2, 10))
					.add(new SizeComponent(camera.viewportWidth, camera.viewportHeight))
					.add(new ColorsComponent().setColors(skyColorMid, skyColorDeep,skyColorHaze, skyColorLight)));
	  
		LinkedList<Vector3> positions = new LinkedList<Vector3>();

		// Rejection sampling: each candidate gets a size from 18 to 46 and a position that keeps
		// it inside 800x480, and i only advances when the candidate clears every accepted star, so
		// the loop runs until fifty fit.
		for (int i = 0; i < 50;) {
			float minSize = 18;
			float variableSize = 28;
			float size = minSize + (float) Math.random() * variableSize;
			float x = (800 - size) * (float) Math.random();
			float y = (480 - size) * (float) Math.random();

			boolean isValid = true; // assume new position is valid until proven otherwise

			// check if the new position is too close to any existing positions
			for (Vector3 position : positions) {
				// using the formula: distance = sqrt((x1-x2)^2 + (y1-y2)^2) < radius1 + radius2
				// squaring the right side to get avoid the slower sqrt operation on the left
				double distance = Math.pow(position.x - x, 2) + Math.pow(position.y - y, 2);
				// Each size acts as a radius around its stored point; e.g. an accepted star at
				// (100,100) of size 20 and a candidate of size 30 at (130,120) give 900+400=1300
				// against 50²=2500, so the candidate is dropped.
				double minDistance = Math.pow(position.z + size, 2);
				if (distance < minDistance) {
					isValid = false;
					break;
				}
			}

			if (isValid) {
				positions.add(new Vector3(x, y, size)); // add the new position to the list
				i++; // increment counter only when a new position is added
			}
		}

		for (Vector3 position : positions) {
			int frame = (int) (Math.random() * 100) % 4;
			// z carries the star's size into both the SizeComponent and the ValueComponent; the
			// frame is 0 to 3 and the float amount is between 5 and 20.
			engine.addEntity(new Entity()
					.add(new SizeComponent(position.z, position.z))
					.add(new RegionComponent("intro.atlas", "star", frame))
					.add(new PositionComponent(position.x, position.y, 0))
					.add(new ValueComponent(position.z))
					.add(new FloatComponent(5 + (float) Math.random() * 15))

					);
		}


		float earthX = 560;
		float earthSize = 320; 
		// Earth sits at y -120 with size 320, so part of it hangs below the bottom edge.
		engine.addEntity(new Entity()
			.add(new PositionComponent(earthX,-120, 0))
			.add(new SizeComponent(earthSize, earthSize))
			.add(new ValueComponent(20))
			.add(new RegionComponent("intro.atlas", "earth")));
		  
		// The overlay is 810x490 at (-5,-5), overhanging the 800x480 area by five units per side,
		// at depth -100.
		engine.addEntity(new Entity()
		.add(new PositionComponent(-5,-5, -100))
		.add(new SizeComponent(810, 490))
		.add(new RegionComponent("intro.atlas", "overlay")));
		  

	
		// Integer division gives x -160, y 320 and a 320x320 sun, partly off the left edge;
		// 160/100f*3 sets its float amount to 4.8.
		engine.addEntity(new Entity()
			.add(new PositionComponent(-480/3,480/3*2, 0))
			.add(new ValueComponent(0))
			.add(new SizeComponent(480/3*2, 480/3*2))
			.add(new RegionComponent("intro.atlas", "sun"))
			.add(new FloatComponent(160/100f*3))
		);

		engine.addEntity(new Entity()
			.add(new PositionComponent(0, 0, 0))
			.add(new SizeComponent(218.181818f, 123.966934f))
			.add(new RegionComponent("intro.atlas", "ufo"))
			.add(new ValueComponent(0))
			.add(new ScriptComponent(new SineWaveMover(this)))
		);

		// The three moo frames shrink from 128 to 108.8 (0.85 of it) to 96 (0.75) from left to
		// right.
		engine.addEntity(new Entity()
			.add(new PositionComponent(248, 307.2f, 0))
			.add(new SizeComponent(128, 128))
			.add(new RegionComponent("intro.atlas", "moo", 0))
			);
		engine.addEntity(new Entity()
			.add(new PositionComponent(376, 320, 0))
			.add(new SizeComponent(108.8f, 108.8f))
			.add(new RegionComponent("intro.atlas", "moo", 1))
			);
		engine.addEntity(new Entity()
			.add(new PositionComponent(484.8f, 326.4f, 0))
			.add(new SizeComponent(96, 96))
			.add(new RegionComponent("intro.atlas", "moo", 2))
			);
		
		float patrolX = 365.14285f;
		float patrolY = 296;
		float patrolAngle = -70;
		int max = 6;
		// Six patrol frames on a rising diagonal: x steps 40 and y steps 10 per index, so frame 5
		// lands near (565.1, 346), each holding -70 in its ValueComponent.
		for (int i = 0; i < max; i++) {
			engine.addEntity(new Entity()
				.add(new PositionComponent(patrolX, patrolY + i * 10, 0))
				.add(new SizeComponent(53.333332f, 53.333332f))
				.add(new ValueComponent(patrolAngle))
				.add(new RegionComponent("intro.atlas", "patrol", i))
				);
			patrolX += 40;
		}

		engine.addEntity(new Entity()
			.add(new PositionComponent(300f, 50, 0))
			.add(new SizeComponent(200f, 100f))
			.add(new RegionComponent("intro.atlas", "play"))
			.add(new OnceTriggerComponent(new SetModePlayAction(this), Input.Keys.ENTER)));

		// With no region, position or size, this entity only binds BACK and ESCAPE to QuitAction;
		// it pairs with MooPatrolGame catching the back key.
		engine.addEntity(new Entity()
			.add(new OnceTriggerComponent(new QuitAction(this), Input.Keys.BACK, Input.Keys.ESCAPE)));

		// Both regions are built up front and handed to SoundToggleAction so it can swap them; the
		// entity starts with whichever one matches the saved sound setting.
		RegionComponent onRegionComponent = new RegionComponent("intro.atlas", "soundon");
		RegionComponent offRegionComponent = new RegionComponent("intro.atlas", "soundoff");
		// Width keeps the soundon region's aspect at height 72, e.g. a 64x48 region gives 72/48*64
		// = 96; the icon buttons below all reuse this same ratio.
		engine.addEntity(new Entity()
				.add(new PositionComponent(700, 60, 0))
				.add(new SizeComponent(
					72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
					72))
				.add(game.settings.isSoundOn() ? onRegionComponent : offRegionComponent)
				.add(new OnceTriggerComponent(new SoundToggleAction(this, onRegionComponent, offRegionComponent))));

		engine.addEntity(new Entity()
			.add(new PositionComponent(520, 60, 0))
			.add(new SizeComponent(
				72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
				72))
				.add(new RegionComponent("intro.atlas", "about"))
			.add(new OnceTriggerComponent(new SetModeAboutAction(this))));

		engine.addEntity(new Entity()
			.add(new PositionComponent(60.000004f, 60, 0))
			.add(new SizeComponent(
				72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
				72))
			.add(new RegionComponent("intro.atlas", "leaderboard"))
			.add(new OnceTriggerComponent(new SetModeScoresAction(this)))
			.add(new ScriptComponent(new LeftPanelSlider(this))));

		engine.addEntity(new Entity()
			.add(new PositionComponent(610, 60, 0))
			.add(new SizeComponent(
				72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
				72))
			.add(new RegionComponent("intro.atlas", "moreGames"))
			.add(new OnceTriggerComponent(new PlaySoundAndResetAction(this))));

		engine.addEntity(new Entity()
			.add(new PositionComponent(180, 60, 0))
			.add(new SizeComponent(
				72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
				72))
			.add(new RegionComponent("intro.atlas", "achievement"))
			.add(new OnceTriggerComponent(new SetModeHelpAction(this)))
			.add(new ScriptComponent(new RightPanelSlider(this))));

		// The coin icon comes from gameplay.atlas, so that atlas is needed on the title screen
		// too.
		engine.addEntity(new Entity()
			.add(new PositionComponent(640, 400, 0))
			.add(new SizeComponent(30f, 30f))
			.add(new RegionComponent("gameplay.atlas", "coin", 0)));

		engine.addEntity(new Entity()
			.add(new PositionComponent(680, 432, 0))
			.add(new SizeComponent(
				72 / (float) onRegionComponent.getRegion().getRegionHeight() * onRegionComponent.getRegion().getRegionWidth(),
				72))
			.add(new TextComponent("rounds64", "").setScale(0.65f))
			.add(new ScriptComponent(new CoinCounterUpdater(this))));

		float areaWidth = 160;
		float areaHeight = 48;

		// This invisible 160x48 hit area starting at (640,384) spans the coin icon at (640,400),
		// so tapping the coin display opens upgrades.
		engine.addEntity(new Entity()
		.add(new PositionComponent(640, 384, 0))
		.add(new SizeComponent(areaWidth, areaHeight))
		.add(new OnceTriggerComponent(new SetModeUpgradesAction(this))));

	}

	@Override
	public final void render(float delta) {

		// check if the current state has advanced to one we recognize
		switch (nextState) {

		case Transition.PLAY:
			// set the state flag back to 0 for the next time around
			nextState = Transition.NONE;
			// create and transition to the appropriate screen according to state flag
			transitionTo(new GameScreen(game, this));
			break;
		case Transition.UPGRADE:
			// set the state flag back to 0 for the next time around
			nextState = Transition.NONE;
			// create and transition to the appropriate screen according to state flag
			transitionTo(new UpgradeScreen(game, this));
			break;
		// Achievements and leaderboard stay on this screen and hand off to the GameListener
		// instead of transitioning.
		case Transition.ACHIEVEMENTS:
			// set the state flag back to 0 for the next time around
			nextState = Transition.NONE;
			game.config.showAchievements();
			break;
		case Transition.LEADERBOARD:
			// set the state flag back to 0 for the next time around
			nextState = Transition.NONE;
			game.config.showLeaderboard();
			break;
		case Transition.ABOUT:
			// set the state flag back to 0 for the next time around
			nextState = Transition.NONE;
			// create and transition to the appropriate screen according to state flag
			transitionTo(new SplashScreen(game, this));
			break;
		default:
			break;
		}

		engine.update(delta);
	}
	
}
