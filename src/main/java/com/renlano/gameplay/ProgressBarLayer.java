/*
 * Draws gauge entities as bars split into a filled part and an empty part, using the renderer's
 * shared shape renderer. The handler's calls run in a fixed order: init opens the shape batch with
 * alpha blending, handle draws both parts of one gauge, and dispose ends the batch. Its priority
 * places it in the shapes phase.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.renlano.core.EntityHandler;
import com.renlano.core.Mappers;
import com.renlano.core.Phase;
import com.renlano.component.GaugeComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.component.VisibleTag;

/**
 * A handler that renders a filled and an empty part of a gauge with the
 * shape renderer. They do not support textures.
 * @see StateRenderSystem
 */
final class ProgressBarLayer implements EntityHandler {

	/**
	 * Enclosing state.
	 */
	private StateRenderSystem renderer;

	/**
	 * Set up the render.
	 * @param renderer parent
	 */
	ProgressBarLayer(final StateRenderSystem renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void init() {
		renderer.shapes.setAutoShapeType(true);
		renderer.shapes.begin();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void handle(final Entity e) {
		GaugeComponent fill = Mappers.gaugeMapper.get(e);
		PositionComponent r1 = Mappers.positionMapper.get(e);
		SizeComponent size = Mappers.sizeMapper.get(e);
		ValueComponent val = Mappers.valueMapper.get(e);
		VisibleTag visibleTag = Mappers.visibleMapper.get(e);
		// Unlike the color rect layer, the position here is the bar's lower-left corner.
		renderer.shapes.set(ShapeType.Filled);
		// The filled part is the width times the gauge's fill; with width 200 and fill 0.25 it is
		// 50 wide.
		renderer.shapes.rect(
			r1.getX(), r1.getY(),
			size.getWidth() / 2, size.getHeight() / 2,
			size.getWidth() * fill.getFill(), size.getHeight(),
			visibleTag == null ? 1 : 0, visibleTag == null ? 1 : 0, val == null ? 0 : val.getValue(),
			fill.getFillColor(), fill.getFillColor(), fill.getFillColor(), fill.getFillColor());
		// The empty part starts where the filled part ends and covers the rest, 150 wide in the
		// example. Its origin's x is shifted left by the filled width, 100 - 50 = 50, so its pivot
		// lands at x + 100, the same point as the filled part's. Both halves therefore rotate and
		// scale together about the center of the whole bar.
		renderer.shapes.rect(
			r1.getX() + size.getWidth() * fill.getFill(), r1.getY(),
			size.getWidth() / 2 - size.getWidth() * fill.getFill(), size.getHeight() / 2,
			size.getWidth() * (1 - fill.getFill()), size.getHeight(),
			visibleTag == null ? 1 : 0, visibleTag == null ? 1 : 0, val == null ? 0 : val.getValue(),
			fill.getEmptyColor(), fill.getEmptyColor(), fill.getEmptyColor(), fill.getEmptyColor());
	}

	@Override
	public final void dispose() {
		renderer.shapes.end();
	}

	@Override
	public final int getPriority() {
		return Phase.shapes;
	}

}
