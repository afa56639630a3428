/*
 * Draws filled, four-cornered colored rectangles for entities through the renderer's shared shape
 * renderer. The handler's calls run in a fixed order: init opens the shape batch and sets up alpha
 * blending, handle draws one entity per call, and dispose ends the batch. Its priority places it
 * in the shapes phase.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.renlano.core.EntityHandler;
import com.renlano.core.Mappers;
import com.renlano.core.Phase;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.component.VisibleTag;

/**
 * A handler that renders solid colors with the shape renderer. They
 * do not support textures.
 * @see StateRenderSystem
 */
final class ColorRectLayer implements EntityHandler {

	/**
	 * Enclosing state.
	 */
	private StateRenderSystem renderer;

	/**
	 * Set up the render.
	 * @param renderer parent
	 */
	ColorRectLayer(final StateRenderSystem renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void init() {
		// Auto shape type lets handle switch to Filled with set() after begin().
		renderer.shapes.setAutoShapeType(true);
		renderer.shapes.begin();
		// Blending by source alpha lets translucent corner colors mix with what was drawn before.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void handle(final Entity e) {
		// Only entities that carry a pending component are drawn; all others are skipped.
		if (Mappers.pendingMapper.get(e) != null) {
			Color[] colors = Mappers.colorsMapper.get(e).getColors();
			PositionComponent rect = Mappers.positionMapper.get(e);
			SizeComponent size = Mappers.sizeMapper.get(e);
			ValueComponent val = Mappers.valueMapper.get(e);
			VisibleTag visibleTag = Mappers.visibleMapper.get(e);
			renderer.shapes.set(ShapeType.Filled);
			// The position is the rectangle's center, so a 40x20 rect at (100,50) starts at
			// (80,40). The origin is half the size, so scale and the value's rotation act about
			// that center. Without a VisibleTag the scale is 1; with one it is 0. The colors array
			// needs at least four entries, one per corner.
			renderer.shapes.rect(
				rect.getX() - size.getWidth() / 2, rect.getY() - size.getHeight() / 2,
				size.getWidth() / 2, size.getHeight() / 2,
				size.getWidth(), size.getHeight(),
				visibleTag == null ? 1 : 0, visibleTag == null ? 1 : 0, val == null ? 0 : val.getValue(),
				colors[0], colors[1], colors[2], colors[3]);
		}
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
