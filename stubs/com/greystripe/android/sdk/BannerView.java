package com.greystripe.android.sdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Greystripe banner view: an empty view that never receives an ad.
 */
public class BannerView extends View {
	public BannerView(Context context) {
		super(context);
	}
}
