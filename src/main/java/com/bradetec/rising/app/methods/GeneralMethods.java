package com.bradetec.rising.app.methods;

import android.content.Context;
import android.widget.Button;

import com.bradetec.rising.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralMethods {
	
	/**
	 * @return The race codes a player can choose, from R.array.race_list.
	 */
	public static List<Integer> getRaceList(Context context) {
		return getList(context, R.array.race_list);
	}
	
	/**
	 * @return The religion codes a player can choose, from R.array.religion_list.
	 */
	public static List<Integer> getReligionList(Context context) {
		return getList(context, R.array.religion_list);
	}
	
	private static List<Integer> getList(Context context, int arrayId) {
		List<Integer> list = new ArrayList<Integer>();
		for (int code : context.getResources().getIntArray(arrayId)) {
			list.add(code);
		}
		return list;
	}
	
	/**
	 * Paints the button in the empire's colour.
	 * 
	 * @param unused
	 *            Every caller passes -1; no other value has a meaning here.
	 */
	public static void setButtonBackground(Context context, Button button,
			ImageMethods.EmpireColor empireColor, int unused) {
		button.setBackgroundColor(empireColor.getColor(context.getResources()));
	}
}
