/*
 * Each frame advances the GameWorld, draws background, pipes, ground and dragon through a y-down
 * camera, then switches to a y-up camera for the score, the state line and the debug overlay, and
 * finally handles a touch. A touch starts and flaps in the ready state, restarts after game over
 * or a high score, and otherwise flaps. hide disposes the font and the batch, so an instance can't
 * be shown again.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * Runs the GameWorld in the 480x800 game space, y growing downwards; text is drawn through a y-up
 * projection, as the font is not flipped.
 */
public class GameScreen implements Screen {

	GameWorld world;
	private OrthographicCamera cam, textCam;
	private SpriteBatch batch;
	private BitmapFont font;
	int gameWidth, gameHeight, midPointY;
	final FlappyDragoGame game;

	public GameScreen(final FlappyDragoGame game) {

		this.game = game;
		gameWidth = 480;
		gameHeight = 800;
		// 400, so the ground begins at 600 and fills the last 200 units down to 800.
		midPointY = gameHeight / 2;

		world = new GameWorld(midPointY, game);

		cam = new OrthographicCamera();
		// y-down: 0 is the top edge, which the flipped regions expect.
		cam.setToOrtho(true, gameWidth, gameHeight);
		textCam = new OrthographicCamera();
		textCam.setToOrtho(false, gameWidth, gameHeight);
		batch = new SpriteBatch();

		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.getData().setScale(2);
	}

	@Override
	public void render(float delta) {

		world.update(delta);

		Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(AssetLoader.bg, 0, 0, gameWidth, gameHeight);
		for (Rectangle pipe : world.getScroller().getPipes()) {
			batch.draw(AssetLoader.pipe, pipe.x, pipe.y, pipe.width, pipe.height);
		}
		// With midPointY 400 this draws from y 600 with height 800 - 400 - 200 = 200.
		batch.draw(AssetLoader.ground, 0, midPointY + 200, gameWidth, gameHeight - midPointY - 200);
		Bird bird = world.getBird();
		batch.draw(AssetLoader.bird, bird.getX(), bird.getY(), bird.getWidth(), bird.getHeight());

		// Changing the projection inside begin and end flushes what is drawn so far, so the
		// sprites above keep the y-down camera.
		batch.setProjectionMatrix(textCam.combined);
		// On the y-up text camera, 740 is 60 units below the top edge.
		font.draw(batch, Integer.toString(world.getScore()), 0, 740, gameWidth, Align.center, false);
		font.draw(batch, stateLine(), 0, 500, gameWidth, Align.center, false);
		if (game.debugMode){
			OptionLoader.font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), 5, 780 );
			// Dividing the heap bytes by 1000000 gives decimal megabytes.
			OptionLoader.font.draw(batch, "javaheapMB: " + Gdx.app.getJavaHeap()/1000000, 95, 780 );
			OptionLoader.font.draw(batch, "natheapMB: " + Gdx.app.getNativeHeap()/1000000, 280, 780 );}
		batch.end();

		// Input is read after drawing, so a touch takes effect in the next frame's world update.
		if (Gdx.input.justTouched()) {
			if (world.isReady()) {
				// Start comes before onClick, so the first touch also gives the first flap.
				world.start();
				world.getBird().onClick();
			} else if (world.isGameOver() || world.isHighScore()) {
				world.restart();
			} else {
				world.getBird().onClick();
			}
		}
	}

	// the line for the ready, game-over and high-score states, in the current language
	private String stateLine() {
		// Every language other than "en" gets the Italian text.
		boolean en = OptionLoader.getLanguage().equals("en");
		if (world.isReady())
			return en ? "Touch to start" : "Tocca per iniziare";
		if (world.isGameOver())
			return en ? "Game over" : "Fine partita";
		if (world.isHighScore())
			return en ? "New high score!" : "Nuovo record!";
		// Empty while a run is going, so nothing is drawn in the middle.
		return "";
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
		// Game.setScreen calls hide on the outgoing screen, so leaving this screen frees its font
		// and batch.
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
		font.dispose();
		batch.dispose();
		Gdx.app.log(getClass().getName(), "dispose");
	}
}
