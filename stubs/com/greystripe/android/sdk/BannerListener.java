package com.greystripe.android.sdk;

/**
 * Stand-in for the Greystripe banner callbacks.
 */
public interface BannerListener {
	void onReceivedAd(BannerView view);

	void onFailedToReceiveAd(BannerView view);
}
