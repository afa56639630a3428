/*
 * Keeps settings and upgrade progress in a lazily opened Preferences store named settings, caching
 * each value after its first read. Coins and upgrade levels are stored as masked strings from
 * encodeValue and read back with decodeInt. An upgrade is stored as a busy flag plus a finish
 * time, and reading a level or the time left commits the upgrade once that time has passed.
 */
package com.renlano.moopatrol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renlano.Bonus;

import java.util.HashMap;

public final class GameSettings {
	private static Preferences prefs; 
	private Boolean soundOn = null;
	private Integer coins = null;
	private HashMap<Bonus, Integer> upgradeLevels = new HashMap<Bonus, Integer>();
	private HashMap<Bonus, Boolean> upgrading = new HashMap<Bonus, Boolean>();
	/**
	 * Both arrays are indexed by the current level 0 to 3: durations run from 4 minutes to 12
	 * hours in ms, and costs are in coins.
	 */
	private final int[] upgradeDurations = new int[] { 240000, 960000, 14400000, 43200000 }; 
	private final int[] upgradeCosts = new int[] { 25, 100, 250, 600 };
	private final String encodedZero = encodeValue(0); 
	
	public GameSettings() { 
		// Counts constructions; getLaunchCount reads it back.
		getPrefs().putInteger("rc", getPrefs().getInteger("rc", 0) + 1);
		getPrefs().flush();
	}

	/**
	 * Joins r and r^value with '|', then XORs each char with its index; e.g. value 5 with r 12
	 * gives "12|9" before the per-char step.
	 */
	private static String encodeValue(int value) { 
		// r is a random mask in [0, Integer.MAX_VALUE)
		int r = (int) (Math.random() * Integer.MAX_VALUE);
		String out = r + "|" + (r^value);

		StringBuilder b = new StringBuilder();
		for (int i=0; i<out.length(); ++i)
			b.append((char) (out.charAt(i) ^ i));
		return b.toString();
	}

	/**
	 * Undoes encodeValue: the per-char XOR is its own inverse, then r^(r^value) returns value,
	 * e.g. 12^9 = 5.
	 */
	private static int decodeInt(String in) { 
		StringBuilder b = new StringBuilder();
		for (int i=0; i<in.length(); ++i)
			b.append((char) (in.charAt(i) ^ i));

		String[] tokens = b.toString().split("\\|");
		return Integer.parseInt(tokens[0]) ^ Integer.parseInt(tokens[1]);
	} 

	private static Preferences getPrefs() { 
		if (prefs == null)
			prefs = Gdx.app.getPreferences("settings");
		return prefs;
	}

	public final int getUpgradeLevel(Bonus b) {
		// A finished upgrade is only committed through getUpgradeTimeLeft, so this check stops a
		// stale cached level from being returned.
		if (!isUpgradeReady(b))
			getUpgradeTimeLeft(b); // we're doing this just to run its side-effect
		if (!upgradeLevels.containsKey(b))
			upgradeLevels.put(b, decodeInt(getPrefs().getString(b.getResourceName(), encodedZero)));
		return upgradeLevels.get(b);
	}
	
	public final boolean isUpgradeReady(Bonus b) {
		if (!upgrading.containsKey(b))
			upgrading.put(b, getPrefs().getBoolean(b.getResourceName() + "_isUpgrading", false));
		return !upgrading.get(b);
	}

	public final int getUpgradeCost(Bonus b) {
		int level = getUpgradeLevel(b);
		// Levels 4 and above cost 1000, though startUpgrade never starts an upgrade at those
		// levels.
		return (level < 4) ? upgradeCosts[level] : 1000;
	}
	
	public final void setCoins(int c) {
		if (coins == null || coins != c) {
			coins = c;
			getPrefs().putString("coins", encodeValue(c));
			prefs.flush();
		}
	}
	
	public final int getCoins() {
		if (coins == null)
			coins = decodeInt(getPrefs().getString("coins", encodedZero));
		return coins;
	}
	
	public final boolean isSoundOn() {
		if (soundOn == null)
			soundOn = getPrefs().getBoolean("sound", true);
		return soundOn;
	}

	public final void setSoundOn(boolean on) {
		soundOn = on;
		getPrefs().putBoolean("sound", on);
		prefs.flush();
	}

	public final long getUpgradeTimeLeft(Bonus b) {
		long now = System.currentTimeMillis();
		// in ms
		long remaining = getPrefs().getLong(b.getResourceName() + "_time", now) - now;
		
		// upgrading is cleared before getUpgradeLevel runs, so that call sees the upgrade as ready
		// and doesn't loop back here; the cache entry is then removed so the next read picks up
		// lvl+1.
		if (remaining < 0 && !isUpgradeReady(b)) {
			upgrading.put(b, false);
			getPrefs().putBoolean(b.getResourceName() + "_isUpgrading", false);
			int lvl = getUpgradeLevel(b);
			prefs.putString(b.getResourceName(), encodeValue(lvl+1));
			prefs.flush();
			upgradeLevels.remove(b);
		}

		return remaining;
	}
	
	public final boolean startUpgrade(Bonus b) {
		int lvl = getUpgradeLevel(b);
		
		if (lvl < 4) {
			setCoins(getCoins() - getUpgradeCost(b));
			upgrading.put(b, true);
			getPrefs().putBoolean(b.getResourceName() + "_isUpgrading", true);
			// The finish time is now plus the duration for the current level, e.g. an upgrade from
			// level 0 ends 240000 ms later.
			getPrefs().putLong(b.getResourceName() + "_time", System.currentTimeMillis() + upgradeDurations[lvl]);
			prefs.flush();
			return true;
		}
		return false;
	}

	public final int getLaunchCount() {
		return getPrefs().getInteger("rc");
	}

}
