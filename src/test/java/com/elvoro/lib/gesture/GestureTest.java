package com.elvoro.lib.gesture;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	/**
	 * Builds a down/up pair 10 ms apart starting at (100, 100); dx and dy move only the up point,
	 * and vx and vy go in as the fling velocity.
	 */
	private static SwipeResult swipe(float dx, float dy, float vx, float vy) {
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0);
		return new SwipeResult().fromEvents(down, up, vx, vy);
	}

	@Test
	public void swipeResultClassifiesDirectionAndSpeed() {
		// Speed follows the velocity (500 slow, 1200 medium, 1800 fast). Direction follows the
		// larger distance, so 5 across and 60 down reads as DOWN.
		SwipeResult s = swipe(50, 10, 500, 0);
		assertEquals(SwipeResult.RIGHT, s.getDirection());
		assertEquals(SwipeResult.SPEED_SLOW, s.getSpeed());
		s = swipe(-50, 10, -1200, 0);
		assertEquals(SwipeResult.LEFT, s.getDirection());
		assertEquals(SwipeResult.SPEED_MEDIUM, s.getSpeed());
		s = swipe(5, 60, 0, 1800);
		assertEquals(SwipeResult.DOWN, s.getDirection());
		assertEquals(SwipeResult.SPEED_FAST, s.getSpeed());
		assertEquals(SwipeResult.UP, swipe(5, -60, 0, 100).getDirection());
		// fromDistances gives only the axis, not the sign: -30 across and 20 down is HORIZONTAL.
		assertEquals(SwipeResult.HORIZONTAL, new SwipeResult().fromDistances(-30, 20).getDirection());
		assertEquals(SwipeResult.VERTICAL, new SwipeResult().fromDistances(20, -30).getDirection());
	}
}
