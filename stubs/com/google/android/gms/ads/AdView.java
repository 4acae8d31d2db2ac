// Stand-in for the ad service's banner view, which no registry here serves: an empty view that logs
// each ad it is asked to load under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	/**
	 * Ignores ad attributes the real AdView reads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loaded");
	}
}
