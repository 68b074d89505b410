package com.lornelia.flappydrago;

//Controls the banner ads of the platform

public interface AdsController {

	public void showBannerAd();
	public void hideBannerAd();
	/**
	 * MenuScreen shows the banner at startup only when this returns true.
	 */
	public boolean isConnected();

}
