package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.ValueComponent;
import com.renlano.core.Families;
import com.renlano.core.Interpolator;
import com.renlano.core.Mappers;
import com.renlano.game.GameScreen;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.LinkedList;
import java.util.List;

/**
 * EntitySystem which controls the movement of the player's vehicle as well as the scrolling of the
 * terrain system.
 */
public class VehicleSystem extends EntitySystem {
    TerrainSystem terrain;
    List<Entity> wheels;
    Engine engine;
    public float scrollSpeed;
    final Interpolator idleState;
    final Interpolator driveState;
    final Interpolator decelerateState;
    final Interpolator hopState;
    final Interpolator steadyState;
    final Entity vehicle;
    final Entity gun;
    private final MooPatrolGame game;
    private final GameScreen screen;
    Interpolator currentState;
    Interpolator motionState;
    private Interpolator crashState;
    private Interpolator slideRightState;
    private Interpolator slideLeftState;
    private BulletSpawner bulletSpawner;
    private float distance;
    private float scrollDelta;

    /**
     * Returns the tilt angle in radians of a body of the given width resting on the terrain at x.
     */
    float slopeAngle(final float x, final float width) {
        // A positive drop means the ground is lower under the front than under the back.
        final float drop = terrain.heightAt(x) - terrain.heightAt(x + width);
        // Gives asin(drop / hypotenuse). A drop of 10 over a width of 100 gives about 0.0996
        // radians. A width and drop of both zero gives NaN.
        return (float) Math.asin(drop / (float) Math.sqrt(drop * drop + width * width));
    }

    /**
     * Creates wheel entities spread along the vehicle based on its position and size.
     */
    private List<Entity> createWheels(final PositionComponent position, final SizeComponent size) {
        final List<Entity> wheels = new LinkedList<>();
        final RegionComponent wheelSprite = new RegionComponent("gameplay.atlas", "wheel");

        // Three wheels at 1/8, 3/8 and 5/8 of the body width. With a width of 160 they sit 20, 60
        // and 100 from the left.
        for (int i = 0; i < 3; i++) {
            // Each wheel gets its own position, value and timer, but all wheels share one sprite
            // component. They are placed on layer -1.
            wheels.add(new Entity()
                    .add(new PositionComponent(
                            position.getX() + (size.getWidth() / 4.0f) * (i + 0.5f),
                            position.getY(),
                            -1))
                    .add(new SizeComponent(wheelSprite.getRegion().getRegionWidth() / 2,
                                           wheelSprite.getRegion().getRegionHeight() / 2))
                    .add(wheelSprite)
                    .add(new ValueComponent(0))
                    .add(new TimerComponent())
                    .add(new ScriptComponent(new WheelSpinner(this))));
        }

        return wheels;
    }

    /**
     * Moves the vehicle and its wheels horizontally, as long as the vehicle stays on screen.
     */
    void moveHorizontally(final float dx) {
        final PositionComponent position = vehicle.getComponent(PositionComponent.class);
        final SizeComponent size = vehicle.getComponent(SizeComponent.class);
        final float newX = position.getX() + dx;
        // A move that would take the body past either screen edge is dropped entirely, not
        // clamped, and the wheels stay in step.
        if (!(newX < 0.0f) && !(newX > 800.0f - size.getWidth())) {
            position.setX(newX);
            for (final Entity wheel : wheels) {
                final PositionComponent wheelPosition = wheel.getComponent(PositionComponent.class);
                wheelPosition.setX(wheelPosition.getX() + dx);
            }
        }
    }

    public final float getDistance() {
        return distance;
    }

    @Override
    public void addedToEngine(final Engine engine) {
        this.engine = engine;
        // BulletSpawner and TerrainSystem must already be in the engine when this system is added.
        bulletSpawner = engine.getSystem(BulletSpawner.class);
        terrain = engine.getSystem(TerrainSystem.class);
        // Wheel positions are derived from the vehicle's own components.
        wheels = createWheels(Mappers.positionMapper.get(vehicle), Mappers.sizeMapper.get(vehicle));
        for (final Entity wheel : wheels) {
            engine.addEntity(wheel);
        }
    }

    public final void slideLeft() {
        currentState = slideLeftState.enter();
    }

    public final void slideRight() {
        currentState = slideRightState.enter();
    }

    /**
     * Starts a hop unless the vehicle is decelerating.
     */
    public final void hop() {
        // hopState only replaces motionState. The decelerateState comparison works because its
        // enter() returns the same instance.
        if (currentState != decelerateState) {
            motionState = hopState.enter();
        }
    }

