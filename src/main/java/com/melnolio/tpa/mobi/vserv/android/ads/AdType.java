package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * Kind of full-screen ad to request.
 */
public enum AdType{
	
	/** Load interstitial ad. */
	INTERSTITIAL,
	
	/** Load overlay ad. */
	OVERLAY;

}
