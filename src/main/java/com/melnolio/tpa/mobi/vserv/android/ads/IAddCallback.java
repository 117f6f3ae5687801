/*
 * Callbacks an ad loader reports to: progress display, timeout, loaded view, failure, no fill.
 */
package com.melnolio.tpa.mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback {
	
	void showProgressBar();
	
	void TimeOutOccured();
	
	public void onLoadSuccess(View v);
	
	public void onLoadFailure();
		
	public void onNoFill();

}
