/*
 * Runs MainActivity under Robolectric, reads the Intent it started, and builds the activity that
 * Intent names from the Intent itself. It then runs the looper's pending work, draws the window's
 * decor view into an ARGB bitmap and writes it out as a PNG. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.bradetec.rising;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does and writes what the screen shows to
 * target/creategame.png. It is left out of the normal test run: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Intent next = shadowOf(main).getNextStartedActivity();
		// The class comes from the Intent rather than being named here, so the picture follows
		// whichever screen the launcher opens.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, next).setup().get();
		// Running posted layout work gives the decor view a size; with a width or height of zero,
		// createBitmap would throw.
		shadowOf(Looper.getMainLooper()).idle();
		View view = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream("target/creategame.png");
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
