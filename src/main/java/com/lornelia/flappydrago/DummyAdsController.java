package com.lornelia.flappydrago;

//No-op implementation, basically do nothing

public class DummyAdsController implements AdsController {

	public void showBannerAd() {
	}

	public void hideBannerAd() {

	}

	/**
	 * Always false, so MenuScreen never shows a banner at startup with this controller.
	 */
	public boolean isConnected() {
		return false;
	}

}
