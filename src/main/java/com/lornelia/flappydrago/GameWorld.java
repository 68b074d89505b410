/*
 * Runs one round of the game as a state machine. It starts READY, start() switches it to RUNNING,
 * a ground hit ends it as GAMEOVER or HIGHSCORE, and restart() returns it to READY. While RUNNING,
 * update moves the bird and the scrolling obstacles and checks collisions. When a round ends it
 * plays the death sound, shows the banner ad, posts the score if an email is stored and saves a
 * new high score.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GameWorld {

	public enum GameState {
		
		READY, RUNNING, GAMEOVER, HIGHSCORE;
		
	}

	private Bird bird;
	private ScrollHandler scroller;
	private Rectangle ground;
	private int score = 0;
	private int midPointY;
	private GameState currentState;
	final FlappyDragoGame game;

	public GameWorld(int midPointY, FlappyDragoGame game) {
		
		this.game = game;
		game.adsController.hideBannerAd();
		
		currentState = GameState.READY;
		this.midPointY = midPointY;

		bird = new Bird(116 , midPointY - 18, 60, 43);
	
		scroller = new ScrollHandler(this,  midPointY + 212);
		ground = new Rectangle(0, midPointY + 200, 480, 45);

	}

	public void update(float delta) {

		
		switch (currentState) {

		case READY:
			updateReady(delta);
			break;

		case RUNNING:
			updateRunning(delta);
			break;

		default:
			break;
		
		}

	}

	private void updateReady(float delta) {

	}

	public void updateRunning(float delta) {

		//safe mechanism
		if (delta > .15f) {

			delta = .15f;

		}
		
		bird.update(delta);
		scroller.update(delta);

		// Hitting an obstacle only stops the scrolling and kills the bird; the round stays RUNNING
		// until the bird reaches the ground. The isAlive check makes this, and its sound, happen
		// only once.
		if (scroller.collides(bird) && bird.isAlive()) {

			scroller.stop();
			bird.die();
			if(OptionLoader.getSound().equals("1")){
				AssetLoader.dead.play();
			}

		}
		
		if (Intersector.overlaps(bird.getBoundingCircle(), ground)) {

			scroller.stop();
			bird.die();
			bird.decelerate();
			if(OptionLoader.getSound().equals("1")){
				AssetLoader.dead.play();
			}
			
			currentState = GameState.GAMEOVER;
			
			//Show Ads
			game.adsController.showBannerAd();

			// Write on leaderboard
			if (OptionLoader.getEmail().length() > 0) {
				HttpRequestManager.httpRequestWrite("http://scores.example/leaderboard/setleaderboard.php" , "email="+ URLEncoder.encode(OptionLoader.getEmail(), StandardCharsets.UTF_8) +"&punti="+ Integer.toString(score) );
			}
			
			// Beating the stored best replaces GAMEOVER with HIGHSCORE, so isGameOver is then
			// false and isHighScore is true.
			if (score > AssetLoader.getHighScore()) {

				AssetLoader.setHighScore(score);
				currentState = GameState.HIGHSCORE;

			} 

		}

	}

	public Bird getBird() {

		return bird;

	}

	public ScrollHandler getScroller() {

		return scroller;

	}

	public int getScore() {

		return score;

	}

	public void addScore(int increment) {

		score += increment;

	}

	public boolean isReady() {

		if (currentState == GameState.READY) {
			return true;

		}

		return false;

	}

	public void start() {

		currentState = GameState.RUNNING;

	}

	public void restart() {

		//hide ADS
		game.adsController.hideBannerAd();
		
		score = 0;
		bird.onRestart(midPointY - 18);
		scroller.onRestart();
		currentState = GameState.READY;

	}

	public boolean isGameOver() {

		if (currentState == GameState.GAMEOVER) {

			return true;

		}

		return false;

	}

	
	public boolean isHighScore() {

		if (currentState == GameState.HIGHSCORE) {

			return true;

		}

		return false;

	}
	
}
