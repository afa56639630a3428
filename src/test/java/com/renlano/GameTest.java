/*
 * Base for the game tests: startGdx installs, once per JVM, a headless application with mocked GL,
 * graphics, input, audio and net, and startGame builds a fresh MooPatrolGame around a spied
 * DesktopLauncher before each test. Tests advance time only through frames and seconds, which
 * render the current screen at a fixed 1/60 s step. They drive input through key and touch on the
 * processor the game registered. The mocks are static and shared, so startGame clears their
 * recorded calls; sounds are cached by file name so a test can verify the same Sound the game
 * played.
 */
package com.renlano;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renlano.component.TextComponent;
import com.renlano.moopatrol.MooPatrolGame;
import com.renlano.moopatrol.desktop.DesktopLauncher;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.Mockito;

/**
 * Runs the game on the headless backend with the real assets: a GL20 whose shaders compile and
 * whose textures have handles of their own, an 800x480 screen, input captured from the game's own
 * processor and one mock Sound per file.
 * Each test starts from cleared settings with the launcher signed in.
 */
public abstract class GameTest {
    /**
     * Fixed frame step; seconds converts durations into frame counts with it.
     */
    protected static final float FRAME = 1 / 60f;
    protected static final Map<String, Sound> sounds = new HashMap<>();
    private static InputProcessor processor;
    /**
     * Set on the first call so the Gdx singletons are replaced only once; later tests reuse them.
     */
    private static boolean started;
    /**
     * Counter behind glGenTexture, so every created texture gets its own handle starting at 1;
     * GameScreenTest checks bound handles against these.
     */
    private static int textures;

    protected GoogleApiClient client;
    protected DesktopLauncher launcher;
    protected MooPatrolGame game;

    private static void startGdx() {
        if (started) {
            return;
        }
        started = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // With a negative interval the headless loop does not call render, so the game advances
        // only through frames().
        config.renderInterval = -1;
        // Spied so tests can verify log and exit calls while the real application methods still
        // run.
        Gdx.app = spy(new HeadlessApplication(new ApplicationAdapter() { }, config));
        // Every GL call returns Mockito defaults except for the answers below.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            // A nonzero id makes shaders, programs and buffers look created.
            if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenBuffer")) {
                return 1;
            }
            if (name.equals("glGenTexture")) {
                return ++textures;
            }
            // Writes 1 for compile and link status and 0 for any other query, so shader
            // compilation and linking report success.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                ((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            return RETURNS_DEFAULTS.answer(invocation);
        });
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(800);
        when(graphics.getHeight()).thenReturn(480);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        // Captures the processor the game installs, so key and touch can call it directly.
        doAnswer(invocation -> processor = invocation.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        Audio audio = mock(Audio.class);
        // Each file name maps to one cached mock, so loading the same file twice gives the same
        // Sound.
        when(audio.newSound(any())).thenAnswer(invocation -> sound(((FileHandle) invocation.getArgument(0)).name()));
        AudioDevice device = mock(AudioDevice.class);
        // Each writeSamples call sleeps 20 ms, so a thread feeding the device does not spin; an
        // interrupt is set again so that thread can still see it and stop.
        doAnswer(invocation -> {
            try {
                Thread.sleep(20);
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
            return null;
        }).when(device).writeSamples(any(float[].class), anyInt(), anyInt());
        when(audio.newAudioDevice(anyInt(), anyBoolean())).thenReturn(device);
        Gdx.audio = audio;
        Gdx.net = mock(Net.class);
    }

    @BeforeEach
    public void startGame() {
        startGdx();
        // The spies and mocks outlive each test, so calls recorded by earlier tests are cleared
        // before anything is verified.
        clearInvocations(Gdx.app, Gdx.net, Gdx.input);
        sounds.values().forEach(Mockito::clearInvocations);
        // Clearing and flushing the settings preferences gives each game a fresh start, e.g. a
        // coin counter of "0" on the intro.
        Gdx.app.getPreferences("settings").clear();
        Gdx.app.getPreferences("settings").flush();
        // A connected client makes the launcher report signed in; IntroScreenTest builds an
        // unconnected one for the signed-out case.
        client = new GoogleApiClient();
        client.connect();
        // Spied so tests can verify listener calls while the real methods still run.
        launcher = spy(new DesktopLauncher(client));
        game = new MooPatrolGame(launcher);
        game.create();
        // Runs 20 frames before each test begins, the same count the tests allow after a screen
        // change.
        frames(20);
    }

    @AfterEach
    public void stopGame() {
        game.dispose();
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.getScreen().render(FRAME);
        }
    }

    protected void seconds(float seconds) {
        // Rounded to whole frames, e.g. 1.5 s gives 90 frames and 2.2 s gives 132.
        frames(Math.round(seconds / FRAME));
    }

    /** Presses and releases a key through the game's input processor, a frame between. */
    protected void key(int keycode) {
        processor.keyDown(keycode);
        frames(1);
        processor.keyUp(keycode);
        frames(1);
    }

    protected InputProcessor input() {
        return processor;
    }

    /** Touches and releases the world point (x, y) of the 800x480 view. */
    protected void touch(float x, float y) {
        // Flips y because touch coordinates count down from the top: touch(200, 140) sends (200,
        // 340). The cast to int drops fractions.
        processor.touchDown((int) x, (int) (480 - y), 0, 0);
        frames(1);
        processor.touchUp((int) x, (int) (480 - y), 0, 0);
        frames(1);
    }

    /** The entity whose text is the given one, or null. */
    protected static Entity text(Engine engine, String text) {
        // Returns the first match in family order; a null text on an entity is tolerated, but a
        // null argument throws.
        for (Entity e : engine.getEntitiesFor(Family.all(TextComponent.class).get())) {
            if (text.equals(e.getComponent(TextComponent.class).getText())) {
                return e;
            }
        }
        return null;
    }

    protected static Sound sound(String name) {
        // Creates the mock on first request, so a test may ask for a sound before the game loads
        // it and still get the same instance.
        return sounds.computeIfAbsent(name, n -> mock(Sound.class));
    }
}
