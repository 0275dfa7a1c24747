/*
 * Classifies a swipe into a direction constant and, when built from events, a speed level.
 * fromDistances and fromEvents each build and return a new SwipeResult and leave the receiving
 * object unchanged, so any instance can serve as the factory.
 */
package com.elvoro.lib.gesture;

import android.util.Log;
import android.view.MotionEvent;

public class SwipeResult {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;
	public static final int VERTICAL = 4;
	public static final int HORIZONTAL = 5;

	public static final int SPEED_SLOW = 0;
	public static final int SPEED_MEDIUM = 1;
	public static final int SPEED_FAST = 2;

	private int direction;
	private int speed;

	/**
	 * Buckets the velocity magnitude and ignores its sign: below 800 is slow, above 1700 is fast,
	 * and 800 to 1700 inclusive is medium; e.g. -1000 gives SPEED_MEDIUM.
	 */
	private int speedLevel(float v) {
		return Math.abs(v) < 800 ? SPEED_SLOW : Math.abs(v) > 1700 ? SPEED_FAST : SPEED_MEDIUM;
	}

	public int getDirection() {
		return direction;
	}

	public SwipeResult fromDistances(float distX, float distY) {
		SwipeResult swipe = new SwipeResult();
		Log.i("distanceX", String.valueOf(distX));
		Log.i("distanceY", String.valueOf(distY));
		Log.i("asdf", String.valueOf(Math.abs(distX) - Math.abs(distY)));
		// Equal magnitudes fall to VERTICAL. Speed is never set here, so it stays 0, which is the
		// value of SPEED_SLOW.
		if (Math.abs(distX) - Math.abs(distY) > 0) {
			swipe.setDirection(HORIZONTAL);
		} else {
			swipe.setDirection(VERTICAL);
		}
		return swipe;
	}

	public SwipeResult fromEvents(MotionEvent e1, MotionEvent e2, float velX, float velY) {
		SwipeResult swipe = new SwipeResult();
		// The casts truncate toward zero. When the two magnitudes tie, the vertical branch wins,
		// and a zero vertical path then gives UP.
		int pathX = (int) (e2.getX() - e1.getX());
		int pathY = (int) (e2.getY() - e1.getY());
		if ((Math.abs(pathX) - Math.abs(pathY)) > 0) {
			if (pathX > 0) {
				swipe.setDirection(SwipeResult.RIGHT);
				swipe.setSpeed(speedLevel(velX));
			} else {
				swipe.setDirection(SwipeResult.LEFT);
				swipe.setSpeed(speedLevel(velX));
			}
		} else if (pathY > 0) {
			swipe.setDirection(SwipeResult.DOWN);
			swipe.setSpeed(speedLevel(velY));
		} else {
			swipe.setDirection(UP);
			swipe.setSpeed(speedLevel(velY));
		}
		return swipe;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

}
