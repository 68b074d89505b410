/*
 * Shows the main menu as one 480x800 image and turns taps into screen changes: play, settings or
 * the score table. Building the screen shows the banner ad if the ads controller reports a
 * connection, starts a connection check and, if an email is stored, posts the saved high score.
 * The image and the music are set up in show, and hide frees the texture and the batch, so each
 * instance serves a single showing.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MenuScreen implements Screen {

	private Texture texture;
	private TextureRegion textureRegion;
	private SpriteBatch batch;
	private OrthographicCamera cam;
    int screenWidth;
    int screenHeight;
    int gameWidth;
    int gameHeight;
	final FlappyDragoGame game;
	
	//Menu Rectangles
	Rectangle playRect;
	Rectangle settingsRect;
	Rectangle scoreRect;

	public MenuScreen(final FlappyDragoGame game) {
		
		this.game = game;
		
		//set screen size and resolution management
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
        gameWidth = 480;
        gameHeight = 800;
        
		cam = new OrthographicCamera();

		// Fixes the world at 480x800 with y pointing up, whatever the device size; the button
		// rectangles and all drawing use these coordinates.
		cam.setToOrtho(false, gameWidth, gameHeight);

		batch = new SpriteBatch();

		// This is necessary for the camera to take effect
		batch.setProjectionMatrix(cam.combined);
		
		//Define Rectangles 
		playRect = new Rectangle(193, 477, 101 , 42);
		settingsRect = new Rectangle(162, 399, 171 , 45);
		scoreRect = new Rectangle(173, 323, 136 , 44);
		

		//check if ads are available and visualize
		if(game.adsController.isConnected()){
			game.adsController.showBannerAd();
		}
		
		//Check Connection
		HttpRequestManager.checkConnection("http://scores.example/leaderboard/checkconnection.php");
				
		//send the local highscore to the leaderboard
		if (OptionLoader.getEmail().length() > 0) {
			HttpRequestManager.httpRequestWrite("http://scores.example/leaderboard/completeleaderboard.php" , "email="+ URLEncoder.encode(OptionLoader.getEmail(), StandardCharsets.UTF_8) +"&punti="+ Integer.toString(OptionLoader.getHighScore()) );
		}
		


	}

	@Override
	public void render(float delta) {
		
		// ------------------------------------------------
		// 1. Clear our screen
		// ------------------------------------------------
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// ------------------------------------------------
		// 2. Draw Texture
		// ------------------------------------------------
		batch.begin();
		batch.draw(textureRegion, 0, 0, gameWidth, gameHeight);
        if(game.debugMode){
			OptionLoader.font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780); 
			// Heap sizes are divided by 1,000,000 with integer division, so 52,400,000 bytes shows
			// as 52.
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780); 
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780); 
			OptionLoader.font.draw(batch, "highscore: " + OptionLoader.getHighScore(), 5, 680);
        }
		batch.end();

		// ------------------------------------------------
		// 3. Input
		// ------------------------------------------------
		if(Gdx.input.justTouched()){
			Vector3 touch = new Vector3();
			  int x = Gdx.input.getX();
			  int y = Gdx.input.getY();
			  // Converts the tap from window pixels, with y pointing down, into world units, with
			  // y pointing up, so it can be tested against the rectangles. A tap that lands at
			  // world (240, 500) falls inside playRect.
			  cam.unproject(touch.set(x, y, 0));
			  Gdx.app.log("X", touch.x + "");
			  Gdx.app.log("Y", touch.y + "");
			  if (playRect.contains(touch.x , touch.y)){
				  //Play 
				  OptionLoader.music.stop();
				  // setScreen hides this screen, and hide disposes it, so nothing here may be used
				  // after the switch.
				  game.setScreen(new GameScreen(game));
			  }else if (settingsRect.contains(touch.x , touch.y)){
				  //Options
				  game.setScreen(new SettingsScreen(game));
			  }else if (scoreRect.contains(touch.x , touch.y)){
				  //ScoreScreen
				  if(HttpRequestManager.response.length()>0){
					  game.setScreen(new ScoreScreen(game));
				  }else{
					  game.setScreen(new NoConnectionScreen(game));
				  }
			  }
		}
	}


	@Override
	public void show() {
		
		// ------------------------------------------------
		// 1. Setup Assets
		// ------------------------------------------------
		if(OptionLoader.getLanguage().equals("en")){
			texture = new Texture("menu.png");
		}else{
			texture = new Texture("menuit.png");
			
		}

        
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureRegion = new TextureRegion(texture, 0, 0, 480, 800);
		
		// ------------------------------------------------
		// 2. Setup Music
		// ------------------------------------------------
		if(OptionLoader.getSound().equals("1") && !OptionLoader.music.isPlaying()){
			OptionLoader.music.setLooping(true);
			OptionLoader.music.play();
		}
	}
	

	@Override
	public void resize(int width, int height) {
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
		// ------------------------------------------------
		// 1. Dispose Assets
		// ------------------------------------------------
		texture.dispose();
		batch.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}

}
