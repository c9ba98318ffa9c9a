package com.bradetec.rising;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost shadows, which keep tabs in lists of their own,
 * so that the real TabHost builds its tab widget as on a device. robolectric.properties names it.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
