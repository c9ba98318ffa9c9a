package com.bradetec.rising.app.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bradetec.rising.MainActivity;
import com.bradetec.rising.R;

/**
 * The screen a new game goes to: it takes the Create Game screen's choices and shows which world
 * is being made. Generating the world is the rest of the game and not in this project.
 */
public class ProgressActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getBundleExtra(
				MainActivity.AppLayoutMemory.packageName + ".Bundle");
		MainActivity.AppLayoutMemory.settings.setCreatedGame(true);
		
		TextView text = new TextView(this);
		text.setText(getString(R.string.progress_creating, bundle.getString("name")));
		setContentView(text);
	}
}
