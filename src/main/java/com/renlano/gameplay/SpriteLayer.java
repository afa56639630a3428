/*
 * Draws texture regions for entities through the renderer's shared sprite batch. The handler's
 * calls run in a fixed order: init begins the batch, handle draws one entity per call, and dispose
 * ends it. Its priority places it in the sprite batch phase.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.EntityHandler;
import com.renlano.core.Mappers;
import com.renlano.core.Phase;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.component.VisibleTag;

/**
 * A handler that renders texture regions with the sprite batch.
 * @see StateRenderSystem
 */
final class SpriteLayer implements EntityHandler {

	/**
	 * Enclosing state.
	 */
	private StateRenderSystem renderer;

	/**
	 * Set up the renderer.
	 * @param renderer parent
	 */
	SpriteLayer(final StateRenderSystem renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void init() {
		renderer.batch.begin();
	}

	@Override
	public final void handle(final Entity e) {
		PositionComponent rect = Mappers.positionMapper.get(e);
		SizeComponent size = Mappers.sizeMapper.get(e);
		RegionComponent region = Mappers.regionMapper.get(e);
		ValueComponent val = Mappers.valueMapper.get(e);
		VisibleTag visibleTag = Mappers.visibleMapper.get(e);
		// Entities whose region has not been resolved are skipped rather than drawn.
		if (region.getRegion() != null) {
			// The position is the lower-left corner, and the origin at half the size makes scale
			// and the value's rotation act about the sprite's center. Without a VisibleTag the
			// scale is 1; with one it is 0. With no value component the rotation is 0.
			renderer.batch.draw(region.getRegion(),
				rect.getX(), rect.getY(),
				size.getWidth() / 2, size.getHeight() / 2,
				size.getWidth(), size.getHeight(),
				visibleTag == null ? 1 : 0, visibleTag == null ? 1 : 0, val == null ? 0 : val.getValue());
		}
	}

	@Override
	public final void dispose() {
		renderer.batch.end();
	}

	@Override
	public final int getPriority() {
		return Phase.spriteBatch;
	}

}
