/*
 * Mirrors engine membership into ExplosionSystem.entities: each entity added to the listened
 * family is appended, and each removed one is taken out.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

final class EntityTracker implements EntityListener {
    private ExplosionSystem system;

    @Override
    public final void entityAdded(final Entity entity) {
        // Duplicates are not checked; List.remove takes out only the first match.
        system.entities.add(entity);
    }

    @Override
    public final void entityRemoved(final Entity entity) {
        system.entities.remove(entity);
    }

    EntityTracker(final ExplosionSystem system) {
        this.system = system;
    }
}
