// Stand-in for the ad service's full-screen ad, which no registry here serves: loading always
// succeeds, and show logs under the tag "Ads" and uses the ad up, as a real one is shown once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once here; the real ad loads asynchronously.
		loaded = true;
		Log.i("Ads", "interstitial loaded " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.i("Ads", "interstitial shown " + adUnitId);
	}
}
