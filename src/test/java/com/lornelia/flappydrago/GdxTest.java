package com.lornelia.flappydrago;

import static org.mockito.Mockito.*;

import java.nio.IntBuffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;
import org.mockito.invocation.InvocationOnMock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the game headless: GL, the 480x800 window, input and the network are mocks; the game is
 * created anew, with empty preferences, for each test.
 */
abstract class GdxTest {

	FlappyDragoGame game;
	AdsController ads;
	Input input;
	Net net;

	@BeforeAll
	static void startGdx() {
		// The Gdx statics are global, so test classes share the one headless application.
		if (Gdx.app != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = "prefs";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// The mocks are set after HeadlessApplication, whose constructor assigns its own
		// Gdx.graphics.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, GdxTest::glAnswer);
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
	}

	// int answers 1, String answers "", and every IntBuffer argument is filled with 1
	static Object glAnswer(InvocationOnMock call) throws Throwable {
		// Ints of 1 give nonzero handles, and IntBuffers full of 1 (GL_TRUE) read as successful
		// shader compile and link status.
		for (Object arg : call.getArguments())
			if (arg instanceof IntBuffer buffer)
				for (int i = buffer.position(); i < buffer.limit(); i++)
					buffer.put(i, 1);
		Class<?> type = call.getMethod().getReturnType();
		return type == int.class ? 1 : type == String.class ? "" : RETURNS_DEFAULTS.answer(call);
	}

	@BeforeEach
	void createGame() {
		Gdx.input = input = mock(Input.class);
		Gdx.net = net = mock(Net.class);
		// Preferences are cleared before create(), so every test starts from the default sound,
		// language and email.
		Gdx.app.getPreferences("FlappyDragoPrefs").clear();
		game = new FlappyDragoGame(ads = mock(AdsController.class));
		game.create();
		// These are replaced after create(), which loads the real ones, so tests can verify calls
		// on them.
		OptionLoader.music = mock(Music.class);
		AssetLoader.dead = mock(Sound.class);
	}

	@AfterEach
	void disposeGame() {
		game.dispose();
	}

	// one touch at game coordinates (y up), then one frame
	void touch(int x, int y) {
		// Only one frame sees the touch, then it reads as released.
		when(input.justTouched()).thenReturn(true, false);
		when(input.getX()).thenReturn(x);
		// Input y runs down from the top of the 800-high window, so the y-up game coordinate is
		// flipped.
		when(input.getY()).thenReturn(800 - y);
		game.render();
	}

	// the leaderboard server answers: the board to getleaderboard.php, "ok" to the rest
	void serverAnswers(String board) {
		doAnswer(call -> {
			Net.HttpRequest request = call.getArgument(0);
			Net.HttpResponse response = mock(Net.HttpResponse.class);
			when(response.getResultAsString()).thenReturn(request.getUrl().endsWith("getleaderboard.php") ? board : "ok");
			// The listener answers inside sendHttpRequest, on the calling thread, before it
			// returns.
			call.<Net.HttpResponseListener>getArgument(1).handleHttpResponse(response);
			return null;
		}).when(net).sendHttpRequest(any(), any());
	}

	Net.HttpRequest lastRequest() {
		ArgumentCaptor<Net.HttpRequest> request = ArgumentCaptor.forClass(Net.HttpRequest.class);
		verify(net, atLeastOnce()).sendHttpRequest(request.capture(), any());
		// getValue() is the last request captured.
		return request.getValue();
	}

	// a board in the stand-in's format: rows emails e1@x.it ... with scores n, n-1, ...
	static String board(int rows) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 1; i <= rows; i++)
			json.append(i > 1 ? "," : "").append("{\"id\":\"" + i + "\",\"day\":\"2026-12-12\",\"email\":\"e" + i
					+ "@x.it\",\"rank\":\"" + i + "\",\"punti\":\"" + (rows - i + 1) + "\"}");
		return json.append("]").toString();
	}
}
