/*
 * Lets the player change one computer opponent. The constructor keeps the race codes allowed for
 * the free level and takes every religion code, and onCreate fills the name field and both
 * spinners from the AiInfo. OK writes the three choices into that same AiInfo object, asks the
 * owning CreateGameActivity to refresh its computer list, then closes. The bonus is never touched
 * here.
 */
package com.bradetec.rising.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bradetec.empires.app.AiInfo;
import com.bradetec.empires.app.IntegerSpinnerAdapter;
import com.bradetec.rising.R;
import com.bradetec.rising.app.activities.CreateGameActivity;
import com.bradetec.rising.app.methods.GeneralMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one computer's name, race and religion, and writes them into its AiInfo.
 */
public class EditAiDialog extends Dialog implements View.OnClickListener {
	private final AiInfo ai;
	private final List<Integer> races = new ArrayList<Integer>(), religions;
	
	/**
	 * @param type
	 *            1 offers any race; 2, the surface level is full, offers the netherworld races;
	 *            3, the netherworld level is full, offers the surface races 3 and 6.
	 */
	public EditAiDialog(Context context, int type, AiInfo ai) {
		super(context);
		this.ai = ai;
		for (int race : GeneralMethods.getRaceList(context)) {
			// Races 3 and 6 count as surface and every other code as netherworld. With type 2,
			// (type == 3) is false, so only non-surface races pass; with type 3 only 3 and 6 pass.
			// For race codes 2 to 7, type 2 keeps 2, 4, 5 and 7.
			boolean surface = race == 3 || race == 6;
			if (type == 1 || (type == 3) == surface) {
				races.add(race);
			}
		}
		religions = GeneralMethods.getReligionList(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Computer");
		setContentView(R.layout.dialog_editai);
		((EditText) findViewById(R.id.editText1)).setText(ai.getName());
		setUp(R.id.spinner1, 5, races, ai.getRace());
		setUp(R.id.spinner2, 6, religions, ai.getReligion());
		findViewById(R.id.btnOk).setOnClickListener(this);
	}
	
	private void setUp(int spinnerId, int type, List<Integer> codes, int current) {
		Spinner spinner = (Spinner) findViewById(spinnerId);
		spinner.setAdapter(new IntegerSpinnerAdapter(getContext(), type, codes));
		// A current code missing from the offered list makes indexOf return -1, which falls back
		// to position 0, so an unallowed race shows as the first offered race and is saved as that
		// race on OK.
		spinner.setSelection(Math.max(0, codes.indexOf(current)));
	}
	
	@Override
	public void onClick(View v) {
		// The AiInfo is the very object the activity holds, so writing into it is how the edit
		// reaches the row and the Bundle; updateComputers only redraws.
		ai.setName(((EditText) findViewById(R.id.editText1)).getText().toString());
		ai.setRace((Integer) ((Spinner) findViewById(R.id.spinner1)).getSelectedItem());
		ai.setReligion((Integer) ((Spinner) findViewById(R.id.spinner2)).getSelectedItem());
		((CreateGameActivity) getOwnerActivity()).updateComputers();
		dismiss();
	}
}
