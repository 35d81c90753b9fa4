/*
 * Stand-in for the AdView ad SDK's callback (the ad service is not rebuilt here).
 */
package com.kyview;

public interface AdViewInterface {

	void onClickAd();

	void onClosedAd();

	void onDisplayAd();
}
