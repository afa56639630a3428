/*
 * Runs as the libGDX Game: create builds settings, audio and the intro screen, pause and resume
 * stop and restart music, and dispose frees the static music player and cached assets.
 */
package com.renlano.moopatrol;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.bridaza.andmodplug.MODResourcePlayer;
import com.renlano.GameListener;
import com.renlano.core.AssetCache;
import com.renlano.gameplay.AudioSystem;
import com.renlano.game.IntroScreen;

public final class MooPatrolGame extends Game {
	public static MODResourcePlayer musicPlayer;
	public int playbackRate = 44100;
	public AudioSystem audio;
	public GameSettings settings;
	public final GameListener config;
	private IntroScreen introScreen;
	private static ApplicationType appType;
	private static boolean isLinux = false;
	
	public MooPatrolGame(GameListener config) {
		super();
		this.config = config;
	}

	@Override
    public final void create() {		
		settings = new GameSettings();
		audio = new AudioSystem(this);
		
		appType = Gdx.app.getType();
		
		String os = System.getProperty("os.name").toLowerCase();
		// The check matches any os.name containing nix or nux; on such systems, when not on
		// Android, the playback rate drops to 16000.
		isLinux = (os.indexOf( "nix") >=0 || os.indexOf( "nux") >=0) ;
		
		if (appType != ApplicationType.Android && isLinux) { // lower playback rate on non-Android linux
			playbackRate = 16000;
			System.out.println("NOTE: overriding playback rate for linux (due to OpenAl problems at 44.1KHz");
		}
		
		// Lets the back key reach the intro screen's BACK binding instead of the platform's
		// default handling.
		Gdx.input.setCatchBackKey(true);
		
		// Created after settings because its constructor reads isSoundOn.
		introScreen = new IntroScreen(this);
		
		setScreen(introScreen);
    }
	
	@Override
	public final void dispose() {
		super.dispose();
		// musicPlayer is static, so it is set to null after closing.
		if (musicPlayer != null) {
			musicPlayer.StopAndClose();
			musicPlayer = null;
		}	
		
		AssetCache.disposeAll();
	}

	@Override
	public final void pause () {
		audio.stopMusic();
	}

	@Override
	public final void resume() {
		audio.resumeMusic();
	}
}
