package com.lornelia.flappydrago;

import com.badlogic.gdx.Game;

/**
 * The game: loads the options and the assets, then starts from the splash screen.
 */
public class FlappyDragoGame extends Game {

	public AdsController adsController;
	public boolean debugMode = false;

	public FlappyDragoGame(AdsController adsController) {
		this.adsController = adsController;
	}

	@Override
	public void create() {
		// Options load first: the high score AssetLoader reports lives in OptionLoader's
		// preferences.
		OptionLoader.load();
		AssetLoader.load();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		OptionLoader.dispose();
		AssetLoader.dispose();
	}
}
