/*
 * Shows a centred logo and, after a one-second timer, plays a non-looping loading animation taken
 * from a texture atlas. When the animation has played through, render switches to MenuScreen. The
 * timer task and render share startAnimation and elapsedTime: the task sets the flag and resets
 * the clock, and render advances the clock only while the flag is set. Every resource is created
 * in the constructor, so show does nothing, and dispose, called from hide, releases them.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

public class SplashScreen implements Screen {

	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
			
	private FlappyDragoGame game;
	private Texture logoTexture;
	private TextureRegion logoTextureRegion;
	
	private TextureAtlas textureAtlasLoading;
	private Animation<TextureRegion> animationLoading;

	private float elapsedTime = 0;
	
	int loadingSpriteWidth = 0;
	int loadingSpriteHeight = 0;
	
	int screenWidth, screenHeight;
	int gameWidth, gameHeight;
	
	boolean startAnimation = false;
	
	public SplashScreen(FlappyDragoGame game) {
		
		this.game = game;
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		gameWidth = 480;
		gameHeight = 800;
		
	    //create the camera and the SpriteBatch
		cam = new OrthographicCamera();
		cam.setToOrtho(false, gameWidth, gameHeight);
		batcher = new SpriteBatch();
	    batcher.setProjectionMatrix(cam.combined);	    
	    
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
				
		textureAtlasLoading = new TextureAtlas(Gdx.files.internal("loading.pack"));
		// Each atlas region is shown for 0.1 seconds, in atlas order, so the total length is 0.1
		// seconds times the region count; for example, 20 regions take 2 seconds.
		animationLoading = new Animation(.1f, textureAtlasLoading.getRegions());
		
		loadingSpriteWidth = animationLoading.getKeyFrame(elapsedTime, true).getRegionWidth();
		loadingSpriteHeight = animationLoading.getKeyFrame(elapsedTime, true).getRegionHeight();
		
		logoTexture = new Texture("lornelia.png");
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logoTextureRegion = new TextureRegion(logoTexture, 0,0, 165, 60);
		
	    // start the loading animation after a short delay
	    float delay = 1;
	    Timer.schedule(new Task(){
	        @Override
	        public void run() {
	        	startAnimation = true;
	            // Resetting the clock makes the animation start from its first frame at the moment
	            // the timer fires, not at the moment the screen was built.
	            elapsedTime = 0f;
	        }
	    }, delay);
	}
	
	@Override
	public void render(float delta) {
		

		// clear the screen
		Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();
		// The logo is centred by integer division, (480-165)/2 = 157, and placed at y 600, three
		// quarters of the way up.
		batcher.draw(logoTextureRegion, (gameWidth-165)/2, gameHeight*3/4, 165, 60);
		
		if (startAnimation)
		{
			elapsedTime += Gdx.graphics.getDeltaTime();
			// Drawn in a 360x90 box at x 60, y 200 with its origin at the box centre (240, 245),
			// then scaled by 0.5, so it shows as 180x45 around that centre; looping false holds
			// the last frame instead of wrapping.
			batcher.draw(animationLoading.getKeyFrame(elapsedTime, false), (gameWidth-360)/2, 
					gameHeight/4, 180, 45, 360, 90, .5f, .5f, 0);
		}
		
		if (game.debugMode){
			OptionLoader.font.draw(batcher, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780 );
			OptionLoader.font.draw(batcher, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780 );
			OptionLoader.font.draw(batcher, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780 );}
		
		batcher.end();
		
		
		// Once elapsedTime passes the animation length, setScreen hides this screen, which
		// disposes its resources.
		if (startAnimation && (animationLoading.isAnimationFinished(elapsedTime))) 
		{
		    Gdx.app.log("fine loading", "caricato");
            game.setScreen(new MenuScreen(game));
		}	
		
		// Touches are only logged; they neither skip nor speed up the splash.
		if (Gdx.input.justTouched()) {
			Gdx.app.log("toccato lo schermo", "toccato");
		}

	}

	@Override
	public void show() {
		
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
		logoTexture.dispose();
		textureAtlasLoading.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}
}
