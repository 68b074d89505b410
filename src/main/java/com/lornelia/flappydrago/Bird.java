/*
 * Moves the dragon by simple Euler steps: each update adds acceleration times delta to velocity,
 * caps the fall speed, moves the position and re-centres the collision circle. With y growing
 * downwards, gravity is positive and a flap is a negative speed. onClick flaps only while alive,
 * die halts vertical speed but keeps gravity, decelerate removes gravity, and onRestart brings all
 * of it back.
 */
package com.lornelia.flappydrago;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

/**
 * The dragon: falls under gravity (y grows downwards) and flaps up on a touch.
 */
public class Bird {

	private static final float GRAVITY = 1300;
	private static final float FLAP_SPEED = -420;
	private static final float MAX_FALL_SPEED = 500;

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private int width;
	private int height;
	private boolean isAlive;
	private Circle boundingCircle;

	public Bird(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, GRAVITY);
		boundingCircle = new Circle();
		isAlive = true;
		// A zero step moves nothing but places the bounding circle on the start position.
		update(0);
	}

	public void update(float delta) {
		// From rest with delta 1/60, velocity.y becomes 1300/60, about 21.7.
		velocity.mulAdd(acceleration, delta);
		// Free fall reaches the cap after about 500/1300, or 0.38 s.
		if (velocity.y > MAX_FALL_SPEED) {
			velocity.y = MAX_FALL_SPEED;
		}
		position.mulAdd(velocity, delta);
		// Centred on the sprite with radius half the height, so a sprite wider than tall keeps its
		// sides outside the circle.
		boundingCircle.set(position.x + width / 2f, position.y + height / 2f, height / 2f);
	}

	public void onClick() {
		if (isAlive) {
			// Sets rather than adds, so each flap gives the same lift however fast the dragon was
			// falling.
			velocity.y = FLAP_SPEED;
		}
	}

	public void die() {
		isAlive = false;
		// Gravity stays on, so a dead dragon still falls until decelerate is called.
		velocity.y = 0;
	}

	// stops the fall, once on the ground
	public void decelerate() {
		acceleration.y = 0;
		velocity.y = 0;
	}

	public void onRestart(int y) {
		// Only y is reset; x stays where it was.
		position.y = y;
		velocity.set(0, 0);
		acceleration.set(0, GRAVITY);
		isAlive = true;
		update(0);
	}

	public boolean isAlive() {
		return isAlive;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
