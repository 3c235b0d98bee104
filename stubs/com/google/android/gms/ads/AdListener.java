// Stand-in for AdMob (no ad service here): what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
}
