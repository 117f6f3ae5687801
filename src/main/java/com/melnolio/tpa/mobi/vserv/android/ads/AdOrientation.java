package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * Screen orientation an ad is shown in.
 */
public enum AdOrientation{
	
	/** Portrait Mode. */
	PORTRAIT,
	
	/** Landscape Mode. */
	LANDSCAPE;
}
