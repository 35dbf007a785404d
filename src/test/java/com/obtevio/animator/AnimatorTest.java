/*
 * Each test gets a fresh Input and its Animator and pauses playback. It then works the screen with
 * clicks, drags, wheel turns and keys at fixed coordinates, and checks Animator fields and track
 * keyframes. The coordinates encode the layout: timeline cells are 100 px wide and 40 px tall, and
 * the keyframe editor sits near x 1110 to 1250.
 */
package com.obtevio.animator;

import static org.junit.jupiter.api.Assertions.*;

import com.obtevio.animator.utils.KeyFrame;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The timeline jobs, driven through Animator's controls as a user clicks them.
 */
class AnimatorTest {
	Input in;
	Animator a;

	/**
	 * The click at 220, 470 toggles playing, as the length test shows; here it stops playback so
	 * the playhead stays put.
	 */
	@BeforeEach void pause() throws Exception {
		in = new Input();
		a = in.animator;
		in.click(220, 470);
		assertFalse(a.playing);
	}

	/** Clicks the cell of a frame column and a row, counted from the top of the timeline's view. */
	void cell(int column, int row) {
		// cell(2, 1) clicks 370, 570.
		in.click(170 + column * 100, 530 + row * 40);
	}

	ArrayList<KeyFrame> track(String name) {
		return a.framedata.get(name);
	}

	/**
	 * Each notch steps yt, or xt with Shift, by 20: 2 notches give 40 and 1 gives 20. Control
	 * turns notches into zoom, and a turn at y 400, above the rows that cell() clicks, leaves yt
	 * alone.
	 */
	@Test void wheelScrollsAndZoomsAndDragsMoveTheView() {
		in.click(360, 505);
		assertEquals(2, a.index, 1e-9);
		in.wheel(600, 600, 2);
		assertEquals(40, a.yt);
		in.key(KeyEvent.VK_SHIFT, true);
		in.wheel(600, 600, 1);
		in.key(KeyEvent.VK_SHIFT, false);
		assertEquals(20, a.xt);
		in.key(KeyEvent.VK_CONTROL, true);
		in.wheel(600, 600, -2);
		in.key(KeyEvent.VK_CONTROL, false);
		assertEquals(1.1, a.zt, 1e-9);
		in.wheel(600, 400, 3);
		assertEquals(40, a.yt);

		in.click(1270, 600);
		assertEquals(2580, a.yt);
		in.click(630, 710);
		assertEquals(1000, a.xt);
	}

	@Test void clickSelectsACellAndLoadsItsKeyframe() {
		cell(2, 1);
		assertEquals(1, a.yselection);
		assertEquals(2, a.selectionIndex);
		in.click(1190, 60);
		// 1190, 60 keyed the cell. The keyType slider reads one more than the stored type, so 1121
		// gives 0, which is Instant (-1), and 1219 gives 3, which is Cubic (2).
		in.click(1121, 360);
		assertEquals(-1, track("y").get(0).type);

		cell(4, 1);
		in.click(1219, 360);
		assertEquals(3, a.keyType.getValue());
		// Reselecting the keyed cell loads its type back into the slider, and the slider move on
		// the empty cell changed no keyframe.
		cell(2, 1);
		assertEquals(0, a.keyType.getValue());
		assertEquals(-1, track("y").get(0).type);
	}

	@Test void createTakesTheTracksValueAndDeleteAsksFirst() {
		cell(2, 0);
		in.click(1190, 60);
		in.click(1110, 270);
		// The new keyframe at frame 6 takes the track's value there, 1, which is held from the
		// frame-2 keyframe.
		cell(6, 0);
		in.click(1190, 60);
		assertEquals(2, track("x").size());
		assertEquals(1, track("x").get(1).getVal());
		assertEquals(6, track("x").get(1).getTime());

		// 1190, 170 only asks; 1250, 130 cancels, and 1130, 130 removes the selected frame-6
		// keyframe.
		in.click(1190, 170);
		assertTrue(a.removing);
		in.click(1250, 130);
		assertFalse(a.removing);
		assertEquals(2, track("x").size());
		in.click(1190, 170);
		in.click(1130, 130);
		assertEquals(1, track("x").size());
		assertEquals(2, track("x").get(0).getTime());
	}

	@Test void valueAndPositionButtonsEditTheKeyframe() {
		cell(2, 0);
		in.click(1190, 60);
		in.click(1110, 270);
		in.key(KeyEvent.VK_SHIFT, true);
		in.click(1110, 270);
		in.key(KeyEvent.VK_SHIFT, false);
		in.key(KeyEvent.VK_CONTROL, true);
		in.click(1210, 270);
		in.key(KeyEvent.VK_CONTROL, false);
		assertEquals(5.9, track("x").get(0).getVal(), 1e-9);

		// 1110, 210 moves the keyframe one frame later and keeps its value, and the selection
		// follows it; two clicks at 1210, 210 move it back two frames, to 1.
		in.click(1110, 210);
		assertEquals(3, track("x").get(0).getTime());
		assertEquals(5.9, track("x").get(0).getVal(), 1e-9);
		assertEquals(3, a.selectionIndex);
		in.click(1210, 210);
		in.click(1210, 210);
		assertEquals(1, track("x").get(0).getTime());
		assertEquals(1, track("x").size());
	}

