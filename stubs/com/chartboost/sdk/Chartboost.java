package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost SDK (an ad service, not rebuilt here): it logs the lifecycle calls
 * it gets and shows no ads of its own.
 */
public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Chartboost INSTANCE = new Chartboost();

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		Log.i(TAG, "onCreate " + activity);
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart " + activity);
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop " + activity);
	}

	/** True when it closed an ad of its own; it shows none. */
	public boolean onBackPressed() {
		Log.i(TAG, "onBackPressed");
		return false;
	}
}
