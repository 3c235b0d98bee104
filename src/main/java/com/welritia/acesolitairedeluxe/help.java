/*
 * Only shows the help layout and has no input handling.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.os.Bundle;

/** The rules of the game. */
public class help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
