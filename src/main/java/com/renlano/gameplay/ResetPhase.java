package com.renlano.gameplay;

import com.renlano.core.Interpolator;
import com.renlano.component.CollectibleTag;
import com.renlano.component.ScriptComponent;

/**
 * Interpolator implementing vehicle explosion and reset phase.
 */
final class ResetPhase implements Interpolator {
    private VehicleSystem owner;

    ResetPhase(VehicleSystem owner) {
        this.owner = owner;
    }

    /**
     * The whole reset happens on entry: explode, drop the tag, then start the wheels and the
     * gun hovering, each with its own scale; the sign of a scale sets which way that part
     * drifts.
     */
    @Override
    public final Interpolator enter() {
        owner.engine.getSystem(ExplosionSystem.class).explode(owner.vehicle);
        owner.vehicle.remove(CollectibleTag.class);
        // wheels must hold at least three entities.
        owner.wheels.get(0).add(new ScriptComponent(new HoverMotion(owner, -1.6f)));
        owner.wheels.get(1).add(new ScriptComponent(new HoverMotion(owner, 0.4f)));
        owner.wheels.get(2).add(new ScriptComponent(new HoverMotion(owner, 1.3f)));
        owner.gun.add(new ScriptComponent(new HoverMotion(owner, -1.2f)));
        return this;
    }

    /**
     * Does nothing; this phase acts only in enter.
     */
    @Override
    public final void update(float dt) { }
}
