package com.renlano.gameplay;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.bridaza.andmodplug.MODResourcePlayer;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.HashMap;
import java.util.Map;

/**
 * Central repository for sounds and music.
 */
public class AudioSystem extends EntitySystem {

	/**
	 * While playing music, track the filename.
	 */
	private String currentMusic;

	/**
	 * keep track of the various sounds that we have
	 */
	private Map<String, Sound> soundCache = new HashMap<String, Sound>();

	/**
	 * Sounds that are loaded up front.
	 */
	private String[] defaultSounds = new String[] { "click.wav", "coin.wav", "explosion.wav", "jump.wav", "jump2.wav", "laser.wav", "shoot.wav", "shoot2.wav" };

	/**
	 * Enclosing game that maintains the settings
	 */
	private MooPatrolGame game;

	/**
	 * Preload the default sounds.
	 * @param game to query settings, etc.
	 */
	public AudioSystem(final MooPatrolGame game) {
		this.game = game;
		// All default sounds load at construction, even with sound disabled, so playing them never
		// loads a file.
		for (String sound : defaultSounds) {
			soundCache.put(sound, Gdx.audio.newSound(Gdx.files.internal(sound)));
		}
	}

	/**
	 * Stop playing music and release the player.
	 */
	public final void stopMusic() {
		if (MooPatrolGame.musicPlayer != null) {
			// Clearing the static field is what tells playMusic that no player exists.
			MooPatrolGame.musicPlayer.StopAndClose();
			MooPatrolGame.musicPlayer = null;
		}
	}

	/**
	 * Play the sound name if sound is enabled, loading it first if it is
	 * not in the cache yet.
	 * @param fileName to play
	 */
	public final void playSound(final String fileName) {
		// With sound disabled, nothing plays and no new file is loaded.
		if (game.settings.isSoundOn()) {
			if (!soundCache.containsKey(fileName)) {
				// Names outside the defaults are loaded on first use and then kept in the cache.
				soundCache.put(fileName, Gdx.audio.newSound(Gdx.files.internal(fileName)));
			}
			soundCache.get(fileName).play();
		}
	}

	/**
	 * Play the last requested music again, if there is any.
	 */
	public final void resumeMusic() {
		if (currentMusic != null) {
			playMusic(currentMusic);
		}
	}

	/**
	 * Start playing music. If it isn't already.
	 * @param fileName (internal and relative or fully qualified) to play
	 */
	public final void playMusic(final String fileName) {
		// This skips only when the same file is requested, sound is on and a player exists. Any
		// other case starts the file afresh.
		if (!(currentMusic != null && currentMusic.equals(fileName) && game.settings.isSoundOn() && MooPatrolGame.musicPlayer != null)) {
			// The name is kept even when sound is off, so resumeMusic can start it later.
			currentMusic = fileName;
			if (game.settings.isSoundOn()) {
				// The old player is released before a new one takes the shared static field.
				stopMusic();
				MooPatrolGame.musicPlayer = new MODResourcePlayer(game.playbackRate);
				MooPatrolGame.musicPlayer.LoadMODResource(fileName);
				MooPatrolGame.musicPlayer.setPatternLoopMode(true);
				MooPatrolGame.musicPlayer.start();
			}
		}
	}

	/**
	 * Play the click sound.
	 */
	public final void playClick() {
		playSound("click.wav");
	}

	/**
	 * Play the blip sound.
	 */
	public final void playBlip() {
		// blip.wav is not in the preload list, so its first play loads it.
		playSound("blip.wav");
	}

}
