package com.bradetec.rising.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bradetec.rising.R;

/**
 * The options the menu key opens. No option is read anywhere yet, so it only shows and closes.
 */
public class OptionsDialog extends Dialog implements View.OnClickListener {
	
	public OptionsDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Options");
		setContentView(R.layout.dialog_options);
		findViewById(R.id.btnClose).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		dismiss();
	}
}
