package com.lornelia.flappydrago;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

/**
 * Scrolls the pipe pairs towards the bird and brings each round again with a new gap; pipe pair i
 * is pipes[2 * i] (above the gap) and pipes[2 * i + 1] (below it, down to yPos).
 */
public class ScrollHandler {

	private static final int PIPE_WIDTH = 80;
	private static final int GAP = 180;
	private static final int SPACING = 240;
	private static final int SCROLL_SPEED = -180;
	private static final int PAIRS = 3;

	private GameWorld world;
	private float yPos;
	private float speed;
	private float[] pipeX = new float[PAIRS];
	private float[] gapY = new float[PAIRS];
	private boolean[] scored = new boolean[PAIRS];
	private Rectangle[] pipes = new Rectangle[PAIRS * 2];

	public ScrollHandler(GameWorld world, float yPos) {
		this.world = world;
		this.yPos = yPos;
		for (int i = 0; i < pipes.length; i++) {
			pipes[i] = new Rectangle();
		}
		onRestart();
	}

	public void update(float delta) {
		for (int i = 0; i < PAIRS; i++) {
			// All pairs move before any wraps, so a wrapped pair is placed behind its neighbour's
			// position for this frame.
			pipeX[i] += speed * delta;
		}
		for (int i = 0; i < PAIRS; i++) {
			// (i + PAIRS - 1) % PAIRS is the pair before i; for pair 0 that is pair 2.
			if (pipeX[i] + PIPE_WIDTH < 0) {
				// goes behind the pair that is now last
				place(i, pipeX[(i + PAIRS - 1) % PAIRS] + SPACING);
			}
			// The scored flag gives one point for each pass; only place() clears it.
			if (!scored[i] && pipeX[i] + PIPE_WIDTH < world.getBird().getX()) {
				scored[i] = true;
				world.addScore(1);
			}
			setPipes(i);
		}
	}

	private void place(int i, float x) {
		pipeX[i] = x;
		// The gap is kept at least 80 px below the top and 80 px above yPos.
		gapY[i] = MathUtils.random(80, yPos - GAP - 80);
		scored[i] = false;
	}

	private void setPipes(int i) {
		// The upper pipe is 800 tall and ends at the gap, so it covers the whole screen above the
		// gap.
		pipes[2 * i].set(pipeX[i], gapY[i] - 800, PIPE_WIDTH, 800);
		pipes[2 * i + 1].set(pipeX[i], gapY[i] + GAP, PIPE_WIDTH, yPos - gapY[i] - GAP);
	}

	public boolean collides(Bird bird) {
		for (Rectangle pipe : pipes) {
			if (Intersector.overlaps(bird.getBoundingCircle(), pipe)) {
				return true;
			}
		}
		return false;
	}

	public void stop() {
		speed = 0;
	}

	public void onRestart() {
		speed = SCROLL_SPEED;
		for (int i = 0; i < PAIRS; i++) {
			// The pairs start off screen at x 480, 720 and 960.
			place(i, 480 + SPACING * i);
			setPipes(i);
		}
	}

	public Rectangle[] getPipes() {
		return pipes;
	}
}
