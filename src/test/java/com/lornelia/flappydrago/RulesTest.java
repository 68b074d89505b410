/*
 * Checks the rules the screens rest on by calling GameWorld, ScrollHandler, SigninScreen and
 * HttpRequestManager directly, without touches.
 */
package com.lornelia.flappydrago;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends GdxTest {

	@Test
	void aPassedPipeScoresOnce() {
		GameWorld world = new GameWorld(400, game);
		// 2.6 s at speed -180 moves the pipes 468 units: the first pair goes from x 480 to 12, its
		// right edge at 92, behind the dragon, so it scores.
		world.getScroller().update(2.6f);
		assertEquals(1, world.getScore());
		for (int i = 0; i < 5; i++)
			world.getScroller().update(.1f);
		assertEquals(1, world.getScore());
	}

	@Test
	void aPipeKillsTheBirdAndStopsTheScroller() {
		GameWorld world = new GameWorld(400, game);
		Bird bird = world.getBird();
		// just above the ground, so below every gap
		while (bird.getY() + bird.getHeight() < 590)
			bird.update(.01f);
		// 2 s moves the first pair 360 units to x 120, over the dragon's column.
		world.getScroller().update(2f);
		world.start();
		world.update(.001f);
		assertFalse(bird.isAlive());
		// A hit kills the dragon and plays the sound, but game over is not yet reached.
		assertFalse(world.isGameOver());
		verify(AssetLoader.dead).play();
		float x = world.getScroller().getPipes()[0].x;
		world.update(.1f);
		// The pipes do not move after the hit, so the scroller has stopped.
		assertEquals(x, world.getScroller().getPipes()[0].x);
	}

	@Test
	void aBeatenHighScoreIsSavedWhereTheMenuReadsItAndPosted() {
		// The email is set so that the beaten score is posted.
		OptionLoader.setEmail("a@b.it");
		GameWorld world = new GameWorld(400, game);
		world.start();
		world.addScore(3);
		for (int i = 0; i < 300 && !world.isHighScore(); i++)
			world.update(1 / 60f);
		assertTrue(world.isHighScore());
		assertEquals(3, OptionLoader.getHighScore());
		assertTrue(lastRequest().getUrl().endsWith("/setleaderboard.php"));
		// The form body is URL-encoded, so "@" is sent as "%40".
		assertEquals("email=a%40b.it&punti=3", lastRequest().getContent());
	}

	@Test
	void theKeyboardCapsAtFortyDeletesAndChecksTheEmail() {
		SigninScreen screen = new SigninScreen(game);
		game.setScreen(screen);
		for (int i = 0; i < 45; i++)
			touch(34, 548);   // 1
		// 45 presses leave 40 characters; the rest are dropped.
		assertEquals("1".repeat(40), screen.email);
		touch(433, 301);      // delete
		assertEquals(39, screen.email.length());

		SigninScreen.EmailValidator validator = screen.new EmailValidator();
		assertTrue(validator.validate("a.b-c@d.it"));
		// Rejected: no dot after the "@", nothing before it, and a one-letter ending.
		assertFalse(validator.validate("a@b"));
		assertFalse(validator.validate("@b.it"));
		assertFalse(validator.validate("a@b.c"));
	}

	@Test
	void theBoardKeepsTenRows() {
		HttpRequestManager.LoadData(board(12));
		// Of twelve rows only the first ten are kept, in the order received.
		assertEquals(10, HttpRequestManager.classifica.size);
		assertEquals("e10@x.it", HttpRequestManager.classifica.get(9).email);
	}
}
