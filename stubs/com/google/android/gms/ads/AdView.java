package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt here): a load shows a
 * plain solid block of its size, or fails with no network (see {@link AdRequest}).
 */
public class AdView extends FrameLayout {
	private static final String TAG = "Ads";
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "banner load " + adUnitId + " " + adSize + ", " + request);
		AdRequest.answer(getContext(), online -> {
			if (destroyed)
				return;
			if (!online) {
				Log.i(TAG, "banner failed to load");
				// Throws if no listener was set; the real SDK loads without one.
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				return;
			}
			float density = getResources().getDisplayMetrics().density;
			View block = new View(getContext());
			block.setBackgroundColor(Color.rgb(255, 160, 0));
			removeAllViews();
			addView(block, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
			Log.i(TAG, "banner loaded");
			adListener.onAdLoaded();
		});
	}

	public void destroy() {
		destroyed = true;
		Log.i(TAG, "banner destroyed");
	}
}
