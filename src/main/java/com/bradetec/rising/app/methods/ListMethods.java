package com.bradetec.rising.app.methods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradetec.empires.app.AiInfo;
import com.bradetec.empires.app.IntegerSpinnerAdapter;
import com.bradetec.rising.R;

public class ListMethods {
	
	/**
	 * Shows a computer in a list row.
	 * 
	 * @param type
	 *            1 inflates a new row, 5 refills the given one.
	 */
	public static View getAiView(Context context, View view, int type, AiInfo ai) {
		if (type == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.row_computer, null);
		}
		((TextView) view.findViewById(R.id.text1)).setText(ai.getName());
		// The bonus is the difficulty less one.
		((TextView) view.findViewById(R.id.text2)).setText(
				IntegerSpinnerAdapter.getName(context, 5, ai.getRace()) + ", "
				+ IntegerSpinnerAdapter.getName(context, 6, ai.getReligion()) + ", "
				+ IntegerSpinnerAdapter.getName(context, 2, ai.getBonus() + 1));
		return view;
	}
}
