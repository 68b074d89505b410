/*
 * Drives the game through its real screens with mocked touches and network answers, checking after
 * each touch which screen is current and which mocks were called. Touch points are in y-up game
 * units, as touch converts them for the input mock. The network mock answers only after
 * serverAnswers; before that, requests get no reply.
 */
package com.lornelia.flappydrago;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

/** One test a job, through the screens as the game joins them. */
class JobsTest extends GdxTest {

	@Test
	void startShowsTheSplashThenTheMenu() throws InterruptedException {
		// On empty preferences the defaults are sound "1", language "it" and an empty email.
		assertEquals("1", OptionLoader.getSound());
		assertEquals("it", OptionLoader.getLanguage());
		assertEquals("", OptionLoader.getEmail());
		assertInstanceOf(SplashScreen.class, game.getScreen());
		long end = System.currentTimeMillis() + 5000;
		// Renders until the splash gives way or 5 s pass; the 10 ms sleep lets real time go by
		// between frames.
		while (game.getScreen() instanceof SplashScreen && System.currentTimeMillis() < end) {
			game.render();
			Thread.sleep(10);
		}
		assertInstanceOf(MenuScreen.class, game.getScreen());
	}

	@Test
	void menuLeadsToEachScreen() {
		game.setScreen(new MenuScreen(game));
		verify(OptionLoader.music).play();
		touch(247, 421);
		assertInstanceOf(SettingsScreen.class, game.getScreen());

		game.setScreen(new MenuScreen(game));
		// No serverAnswers yet, so the leaderboard request gets no reply and the menu shows
		// NoConnectionScreen.
		touch(241, 345);
		assertInstanceOf(NoConnectionScreen.class, game.getScreen());
		touch(239, 215);
		assertInstanceOf(MenuScreen.class, game.getScreen());

		// From here every request is answered, so the same touch now reaches ScoreScreen.
		serverAnswers(board(1));
		game.setScreen(new MenuScreen(game));
		touch(241, 345);
		assertInstanceOf(ScoreScreen.class, game.getScreen());

		game.setScreen(new MenuScreen(game));
		touch(243, 498);
		assertInstanceOf(GameScreen.class, game.getScreen());
		verify(OptionLoader.music).stop();
	}

	@Test
	void aRunEndsOnTheGroundAndATouchRestartsIt() {
		GameScreen screen = new GameScreen(game);
		game.setScreen(screen);
		GameWorld world = screen.world;
		game.render();
		assertTrue(world.isReady());

		touch(240, 400);
		float y = world.getBird().getY();
		game.render();
		assertTrue(world.getBird().getY() < y, "the touch flaps the bird up");

		// At 1/60 s a frame, 300 frames are 5 s of play; the cap ends the loop if game over never
		// comes.
		for (int i = 0; i < 300 && !world.isGameOver(); i++)
			game.render();
		assertTrue(world.isGameOver());
		verify(AssetLoader.dead).play();
		verify(ads).showBannerAd();

		touch(240, 400);
		assertTrue(world.isReady());
		// A restart puts the dragon back at y 382.
		assertEquals(382, world.getBird().getY());
		// Counts every hide since the game was created, so two calls are expected by now.
		verify(ads, times(2)).hideBannerAd();
	}

	@Test
	void settingsToggleSoundAndLanguageAndOpenTheSignIn() {
		game.setScreen(new SettingsScreen(game));
		touch(375, 542);
		assertEquals("0", OptionLoader.getSound());
		verify(OptionLoader.music).stop();
		// The same spot toggles, so a second touch turns sound back on and restarts the looping
		// music.
		touch(375, 542);
		assertEquals("1", OptionLoader.getSound());
		verify(OptionLoader.music).setLooping(true);
		verify(OptionLoader.music).play();

		touch(377, 450);
		assertEquals("en", OptionLoader.getLanguage());
		touch(377, 450);
		assertEquals("it", OptionLoader.getLanguage());

		touch(377, 353);
		assertInstanceOf(SigninScreen.class, game.getScreen());
		touch(239, 215);
		// Two touches on the same spot lead from sign-in back to the menu.
		touch(239, 215);
		assertInstanceOf(MenuScreen.class, game.getScreen());
	}

	@Test
	void signInTypesAnEmailOnTheKeyboardAndSavesIt() {
		SigninScreen screen = new SigninScreen(game);
		game.setScreen(screen);
		game.render();
		// Before any key, the field holds the Italian prompt.
		assertEquals("Inserisci la tua email", screen.email);

		touch(56, 427);     // a
		touch(444, 610);    // OK
		// "a" alone fails validation, so the screen stays.
		assertTrue(screen.emailerror);
		assertSame(screen, game.getScreen());

		touch(378, 300);    // @
		touch(286, 363);    // b
		touch(332, 300);    // .
		touch(356, 491);    // i
		touch(218, 491);    // t
		// The prompt is gone, so the first key replaced it rather than being appended.
		assertEquals("a@b.it", screen.email);
		touch(444, 610);
		assertEquals("a@b.it", OptionLoader.getEmail());
		assertInstanceOf(SettingsScreen.class, game.getScreen());
	}

	@Test
	void scoreScreenShowsTheBoard() {
		serverAnswers(board(2));
		game.setScreen(new ScoreScreen(game));
		game.render();
		assertEquals(2, HttpRequestManager.classifica.size);
		assertEquals("e1@x.it", HttpRequestManager.classifica.get(0).email);
		assertEquals("2", HttpRequestManager.classifica.get(0).punti);
		assertEquals("e2@x.it", HttpRequestManager.classifica.get(1).email);
		assertEquals("1", HttpRequestManager.classifica.get(1).punti);
		touch(239, 215);
		assertInstanceOf(MenuScreen.class, game.getScreen());

		// an empty board or an error body leaves the board empty
		for (String body : new String[] {"[]", "database error"}) {
			serverAnswers(body);
			game.setScreen(new ScoreScreen(game));
			// No render here, yet the board is already empty: an empty list and a body that is not
			// a list both leave no rows.
			assertEquals(0, HttpRequestManager.classifica.size, body);
		}
	}
}
