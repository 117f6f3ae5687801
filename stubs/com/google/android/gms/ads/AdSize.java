package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad size (an ad service, not rebuilt here), in dp. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
