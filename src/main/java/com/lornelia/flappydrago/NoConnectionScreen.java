/*
 * Shows a notice image, chosen by language, with a single back button that returns to a new
 * MenuScreen. The camera fixes a 480x800 world with y pointing up, and taps are mapped into that
 * world and tested against the back rectangle. The texture is loaded in show and freed, together
 * with the batch, when the screen is hidden.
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

public class NoConnectionScreen implements Screen {

	private Texture texture;
	private TextureRegion textureRegion;
	private SpriteBatch batch;
	private OrthographicCamera cam;
    int screenWidth;
    int screenHeight;
    int gameWidth;
    int gameHeight;
	final FlappyDragoGame game;

	//Rectangles
	Rectangle backRect;

	public NoConnectionScreen(final FlappyDragoGame game) {

		this.game = game;
		
		//set screen size and resolution management
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
        gameWidth = 480;
        gameHeight = 800;
        
		cam = new OrthographicCamera();

		cam.setToOrtho(false, gameWidth, gameHeight);
		
		batch = new SpriteBatch();

		// This is necessary for the camera to take effect
		batch.setProjectionMatrix(cam.combined);
		
		//Define Rectangles 
		backRect = new Rectangle(198, 171, 83 , 89);
		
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
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780); 
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780); 
        }
		batch.end();

		// ------------------------------------------------
		// 3. Input
		// ------------------------------------------------
		if(Gdx.input.justTouched()){
			Vector3 touch = new Vector3();
			  int x = Gdx.input.getX();
			  int y = Gdx.input.getY();
			  // Maps the tap from window pixels, with y pointing down, to world units, with y
			  // pointing up; for example, world (240, 200) lies inside backRect.
			  cam.unproject(touch.set(x, y, 0));
			  Gdx.app.log("X", touch.x + "");
			  Gdx.app.log("Y", touch.y + "");
			  if (backRect.contains(touch.x , touch.y)){
				  //Back
				  game.setScreen(new MenuScreen(game));
			  }
		}

	}


	@Override
	public void show() {
		// ------------------------------------------------
		// 1. Setup Assets
		// ------------------------------------------------
		if(OptionLoader.getLanguage().equals("en")){
			texture = new Texture("noconnection.png");
		}else{
			texture = new Texture("noconnectionit.png");
		}

		textureRegion = new TextureRegion(texture, 0, 0, 480, 800);
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		// setScreen calls hide when it leaves this screen, so this frees the texture and the
		// batch, and the instance cannot be shown again.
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

	}

}
