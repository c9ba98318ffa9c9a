package com.bradetec.empires.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bradetec.rising.R;

import java.util.List;

/**
 * A spinner adapter whose items are the codes themselves and that shows each code's name.
 */
public class IntegerSpinnerAdapter extends ArrayAdapter<Integer> {
	private final int type;
	
	/**
	 * @param type
	 *            5 for races, 6 for religions, 2 for difficulties.
	 */
	public IntegerSpinnerAdapter(Context context, int type, List<Integer> list) {
		super(context, android.R.layout.simple_spinner_item, list);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.type = type;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return showName((TextView) super.getView(position, view, parent), position);
	}
	
	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		return showName((TextView) super.getDropDownView(position, view, parent), position);
	}
	
	private TextView showName(TextView text, int position) {
		text.setText(getName(getContext(), type, getItem(position)));
		return text;
	}
	
	/**
	 * Gets the name of a code of the given type; each name array is indexed by the code.
	 */
	public static String getName(Context context, int type, int code) {
		int names = R.array.difficulty_names;
		if (type == 5) {
			names = R.array.race_names;
		} else if (type == 6) {
			names = R.array.religion_names;
		}
		return context.getResources().getStringArray(names)[code];
	}
}
