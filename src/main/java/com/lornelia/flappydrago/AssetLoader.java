/*
 * Loads four textures and one sound into static fields, wraps each texture in a flipped region
 * that the screens draw, and frees them again in dispose; the high score lives in OptionLoader's
 * preferences instead. load must run before any region is drawn, as every field is null until
 * then.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Art and sound of the game screen; the high score is kept in OptionLoader's preferences.
 */
public class AssetLoader {

	public static Texture bgTexture, birdTexture, pipeTexture, groundTexture;
	public static TextureRegion bg, bird, pipe, ground;
	public static Sound dead;

	public static void load() {
		bgTexture = new Texture("background.png");
		birdTexture = new Texture("bird.png");
		pipeTexture = new Texture("pipe.png");
		groundTexture = new Texture("ground.png");
		bg = region(bgTexture);
		bird = region(birdTexture);
		pipe = region(pipeTexture);
		ground = region(groundTexture);
		dead = Gdx.audio.newSound(Gdx.files.internal("dead.wav"));
	}

	// whole texture, flipped for the game's y-down camera
	private static TextureRegion region(Texture texture) {
		// Linear filtering smooths the art when the batch scales it to the sizes the screen passes
		// in.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion region = new TextureRegion(texture);
		// The region, not the texture, is flipped, so the same texture would still draw upright if
		// used directly.
		region.flip(false, true);
		return region;
	}

	public static int getHighScore() {
		return OptionLoader.getHighScore();
	}

	public static void setHighScore(int val) {
		// Writes the key straight into OptionLoader's shared preferences; flush persists it at
		// once, so a later crash does not lose it.
		OptionLoader.prefs.putInteger("highScore", val);
		OptionLoader.prefs.flush();
	}

	public static void dispose() {
		bgTexture.dispose();
		birdTexture.dispose();
		pipeTexture.dispose();
		groundTexture.dispose();
		// The regions share these textures, so after this call none of them can be drawn.
		dead.dispose();
	}
}
