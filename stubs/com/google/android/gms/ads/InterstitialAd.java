// Stand-in for AdMob: a full-screen ad that shows nothing; a load reports success on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}
	public void setAdUnitId(String id) {}
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public boolean isLoaded() { return loaded; }
	public void show() {}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			listener.onAdLoaded();
		});
	}
}
