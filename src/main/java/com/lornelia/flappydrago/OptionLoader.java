/*
 * Keeps the shared music, the font and the stored settings in static fields. load must run before
 * any getter or setter, because prefs is null until then. Sound, language and email are stored as
 * strings, and every setter flushes at once. load writes defaults only for keys that are missing,
 * so earlier choices are kept.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class OptionLoader {

	public static Preferences prefs;
	public static Music music;
	public static BitmapFont font;

	public static void load(){
		music = Gdx.audio.newMusic(Gdx.files.internal("music.mp3"));
		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		prefs = Gdx.app.getPreferences("FlappyDragoPrefs");
		// A sound value of "1" means on; the screens compare against exactly "1".
		if (!prefs.contains("sound")) {
			setSound("1");
		}
		if (!prefs.contains("language")) {
			setLanguage("it");
		}
		if (!prefs.contains("email")) {
			setEmail("");
		}
	}

	// save sound
	public static void setSound(String val){
		prefs.putString("sound", val);
		prefs.flush();
	}

	// get sound value
	public static String getSound(){
		return prefs.getString("sound");
	}

	// save language
	public static void setLanguage(String val){
		prefs.putString("language", val);
		prefs.flush();
	}

	// get language value
	public static String getLanguage(){
		return prefs.getString("language");
	}

	// save email
	public static void setEmail(String val){
		prefs.putString("email", val);
		prefs.flush();
	}

	// get email value
	public static String getEmail(){
		return prefs.getString("email");
	}
	
	
	// get highScore
	public static int getHighScore(){
		// libGDX returns 0 for this key until it has been stored.
		return prefs.getInteger("highScore");
	}

	// dispose

	public static void dispose(){
		font.dispose();
		music.dispose();
	}
}
