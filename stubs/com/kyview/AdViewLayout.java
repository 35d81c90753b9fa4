/*
 * Stand-in for the AdView ad SDK's banner (the ad service is not rebuilt here): an empty view
 * that shows no ad and never calls its AdViewInterface.
 */
package com.kyview;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {

	/**
	 * The key is ignored here; the AdView SDK uses it to fetch the app's ads.
	 */
	public AdViewLayout(Context context, String key) {
		super(context);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
	}
}
