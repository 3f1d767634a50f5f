package com.greystripe.android.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Greystripe interstitial ad SDK. There is no ad network here, so no ad is ever
 * ready and displayAd shows nothing.
 */
public class GSSDK {
	private int orientation;

	private GSSDK() {
	}

	public static GSSDK initialize(Context context, String appId) {
		Log.i("GSSDK", "initialize " + appId);
		return new GSSDK();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isAdReady() {
		return false;
	}

	public void displayAd(Context context) {
		Log.i("GSSDK", "displayAd: no ad to show");
	}
}