    /**
     * Switches to the deceleration and crash states and shows the continue prompt, unless the vehicle
     * is already decelerating.
     */
    public final void crash() {
        // This guard lets the crash effects and the continue prompt run once, until the state
        // changes again.
        if (currentState != decelerateState) {
            game.config.onCrash();
            currentState = decelerateState.enter();
            motionState = crashState.enter();
            screen.showContinuePrompt();
        }
    }

    /**
     * Restores the rig to life for another run.
     */
    public final void restart() {
        // Speed and states go back to their constructor values.
        scrollSpeed = 350;
        currentState = steadyState.enter();
        motionState = driveState.enter();
        // The old wheels leave the engine before new ones are built at the vehicle's current
        // position.
        for (final Entity wheel : wheels) {
            engine.removeEntity(wheel);
        }
        wheels = createWheels(Mappers.positionMapper.get(vehicle), Mappers.sizeMapper.get(vehicle));

        engine.addEntity(vehicle);
        // The gun's script is dropped, and the vehicle gets a fresh timer and a PickupCheck
        // script.
        gun.remove(ScriptComponent.class);
        vehicle.add(new TimerComponent()).add(new ScriptComponent(new PickupCheck(this)));

        for (final Entity wheel : wheels) {
            engine.addEntity(wheel);
        }
    }

    public final void fireBullets() {
        // if the game state is decelerating, then bullet fire is inhibited
        if (currentState != decelerateState) {
            final PositionComponent pos = vehicle.getComponent(PositionComponent.class);
            final SizeComponent size = vehicle.getComponent(SizeComponent.class);
            // The first shot leaves at 42% of the width and 95% of the height and goes straight up
            // at 500 per second.
            bulletSpawner.fire(
                    pos.getX() + 0.42f * size.getWidth(),
                    pos.getY() + 0.95f * size.getHeight(),
                    pos.getX() + 0.42f * size.getWidth(),
                    pos.getY() + size.getHeight() + 500);
            // The second shot leaves the front bottom corner and goes right at 500 per second.
            bulletSpawner.fire(pos.getX() + size.getWidth(),
                               pos.getY(),
                               pos.getX() + size.getWidth() + 500,
                               pos.getY());
        }
    }

    /**
     * Scrolls the terrain and the obstacles, adds to the score and advances the vehicle states.
     *
     * @param delta Fraction of a second since the update has last been called
     */
    @Override
    public void update(final float delta) {
        // score increases proportional to the distance traveled
        scrollDelta += scrollSpeed * delta;
        // The score adds one point per 35 units scrolled. At speed 350 and a delta of 0.016, that
        // is 5.6 units and 0.16 points.
        engine.getSystem(HudSystem.class).addScore(scrollDelta / 35);
        terrain.scroll(scrollDelta);
        // Obstacles shift left by the same amount as the terrain.
        for (final Entity obstacle : engine.getEntitiesFor(Families.obstacleFamily)) {
            final PositionComponent p = obstacle.getComponent(PositionComponent.class);
            final SizeComponent s = obstacle.getComponent(SizeComponent.class);

            final float displacementX = p.getX() - scrollDelta;
            // if the obstacle is not too far behind to not need to be updated, update the position
            // otherwise, remove the entity from the engine
            if (displacementX > -s.getWidth()) {
                p.setX(displacementX);
            } else {
                engine.removeEntity(obstacle);
            }
        }

        distance += scrollDelta;
        // Resets the per-frame scroll to zero after it has been added to the total distance.
        scrollDelta -= scrollDelta;

        // advance the motion and vehicle states
        motionState.update(delta);
        currentState.update(delta);
    }

    public VehicleSystem(final MooPatrolGame game, final GameScreen screen) {
        // Each state is created once, and the fields hold those instances.
        idleState = new IdleMotion(this);
        driveState = new DrivingState(this);
        decelerateState = new DecelerationState(this);
        crashState = new ResetPhase(this);
        hopState = new JumpPhase(this);
        steadyState = new IdlePhase(this);
        slideRightState = new SlideRightPhase(this);
        slideLeftState = new SlideLeftPhase(this);
        scrollSpeed = 350;
        currentState = steadyState.enter();
        motionState = driveState.enter();
        distance = 0.f;
        scrollDelta = 0.0f;
        vehicle = screen.player;
        gun = screen.gun;
        this.game = game;
        this.screen = screen;
    }
}
