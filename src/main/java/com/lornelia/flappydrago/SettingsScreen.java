/*
 * Draws a 480x800 settings page and handles taps on its four buttons. The background, language
 * flag and online button follow OptionLoader's language value, and the sound button follows its
 * sound value. Both values are read again on every frame, so a toggle shows on the next frame.
 * Each new touch is unprojected through the same camera used for drawing, then tested against hit
 * rectangles placed over the drawn buttons. Textures are created in show and released in dispose,
 * which hide calls, so a hidden instance is not reused and a new one is built on each visit.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class SettingsScreen implements Screen {
	
	/**
	 * Each texture is loaded in show and wrapped by the region of the same prefix declared below,
	 * which is what render draws.
	 */
	private Texture textureEN, textureIT, onTexture, offTexture, enTexture, itTexture, playonlineTextureEN, playonlineTextureIT;
	private TextureRegion textureRegionEN, textureRegionIT, onTextureRegion, offTextureRegion, enTextureRegion, itTextureRegion, playonlineTextureRegionEN, playonlineTextureRegionIT;
	private SpriteBatch batch;
	private OrthographicCamera cam;
	
	int screenWidth, screenHeight;
	int gameWidth, gameHeight;	

	final FlappyDragoGame game;
	
	/**
	 * Hit areas in game units, sharing position and size with the button drawn in render; none of
	 * the four overlap, so a touch hits at most one.
	 */
	Rectangle soundRect;
	Rectangle languageRect;
	Rectangle playonlineRect;
	Rectangle backRect;
	
	public SettingsScreen (final FlappyDragoGame game) {
	
		this.game = game;
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();	
		gameWidth = 480;
		gameHeight = 800;
		//create the camera and the SpriteBatch
		cam = new OrthographicCamera();
		// With y pointing up, rectangle y values count from the bottom edge, so soundRect covers y
		// 520 to 565 near the upper middle of the page.
		cam.setToOrtho(false, gameWidth, gameHeight);
		batch = new SpriteBatch();
		batch.setProjectionMatrix(cam.combined);	
		
		soundRect = new Rectangle(292,520,166,45);
		languageRect = new Rectangle(340,421,74,59);
		playonlineRect = new Rectangle(295,331,164,45);
		backRect = new Rectangle(198,171,83,89);
	
	}

	@Override
	public void render(float delta) {
		
		
		// clear the screen
		Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		
		batch.begin();
		
		// Any language value other than "en" falls through to the Italian background, flag and
		// online button.
		if (OptionLoader.getLanguage().equals("en")) {
			batch.draw(textureRegionEN,0,0,gameWidth,gameHeight);
			batch.draw(enTextureRegion,340,421,74,59);
			batch.draw(playonlineTextureRegionEN,295,331,164,45);
		}
		else {
			batch.draw(textureRegionIT,0,0,gameWidth,gameHeight);
			batch.draw(itTextureRegion,340,421,74,59);
			batch.draw(playonlineTextureRegionIT,295,331,164,45);
		}
		
		// Any sound value other than "1" shows the off image, which has its own 164x43 size.
		if (OptionLoader.getSound().equals("1"))
			batch.draw(onTextureRegion,292,520,166,45);
		else
			batch.draw(offTextureRegion,292,520,164,43);
		
		
		
		if (game.debugMode){
			OptionLoader.font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780 );
			// Heap bytes are divided by 1,000,000 with integer division, so 25,600,000 bytes shows
			// as 25.
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780 );
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780 );}
		
		batch.end();
			
			
			
			
			
			// justTouched is true only on the frame a touch begins, so holding a finger on a
			// button toggles it once, not on every frame.
			if (Gdx.input.justTouched()) {
				
				Vector3 touch = new Vector3();
				int screenX = Gdx.input.getX();
				int screenY = Gdx.input.getY();
				// unproject maps y-down screen pixels to y-up game units; on a 960x1600 screen, a
				// touch at (600, 500) becomes (300, 550), which lies inside soundRect.
				cam.unproject(touch.set(screenX, screenY, 0)); 
				Gdx.app.log("X", "" + touch.x);
				Gdx.app.log("Y", "" + touch.y);
				
				
				if (soundRect.contains(touch.x, touch.y))
				{
					if (OptionLoader.getSound().equals("1"))
					{
						// The music is stopped as well as the setting changed, so the sound takes
						// effect at once and not only on later playback.
						OptionLoader.setSound("0");
						OptionLoader.music.stop();
					}
					else
					{
						OptionLoader.setSound("1");
						// Looping is set before play so the music repeats after it ends.
						OptionLoader.music.setLooping(true);
						OptionLoader.music.play();
					}
			    }
				else if (languageRect.contains(touch.x, touch.y))
				{
					// Only "en" and "it" are produced here; any other stored value becomes "en" on
					// the first tap.
					if (OptionLoader.getLanguage().equals("en"))
						OptionLoader.setLanguage("it");
					else
						OptionLoader.setLanguage("en");
				}
				else if (playonlineRect.contains(touch.x, touch.y))
				{
					// A fresh screen is built each time; setScreen hides this one, which disposes
					// its textures, and nothing after this point in the frame draws with them.
					game.setScreen(new SigninScreen(game));
				}
				else if (backRect.contains(touch.x, touch.y))
				{
					game.setScreen(new MenuScreen(game));
				}
				
			
	
			}

	}


	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
		// The background region is the full 480x800 game size, so render draws it one to one over
		// the whole view.
		textureEN = new Texture("settings.png");
		textureEN.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureRegionEN = new TextureRegion(textureEN, 0, 0, 480, 800);
		
		textureIT = new Texture("settingsit.png");
		textureIT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureRegionIT = new TextureRegion(textureIT, 0, 0, 480, 800);
		
		onTexture = new Texture("on.png");
		onTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		onTextureRegion = new TextureRegion(onTexture,0,0,166,45);
		
		offTexture = new Texture("off.png");
		offTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		offTextureRegion = new TextureRegion(offTexture,0,0,164,43);
		
		enTexture = new Texture("en.png");
		enTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		enTextureRegion = new TextureRegion(enTexture,0,0,74,59);
		
		itTexture = new Texture("it.png");
		itTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		itTextureRegion = new TextureRegion(itTexture,0,0,74,59);
		
		playonlineTextureEN = new Texture("signinbutton.png");
		playonlineTextureEN.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playonlineTextureRegionEN = new TextureRegion(playonlineTextureEN, 0, 0, 164, 45);
		
		playonlineTextureIT = new Texture("signinbuttonit.png");
		playonlineTextureIT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playonlineTextureRegionIT = new TextureRegion(playonlineTextureIT, 0, 0, 164, 45);
		
	}

	@Override
	public void hide() {
		Gdx.app.log(getClass().getName(), "hide");
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		textureEN.dispose();
		textureIT.dispose();
		onTexture.dispose();
		offTexture.dispose();
		enTexture.dispose();
		itTexture.dispose();
		playonlineTextureEN.dispose();
		playonlineTextureIT.dispose();
		batch.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}

}
