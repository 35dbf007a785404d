/*
 * Checks KeyFrame.getValue on tracks of keyframes built from a value and a time, with optional
 * type and easing.
 */
package com.obtevio.animator.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class KeyFrameTest {
	static ArrayList<KeyFrame> track(KeyFrame... frames) {
		return new ArrayList<KeyFrame>(List.of(frames));
	}

	@Test void outsideTheKeyframesTheEndsHold() {
		// An empty track gives 0.
		assertEquals(0, KeyFrame.getValue(track(), 3));
		ArrayList<KeyFrame> track = track(new KeyFrame(4, 2), new KeyFrame(8, 6), new KeyFrame(-2, 10));
		assertEquals(4, KeyFrame.getValue(track, 0));
		assertEquals(-2, KeyFrame.getValue(track, 12));
		assertEquals(6, KeyFrame.getValue(track, 4));
		// At time 8, halfway from 8 at time 6 to -2 at time 10, the value is 3.
		assertEquals(3, KeyFrame.getValue(track, 8));
		assertEquals(8, KeyFrame.getValue(track, 6));
	}

	/** From 0 at time 0 to 10 at time 4, as the second keyframe's type and easing say. */
	@ParameterizedTest @CsvSource({ "-1, 2, 3.9, 0", "0, 2, 1, 2.5", "1, 0, 1, 0.7612", "1, 1, 1, 3.8268",
			"1, 2, 1, 1.4645", "2, 0, 1, 0.15625", "2, 1, 1, 5.78125", "2, 2, 1, 0.625", "2, 2, 3, 9.375" })
	void typeAndEasingShapeTheWayToAKeyframe(int type, int easing, double time, double value) {
		// For type 1 the expected values fit sine curves, for example 3.8268 = 10·sin(π/8) a
		// quarter of the way; type 2 with easing 2 is symmetric, .625 at time 1 and 9.375 at time
		// 3.
		ArrayList<KeyFrame> track = track(new KeyFrame(0, 0, 2, 0), new KeyFrame(10, 4, type, easing));
		assertEquals(value, KeyFrame.getValue(track, time), 1e-4);
	}
}
