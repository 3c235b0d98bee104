/*
 * Shows the purchase screen and reports a completed purchase to the screen that opened it.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import billing.Billing;

/** Sells the removal of ads; a paid purchase returns RESULT_OK to Home. */
public class RemoveAds extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.removeads);
		findViewById(R.id.buy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_Button();
		// On success the full flag is stored before the result is set. On failure the screen stays
		// open so the buyer can try again.
		if (Billing.purchase("remove_ads")) {
			PreferenceManager.setFull(true);
			setResult(RESULT_OK);
			finish();
		} else
			Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
	}
}
