/*
 * Handler that draws nothing and needs no setup or teardown.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.renlano.core.Phase;
import com.renlano.core.EntityHandler;

/**
 * An EntityHandler which does nothing.
 */
final class IdleState implements EntityHandler {
    IdleState(StateRenderSystem owner) { }

    @Override
    public final void init() { }

    @Override
    public final void dispose() { }

    @Override
    public final void handle(Entity e) { }

    /**
     * StateRenderSystem starts each frame with this handler, so the first drawn entity's handler
     * is compared against Phase.idle.
     */
    @Override
    public final int getPriority() {
        return Phase.idle;
    }
}
