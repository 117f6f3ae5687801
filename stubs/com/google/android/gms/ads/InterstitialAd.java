package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): a loaded ad
 * shows once; a load fails with no network (see {@link AdRequest}).
 */
public class InterstitialAd {
	private static final String TAG = "Ads";
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "interstitial load " + adUnitId + ", " + request);
		AdRequest.answer(context, online -> {
			if (!online) {
				Log.i(TAG, "interstitial failed to load");
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				return;
			}
			loaded = true;
			Log.i(TAG, "interstitial loaded");
			adListener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			// Shows nothing, unlike the real SDK; it only clears the loaded flag.
			loaded = false;
			Log.i(TAG, "interstitial shown");
		}
	}
}
