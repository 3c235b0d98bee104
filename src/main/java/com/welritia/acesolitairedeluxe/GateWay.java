package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Passes from the menu to the game screen. */
public class GateWay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivit.class));
		finish();
	}
}
