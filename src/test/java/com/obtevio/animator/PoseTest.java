/*
 * Checks SmartCostume.getPose on the default textures, where face and body are single flat
 * colours, so one sampled pixel tells which part is drawn there and 0 means nothing is. pose turns
 * alternating name and value arguments into the track map that getPose reads. Defaults are loaded
 * before the first test and again after each one, so a test that replaces a sheet leaves nothing
 * behind for the next.
 */
package com.obtevio.animator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The pose rules, on the placeholder textures: every cell is one flat colour.
 */
class PoseTest {
	static final int FACE = new Color(240, 200, 160).getRGB(), BODY = new Color(60, 90, 200).getRGB();

	static {
		SmartCostume.setDefault();
	}

	@AfterEach void reload() {
		SmartCostume.setDefault();
	}

	/**
	 * Arguments must come in name and number pairs; an odd count ends in an
	 * ArrayIndexOutOfBoundsException, and Number lets ints and doubles mix.
	 */
	static BufferedImage pose(Object... tracks) {
		Map<String, Double> data = new HashMap<String, Double>();
		for (int i = 0; i < tracks.length; i += 2)
			data.put((String) tracks[i], ((Number) tracks[i + 1]).doubleValue());
		return SmartCostume.getPose(data);
	}

	/**
	 * The feet reach row 76 and row 77 is empty across all 108 columns.
	 */
	@Test void standingFigureHasItsFeetOnTheGround() {
		BufferedImage pose = pose();
		assertEquals(108, pose.getWidth());
		assertNotEquals(0, pose.getRGB(54, 76));
		for (int x = 0; x < 108; x++)
			assertEquals(0, pose.getRGB(x, 77));
		assertEquals(FACE, pose.getRGB(50, 5));
	}

	@Test void positionsMoveTheFigureAndItsParts() {
		// Sampling from y = 3 keeps y - 3 at 0 or more, and x + 5 reaches at most 104, inside the
		// 108 wide image.
		BufferedImage pose = pose(), moved = pose("x", 5, "y", -3);
		for (int y = 3; y < 100; y += 7)
			for (int x = 0; x < 100; x += 3)
				assertEquals(pose.getRGB(x, y), moved.getRGB(x + 5, y - 3));
		// The face moved 10 right and 2 down leaves (40, 1) empty and covers (80, 3).
		BufferedImage face = pose("facex", 10, "facey", 2);
		assertEquals(0, face.getRGB(40, 1));
		assertEquals(FACE, face.getRGB(80, 3));
	}

	@Test void rotationTurnsAPartAboutItsCentre() {
		// At 45 degrees the face's centre stays covered while the corner pixel (37, 1) turns
		// empty.
		BufferedImage turned = pose("facerot", 45);
		assertEquals(FACE, turned.getRGB(54, 5));
		assertEquals(0, turned.getRGB(37, 1));
	}

	@Test void cropKeepsAPartOfTheCellInItsPlace() {
		// Cropping 20 rows from the top empties (50, 10) but leaves the lower face where it was.
		BufferedImage top = pose("facecropy", 20);
		assertEquals(0, top.getRGB(50, 10));
		assertEquals(FACE, top.getRGB(70, 25));
		// Cropping 30 columns from the left with a height of 5 keeps only a strip from x 68 in
		// rows under 5.
		BufferedImage corner = pose("facecropx", 30, "facecroph", 5);
		assertEquals(0, corner.getRGB(50, 2));
		assertEquals(FACE, corner.getRGB(68, 2));
		assertEquals(0, corner.getRGB(68, 8));
		assertEquals(FACE, pose("facecropx", 30, "facecropw", 90).getRGB(71, 2));
	}

	@Test void widthStretchesAndOntopReorders() {
		assertEquals(0, pose().getRGB(78, 5));
		assertEquals(FACE, pose("facewidth", 10).getRGB(78, 5));
		assertEquals(FACE, pose().getRGB(70, 20));
		// With bodyontop at 1 the body is drawn over the face where they overlap at (70, 20).
		assertEquals(BODY, pose("bodyontop", 1).getRGB(70, 20));
	}

	@Test void blinkingDrawsTheFaceFromItsBlinkCell() {
		// A face sheet of two 36 pixel cells side by side, white then black, shows which cell a
		// blinking value picks: .4 the first, 1 the second.
		BufferedImage face = new BufferedImage(72, 36, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = face.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 36, 36);
		g.setColor(Color.black);
		g.fillRect(36, 0, 36, 36);
		SmartCostume.sheets[0] = face;
		assertEquals(Color.white.getRGB(), pose("blinking", .4).getRGB(50, 5));
		assertEquals(Color.black.getRGB(), pose("blinking", 1).getRGB(50, 5));
	}
}
