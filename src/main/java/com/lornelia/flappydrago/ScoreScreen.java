/*
 * Displays the online leaderboard over a 480x800 background image. The constructor starts an
 * asynchronous read, and each frame draws whatever HttpRequestManager.classifica holds at that
 * moment, so rows appear once the reply has been parsed. Until then the screen shows any list left
 * by an earlier load. A back button returns to a new MenuScreen. The background and a private font
 * are created in show and freed on hide, along with the batch and the shape renderer.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class ScoreScreen implements Screen {

	private Texture texture;
	private TextureRegion textureRegion;
	private BitmapFont font ;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private OrthographicCamera cam;
    int screenWidth;
    int screenHeight;
    int gameWidth;
    int gameHeight;
	final FlappyDragoGame game;

	//Rectangles
	Rectangle backRect;

	public ScoreScreen(final FlappyDragoGame game) {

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

		//Shape renderer for classifica table
		shapeRenderer = new ShapeRenderer();
		// Uses the same world matrix as the batch, so the row lines line up with the text.
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		// load Leaderboard, when response will be received HttpRequestManager.classifica will be set
		HttpRequestManager.httpRequestRead("http://scores.example/leaderboard/getleaderboard.php"); 
		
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
		
		DrawLeaderBoard();


		
		// ------------------------------------------------
		// 9. Input
		// ------------------------------------------------
		if(Gdx.input.justTouched()){
			Vector3 touch = new Vector3();
			  int x = Gdx.input.getX();
			  int y = Gdx.input.getY();
			  cam.unproject(touch.set(x, y, 0));
			  Gdx.app.log("X", touch.x + "");
			  Gdx.app.log("Y", touch.y + "");
			  if (backRect.contains(touch.x , touch.y)){
				  //Back
				  game.setScreen(new MenuScreen(game));
			  }
		}


	}

	public void DrawLeaderBoard() {
	  
		batch.begin();
		batch.draw(textureRegion, 0, 0, gameWidth, gameHeight);
		
		if (HttpRequestManager.classifica != null) {	
			for (int i = 0 ; i < HttpRequestManager.classifica.size ; i++){
				// Rows step down by 30 units: entry 0 is drawn at y 620 and entry 9 at y 350.
				int pos = i * 30;
				String email = HttpRequestManager.classifica.get(i).email ;
				String punti = HttpRequestManager.classifica.get(i).punti;
				// An email longer than 30 characters keeps its first 29 and gains "...", so 40
				// characters become 32.
				if(email.length()>30){
					email = email.substring(0,29) + "...";
				}
				font.draw(batch, email, 65, 620 - pos);
				font.draw(batch, punti, 380, 620 - pos);
			}
		}
        if(game.debugMode){
			OptionLoader.font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780); 
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780); 
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780); 
        }
		// The batch is ended before the shape renderer begins, because the two must not be open at
		// the same time.
		batch.end();
		
		//Draw List rows
		if (HttpRequestManager.classifica != null) {	
			for (int i = 0 ; i < HttpRequestManager.classifica.size ; i++){
				int pos = i * 30;
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				shapeRenderer.setColor(0,0,0,1);
				// Each separator runs from x 60 to 420, 25 units below its row's text position, so
				// entry 0's line is at y 595.
				shapeRenderer.line(60, 595 - pos, 420, 595 - pos);
				shapeRenderer.end();
			}
		}
	}


	@Override
	public void show() {
		// ------------------------------------------------
		// 1. Setup Assets
		// ------------------------------------------------
		if(OptionLoader.getLanguage().equals("en")){
			texture = new Texture("score.png");
		}else{
			texture = new Texture("scoreit.png");
		}
        
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureRegion = new TextureRegion(texture, 0, 0, 480, 800);

		// This font belongs to the screen and is disposed in dispose; OptionLoader.font is used
		// only for the debug overlay.
		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		Gdx.app.log(getClass().getName(), "hide");
		// setScreen calls hide when it leaves this screen, so all four resources are freed here
		// and the instance cannot be reused.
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
		font.dispose();
		shapeRenderer.dispose();
		batch.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}

}
