package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * The ad object handed to {@link AdLoadCallback#onLoadSuccess(VservAd)}.
 */
public class VservAd {
}
