package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * The Interface AdLoadCallback used for handling a variety of
 * callbacks on advertisement loading completion.
 */
public interface AdLoadCallback {
	
	/**
	 * On load success callback invoked 
	 * when ad is successfully loaded with {@code VservAd} Object.
	 *
	 * @param vservAd the Ad object
	 * @see VservAd
	 */
	void onLoadSuccess(VservAd vservAd);

	/**
	 * On no fill callback invoked when the SDK receives a No fill.
	 */
	void onNoFill();
	
	/**
	 * On load failure callback invoked when a timeout or 
	 * unhandled error has occured due to which the SDK does not receive any response.
	 */
	void onLoadFailure();
}
