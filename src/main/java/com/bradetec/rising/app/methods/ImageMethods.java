package com.bradetec.rising.app.methods;

import android.content.res.Resources;

import com.bradetec.rising.R;

public class ImageMethods {
	
	/**
	 * The colours an empire can take, each from a colour resource.
	 */
	public enum EmpireColor {
		GREEN(R.color.empire_green), RED(R.color.empire_red), BLUE(R.color.empire_blue),
		PURPLE(R.color.empire_purple), ORANGE(R.color.empire_orange);
		
		private final int colorId;
		
		EmpireColor(int colorId) {
			this.colorId = colorId;
		}
		
		public int getColor(Resources resources) {
			return resources.getColor(colorId);
		}
	}
}
