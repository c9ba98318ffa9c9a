package com.bradetec.rising.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings, kept in SharedPreferences.
 */
public class Settings {
	private final SharedPreferences preferences;
	
	public Settings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	/**
	 * @return Whether the player has created a game before.
	 */
	public boolean getCreatedGame() {
		return preferences.getBoolean("createdGame", false);
	}
	
	public void setCreatedGame(boolean createdGame) {
		preferences.edit().putBoolean("createdGame", createdGame).apply();
	}
}
