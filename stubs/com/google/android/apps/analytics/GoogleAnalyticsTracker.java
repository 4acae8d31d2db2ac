// Stand-in for the analytics service's tracker, which no registry here serves: it sends nothing and
// logs each session, page view and event under the tag "Analytics".
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * dispatchPeriod is ignored here; the real tracker uses it to dispatch queued hits
	 * automatically.
	 */
	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.i("Analytics", "session " + accountId);
	}

	public void trackPageView(String page) {
		Log.i("Analytics", "page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i("Analytics", "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void stopSession() {
		Log.i("Analytics", "session stopped");
	}
}
