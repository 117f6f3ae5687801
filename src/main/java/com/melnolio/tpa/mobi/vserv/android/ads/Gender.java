package com.melnolio.tpa.mobi.vserv.android.ads;

/**
 * User gender value passed with ad targeting data.
 */
public enum Gender{
	
	/** This enum is used for Male . */
	MALE,
	
	/** This enum is used for Female. */
	FEMALE;
}
