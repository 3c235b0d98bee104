// Stand-in for AdMob: a banner that shows nothing; a load reports success on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) { super(context); }
	public void setAdUnitId(String id) {}
	public void setAdSize(AdSize size) {}
	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}
}
