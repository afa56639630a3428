package com.renlano.gameplay;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.renlano.component.PositionComponent;

import java.util.Comparator;

/**
 * Determines which {@link Entity} should be rendered first via
 * their z coordinates.
 */
final class DepthComparator implements Comparator<Entity> {

	/**
	 * Mapper for depth coordinates.
	 */
	private ComponentMapper<PositionComponent> cm;

	/**
	 * Quickly map the z coordinate.
	 */
	DepthComparator() {
		// Every compared entity must have a PositionComponent.
		cm = ComponentMapper.getFor(PositionComponent.class);
	}

	@Override
	public final int compare(final Entity o1, final Entity o2) {
		// Sorts by descending z, so larger z comes first. signum turns the float difference into
		// -1, 0 or 1; a plain cast would truncate a difference of 0.5 to 0.
		return (int) Math.signum(cm.get(o2).getZ() - cm.get(o1).getZ());
	}

}
