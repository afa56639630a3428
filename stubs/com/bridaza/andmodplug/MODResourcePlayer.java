// Stand-in for the MOD music player library's MODResourcePlayer, which can't be had: a thread
// that hands on to JavaMod, which loads the ProTracker module and renders it, and writes the
// samples into a libGDX AudioDevice.
package com.bridaza.andmodplug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.utils.GdxRuntimeException;

import de.quippy.javamod.multimedia.mod.loader.Module;
import de.quippy.javamod.multimedia.mod.loader.ModuleFactory;
import de.quippy.javamod.multimedia.mod.loader.tracker.ProTrackerMod;
import de.quippy.javamod.multimedia.mod.mixer.BasicModMixer;

import java.io.IOException;
import java.net.URL;

public class MODResourcePlayer extends Thread {
    /** ProTracker's slowest tempo; a tick lasts 2.5 seconds divided by the tempo. */
    private static final int SLOWEST_BPM = 32;
    /** JavaMod mixes whole ticks and wants 16 frames to spare beyond one. */
    private static final int SPARE_FRAMES = 16;
    /** JavaMod mixes into 24 bit wide samples. */
    private static final float SAMPLE_SCALE = 8388608f;

    static {
        ModuleFactory.registerModule(new ProTrackerMod());
    }

    private final int playbackRate;
    private Module module;
    private volatile boolean patternLoopMode;
    private volatile boolean playing = true;

    public MODResourcePlayer(int playbackRate) {
        this.playbackRate = playbackRate;
        setDaemon(true);
    }

    /** Loads the module from the internal (class path) file; a missing file fails here. */
    public void LoadMODResource(String internalFileName) {
        URL url = MODResourcePlayer.class.getResource("/" + internalFileName);
        if (url == null) {
            throw new GdxRuntimeException("File not found: " + internalFileName + " (Internal)");
        }
        try {
            module = ModuleFactory.getInstance(url);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Couldn't load module: " + internalFileName, ex);
        }
    }

    /** While on, the module starts over when it ends. */
    public void setPatternLoopMode(boolean loop) {
        patternLoopMode = loop;
    }

    @Override
    public void run() {
        AudioDevice device = Gdx.audio.newAudioDevice(playbackRate, false);
        int bufferFrames = playbackRate * 5 / (2 * SLOWEST_BPM) + 1 + SPARE_FRAMES;
        int[] left = new int[bufferFrames];
        int[] right = new int[bufferFrames];
        float[] samples = new float[bufferFrames * 2];
        BasicModMixer mixer = newMixer();
        try {
            while (playing) {
                int frames = mixer.mixIntoBuffer(left, right, bufferFrames);
                if (frames <= 0) {
                    if (!patternLoopMode) {
                        break;
                    }
                    mixer = newMixer();
                    continue;
                }
                for (int i = 0; i < frames; i++) {
                    samples[2 * i] = left[i] / SAMPLE_SCALE;
                    samples[2 * i + 1] = right[i] / SAMPLE_SCALE;
                }
                device.writeSamples(samples, 0, frames * 2);
            }
        } finally {
            device.dispose();
        }
    }

    private BasicModMixer newMixer() {
        BasicModMixer mixer = module.getModMixer(playbackRate, 1, 0);
        mixer.initializeMixer();
        return mixer;
    }

    /** Ends the playing thread, which then disposes its device. */
    public void StopAndClose() {
        playing = false;
        interrupt();
    }
}
