/*
 * Base screen that owns an 800x480 orthographic camera and an Ashley engine, and runs every system
 * once per render call. Systems are added in a fixed order: the game's shared audio system,
 * timing, scripts, progress, then rendering. Input is not added at construction. FadeInEffect adds
 * inputSystem once the fade-in started by show() ends, and transitionTo removes it before fading
 * out, so input runs only between the two fades. Subclasses and the effect classes reach camera,
 * engine, game and inputSystem through package access.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.renlano.component.ColorsComponent;
import com.renlano.component.PendingTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.gameplay.InputSystem;
import com.renlano.gameplay.ProgressSystem;
import com.renlano.gameplay.ScriptSystem;
import com.renlano.gameplay.StateRenderSystem;
import com.renlano.gameplay.TimedEntitySystem;
import com.renlano.moopatrol.MooPatrolGame;

public class BaseScreen implements Screen {
    OrthographicCamera camera = new OrthographicCamera();
    /**
     * Built with the same camera the renderer uses, and kept out of the engine until the fade-in
     * finishes.
     */
    InputSystem inputSystem = new InputSystem(camera);
    final MooPatrolGame game;
    Engine engine;
    private StateRenderSystem renderSystem;

    public BaseScreen(MooPatrolGame game) {
        // y grows upward, and the view is 800 by 480 world units; the fade overlays take their
        // size from this viewport.
        camera.setToOrtho(false, 800, 480);
        this.game = game;
        engine = new Engine();

        renderSystem = new StateRenderSystem(camera);
        engine.addSystem(game.audio);
        engine.addSystem(new TimedEntitySystem());
        engine.addSystem(new ScriptSystem());
        engine.addSystem(new ProgressSystem());
        engine.addSystem(renderSystem);
    }

    /**
     * All four corners share one Color instance that starts opaque black, so when FadeInEffect
     * changes its alpha the whole overlay fades together. The overlay is placed at the camera
     * position at z -100.
     */
    protected void fadeIn() {
        Color color = new Color(0, 0, 0, 1);
        engine.addEntity(new Entity().add(
                new ColorsComponent().setColors(color, color, color, color))
                .add(new PositionComponent(camera.position.x, camera.position.y, -100))
                .add(new SizeComponent().setSize(camera.viewportWidth, camera.viewportHeight))
                .add(new PendingTag())
                .add(new ScriptComponent(new FadeInEffect(this, color))));
    }

    /**
     * The overlay starts fully transparent; FadeOutEffect raises its alpha and then switches to
     * screen.
     */
    protected void transitionTo(Screen screen) {
        Color color = new Color(0, 0, 0, 0);
        // Removed before the overlay is added, so this screen's input system no longer runs while
        // the fade-out plays.
        engine.removeSystem(inputSystem);
        engine.addEntity(new Entity().add(
                new ColorsComponent().setColors(color, color, color, color))
                .add(new PositionComponent().resetZ(-100))
                .add(new SizeComponent().setSize(camera.viewportWidth, camera.viewportHeight))
                .add(new PendingTag())
                .add(new ScriptComponent(new FadeOutEffect(this, color, screen))));
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float dt) {
        // Every system, including scripts, transitions and rendering, advances only through this
        // call.
        engine.update(dt);
    }

    @Override
    public void resize(int arg0, int arg1) {

    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // Each show starts a new fade-in, which adds the input system again when it ends.
        fadeIn();
    }

}
