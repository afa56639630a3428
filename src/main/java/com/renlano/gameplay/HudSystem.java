package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.core.Mappers;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TimerComponent;
import com.renlano.moopatrol.MooPatrolGame;

/**
 * HUD elements: the score label and the coin counter with its icon.
 */
public class HudSystem extends EntitySystem {

	/**
	 * Current score.
	 */
	private float score;

	/**
	 * Enclosing game.
	 */
	private final MooPatrolGame game;

	/**
	 * Label showing the score.
	 */
	private Entity scoreLabel;

	/**
	 * Label showing the coin count.
	 */
	private Entity coinLabel;

	/**
	 * Create the HUD entities.
	 * @param game that spawned this {@link HudSystem}
	 */
	public HudSystem(final MooPatrolGame game) {
		this.game = game;

		this.score = 0;
		// The score is shown as eight zero-padded digits with no decimals; 1234.6 becomes
		// 00001235.
		scoreLabel = new Entity()
			.add(new PositionComponent(266, 95, 0))
			.add(new TextComponent("rounds64", String.format("%08.0f", score)).setScale(.75f));
		// The same timer instance goes into both the label and its callback, so the callback's
		// reset restarts the timer the label carries.
		TimerComponent t = new TimerComponent();
		coinLabel = new Entity()
			.add(new PositionComponent(700, 530, 0))
			.add(new TextComponent("rounds64", String.format("%d", game.settings.getCoins())).setScale(.5f))
			.add(t)
			.add(new ScriptComponent(new CoinTimerCallback(this, t)));

		// The icon sits 30 units left of the coin count, at the same height.
		coinIcon = new Entity()
			.add(new PositionComponent(670, 530, 0))
			.add(new SizeComponent(25, 25))
			.add(new RegionComponent("gameplay.atlas", "coin", 0));
	}

	/**
	 * Icon shown next to the coin count.
	 */
	Entity coinIcon;

	/**
	 * Update the coin count and move it with its icon into view; the
	 * label's script moves them away again after a while.
	 */
	public final void refresh() {
		// The coin count is only reread from the settings here.
		Mappers.textMapper.get(coinLabel).setText(String.format("%d", game.settings.getCoins()));
		Mappers.scriptMapper.get(coinLabel).start();
		// The label and icon move down into view; CoinTimerCallback sets them back to 530 and 560
		// later.
		Mappers.positionMapper.get(coinLabel).setY(465);
		Mappers.positionMapper.get(coinIcon).setY(440);
	}

	/**
	 * Add some points to the score and update the score label.
	 * @param points to add to the score
	 */
	public final void addScore(final float points) {
		score += points;
		// This uses the same eight-digit format as the constructor so the label width stays fixed.
		scoreLabel.getComponent(TextComponent.class).setText(String.format("%08.0f", score));
	}

	/**
	 * Show a floating label with the points above an entity and add them
	 * to the score. Nothing happens unless the points are positive.
	 * @param anchor cause of change (e.g. obstacle hit)
	 * @param diff amount to add and show
	 */
	public final void spawnFloatingText(final Entity anchor, final float diff) {
		// Zero and negative amounts add no score and show no label.
		if (diff <= 0) {
			return;
		}
		Engine e = getEngine();
		Entity text = new Entity();
		PositionComponent anchorPos = Mappers.positionMapper.get(anchor);
		PositionComponent position = new PositionComponent(anchorPos);
		SizeComponent size = Mappers.sizeMapper.get(anchor);
		// The label starts at the anchor's top edge, centred horizontally. An anchor at (100, 50)
		// with size 40x20 gives (120, 70).
		position.setY(position.getY() + size.getHeight()).setX(position.getX() + size.getWidth() / 2);
		text.add(position).add(new TextComponent("rounds64", String.format("%.0f", diff))
			.setScale(.5f).setCentered(true))
			.add(new TimerComponent())
			.add(new ScriptComponent(new FloatingTextCallback(this, e)));
		// The score is raised through addScore so the score label stays in step.
		e.addEntity(text);
		addScore(diff);
	}

	@Override
	public void addedToEngine(final Engine engine) {
		// The HUD entities are built in the constructor but only enter the engine here.
		engine.addEntity(scoreLabel);
		engine.addEntity(coinIcon);
		engine.addEntity(coinLabel);
	}

	/**
	 * Submit the score, if the game allows it.
	 */
	public final void submitScore() {
		if (game.config.canSubmitScore()) {
			// The cast to long drops any fraction of the score.
			game.config.submitScore((long) score);
		}
	}

}
