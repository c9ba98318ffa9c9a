package com.bradetec.rising;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.bradetec.rising.app.Settings;
import com.bradetec.rising.app.activities.CreateGameActivity;

/**
 * The launcher: it fills the memory that the screens share and opens the Create Game screen.
 */
public class MainActivity extends Activity {
	
	/**
	 * What the app's screens read while it runs.
	 */
	public static class AppLayoutMemory {
		public static Typeface headerFont;
		public static String packageName;
		public static Settings settings;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLayoutMemory.headerFont = Typeface.create(Typeface.SERIF, Typeface.BOLD);
		AppLayoutMemory.packageName = getPackageName();
		AppLayoutMemory.settings = new Settings(this);
		
		startActivity(new Intent(this, CreateGameActivity.class));
		finish();
	}
}
