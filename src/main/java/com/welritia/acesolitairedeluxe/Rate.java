/*
 * Shows the rating prompt and handles its two buttons.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/** Asks for a rating. Either answer stops Home from asking again; back asks later. */
public class Rate extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		findViewById(R.id.rateNow).setOnClickListener(this);
		findViewById(R.id.never).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons set the never flag first, so either answer counts. Only rateNow also opens
		// this package's store page through a view intent before the screen closes.
		Music_Manager.play_Button();
		PreferenceManager.setNever(true);
		if (v.getId() == R.id.rateNow)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		finish();
	}
}