	@Test void typeAndEasingSlidersShapeTheTrack() {
		cell(2, 0);
		in.click(1190, 60);
		in.click(1110, 270);
		in.press(1180, 360);
		in.drag(1400, 360);
		in.release();
		in.press(1180, 430);
		in.drag(900, 430);
		in.release();
		assertEquals(2, track("x").get(0).type);
		assertEquals(0, track("x").get(0).easing);
		cell(4, 0);
		in.click(1190, 60);
		for (int i = 0; i < 8; i++)
			in.click(1110, 270);
		// Cubic In from 1 at frame 2 to 9 at frame 4.
		assertEquals(1, KeyFrame.getValue(track("x"), 1));
		// Between frames 2 and 4, t is 0.5 and Cubic In gives 0.125, so the value is 1 + 8 × 0.125
		// = 2; frame 1 lies before the first keyframe and reads that keyframe's value.
		assertEquals(2, KeyFrame.getValue(track("x"), 3), 1e-9);
	}

	@Test void partButtonsSelectThePartsRotationRow() {
		in.click(250, 20);
		assertEquals("facerot", a.framename.get(a.yselection));
		assertEquals(120, a.yt);
		in.click(270, 300);
		assertEquals("leftshoerot", a.framename.get(a.yselection));
		assertEquals(a.yselection * 40, a.yt);

		// A Cubic keyframe on facerot and an Instant one on bodyrot, both at frame 2.
		in.click(250, 20);
		cell(2, 0);
		in.click(1190, 60);
		in.click(1219, 360);
		in.click(250, 180);
		cell(2, 0);
		in.click(1190, 60);
		in.click(1121, 360);
		in.click(250, 20);
		in.click(0, 0);
		assertEquals(3, a.keyType.getValue());
		assertEquals(2, track("facerot").get(0).type);
	}

	@Test void transformButtonsKeyTheSelectedPart() {
		in.click(250, 20);
		cell(2, 4);
		assertEquals("facecropx", a.framename.get(a.yselection));
		// The transform buttons key facex, facey and facerot at frame 2, even though the selected
		// row is facecropx, which stays empty.
		in.click(130, 90);
		in.click(60, 150);
		in.key(KeyEvent.VK_SHIFT, true);
		in.click(130, 210);
		in.key(KeyEvent.VK_SHIFT, false);
		in.click(130, 210);
		assertEquals(1, track("facex").get(0).getVal());
		assertEquals(2, track("facex").get(0).getTime());
		assertEquals(-1, track("facey").get(0).getVal());
		assertEquals(15, track("facerot").get(0).getVal());
		assertTrue(track("facecropx").isEmpty());
	}

	@Test void lengthSpeedAndPlayMoveThePlayhead() {
		in.click(130, 15);
		in.click(60, 15);
		in.click(60, 15);
		// One step up and two down give 19, so the length starts at 20; 25 more steps down stop at
		// 1.
		assertEquals(19, a.animationLength);
		for (int i = 0; i < 25; i++)
			in.click(60, 15);
		assertEquals(1, a.animationLength);

		in.press(640, 480);
		in.drag(800, 480);
		in.release();
		assertEquals(1, a.animationSpeed.getWholeValue());
		in.click(220, 470);
		assertTrue(a.playing);
		in.click(0, 0);
		assertEquals(1.05, a.index, 1e-9);
		in.click(0, 0);
		assertEquals(0, a.index);
		in.click(220, 470);
		assertFalse(a.playing);
		in.click(0, 0);
		assertEquals(1, a.index);
	}

	@Test void previewDrawsThePoseAtThePlayhead() {
		BufferedImage before = MainTest.frame(in);
		cell(0, 0);
		in.click(1190, 60);
		for (int i = 0; i < 10; i++)
			in.click(1110, 270);
		BufferedImage after = MainTest.frame(in);
		// The preview box is 432 px square from 424, 34; the figure moved 40 px right in it.
		assertNotEquals(before.getRGB(560, 200), after.getRGB(560, 200));
		assertEquals(before.getRGB(560, 200), after.getRGB(600, 200));
	}

	@Test void compilePrintsSourceForTheKeyframes() {
		cell(2, 0);
		in.click(1190, 60);
		in.click(1110, 270);
		String source = Input.printed(() -> in.click(60, 410));
		// A new keyframe prints as Linear (0) with In-out easing (2); a track with no keyframes,
		// such as y, is left out.
		assertTrue(source.contains("array.add(new KeyFrame(1.0, 2.0, 0, 2));"), source);
		assertTrue(source.contains("data.put(\"x\", array);"));
		assertFalse(source.contains("\"y\""));
	}
}
