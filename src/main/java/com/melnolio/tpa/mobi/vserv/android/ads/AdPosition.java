package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * Point in relation to an ad.
 */
public enum AdPosition{
	
	/** At Start of the Ad. */
	START,
	
	/** In the Ad. */
	IN,
	
	/** At the End of the Ad. */
	END;
}
