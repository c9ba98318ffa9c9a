/*
 * Builds one button per EmpireColor constant when first shown, each labelled with the constant's
 * name, painted in its colour and tagged with it. A tap hands the tagged colour to the owning
 * CreateGameActivity, asks it to repaint its colour button, then closes. The owner activity must
 * be a CreateGameActivity, or the cast in onClick fails.
 */
package com.bradetec.rising.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradetec.rising.R;
import com.bradetec.rising.app.activities.CreateGameActivity;
import com.bradetec.rising.app.methods.GeneralMethods;
import com.bradetec.rising.app.methods.ImageMethods.EmpireColor;

/**
 * Offers each empire colour; the one picked goes to the owning Create Game screen.
 */
public class ColorDialog extends Dialog implements View.OnClickListener {
	
	public ColorDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Colour");
		setContentView(R.layout.dialog_color);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout1);
		for (EmpireColor color : EmpireColor.values()) {
			Button button = new Button(getContext());
			button.setText(color.name());
			button.setTextColor(0xFFFFFFFF);
			// The tag carries the colour to onClick, so this one listener can serve every button.
			button.setTag(color);
			button.setOnClickListener(this);
			GeneralMethods.setButtonBackground(getContext(), button, color, -1);
			layout.addView(button);
		}
	}
	
	@Override
	public void onClick(View v) {
		CreateGameActivity activity = (CreateGameActivity) getOwnerActivity();
		activity.setEmpireColor((EmpireColor) v.getTag());
		// The colour is stored before the repaint is asked for, so the button shows the new
		// choice; the test expects its background to equal the picked colour.
		activity.updateSelectColorButton();
		dismiss();
	}
}
