package com.welritia.acesolitairedeluxe;

import android.app.Application;

/**
 * Sets up preferences and sounds before any screen opens, and reads back the running score that
 * Home stores when it is destroyed.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.init(this);
		new Music_Manager(this);
		Engine.tempScore = PreferenceManager.getTempScore();
	}
}
