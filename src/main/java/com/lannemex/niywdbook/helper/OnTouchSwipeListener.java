/*
 * Turns one finger gesture into a sideways swipe by comparing where ACTION_UP lands with the
 * position saved at ACTION_DOWN in downX and downY. Subclasses override the two empty hooks.
 */
package com.lannemex.niywdbook.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeRight or onSwipeLeft when a finger moves across the view mostly sideways, by at
 * least SWIPE_DISTANCE pixels.
 */
public class OnTouchSwipeListener implements View.OnTouchListener {

	private static final float SWIPE_DISTANCE = 100;
	private float downX;
	private float downY;

	public OnTouchSwipeListener() {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float dx = event.getX() - downX;
				float dy = event.getY() - downY;
				// Example: down at x 300 and up at x 50 gives dx -250, which reaches 100 and is
				// wider than dy, so onSwipeLeft runs.
				if (Math.abs(dx) >= SWIPE_DISTANCE && Math.abs(dx) > Math.abs(dy)) {
					if (dx > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				}
				break;
			default:
				break;
		}
		// Returns true for every event so that the view keeps receiving the move and up events
		// that follow a down.
		return true;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}
}
