/*
 * Builds a 480 by 800 window, creates the game with DummyAdsController, turns the debug overlay on
 * only when the first argument is exactly "debug", then runs the application.
 */
package com.lornelia.flappydrago.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lornelia.flappydrago.DummyAdsController;
import com.lornelia.flappydrago.FlappyDragoGame;

/**
 * Desktop start: a 480x800 window; the argument "debug" turns the debug overlay on.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("FlappyDrago");
		config.setWindowedMode(480, 800);
		FlappyDragoGame game = new FlappyDragoGame(new DummyAdsController());
		// With no arguments this is false; any arguments after the first are ignored.
		game.debugMode = args.length > 0 && args[0].equals("debug");
		new Lwjgl3Application(game, config);
	}
}
