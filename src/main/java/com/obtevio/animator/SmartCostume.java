package com.obtevio.animator;

import com.obtevio.animator.gfx.ImageLoader;
import com.obtevio.animator.utils.Public;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * The figure of the pose preview, drawn from 36 px cells of the costume's sheets.
 */
public class SmartCostume {
	/**
	 * Face, arms, hands, body, legs, shoe.
	 */
	static BufferedImage[] sheets = new BufferedImage[6];

	/**
	 * The parts in the order they are drawn when no ontop track says otherwise.
	 */
	static final String[] PARTS = { "leftarm", "leftforearm", "lefthand", "leftleg", "leftforeleg", "leftshoe", "body",
			"rightleg", "rightforeleg", "rightshoe", "face", "rightarm", "rightforearm", "righthand" };

	/**
	 * Per part: its sheet, its cell's x and y there, and where it stands when all tracks are 0.
	 */
	static final int[][] CELLS = { { 1, 36, 0, 42, 16 }, { 1, 36, 36, 42, 26 }, { 2, 0, 0, 42, 34 },
			{ 4, 0, 0, 39, 26 }, { 4, 0, 36, 39, 34 }, { 5, 0, 0, 39, 41 }, { 3, 0, 0, 36, 16 },
			{ 4, 0, 0, 33, 26 }, { 4, 0, 36, 33, 34 }, { 5, 0, 0, 33, 41 }, { 0, 0, 0, 36, 0 },
			{ 1, 0, 0, 30, 16 }, { 1, 0, 36, 30, 26 }, { 2, 0, 0, 30, 34 } };

	public static void setDefault() {
		String[] names = { "Face", "Arms", "Hands", "Body", "Legs", "Shoe" };
		for (int i = 0; i < names.length; i++)
			sheets[i] = ImageLoader.loadImage("/textures/Player/Smart/Default" + names[i] + ".png");
	}

	/**
	 * A 108x108 image of the figure for the track values in data.
	 */
	public static BufferedImage getPose(Map<String, Double> data) {
		BufferedImage out = new BufferedImage(108, 108, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		ArrayList<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < PARTS.length; i++)
			order.add(i);
		order.sort(Comparator.comparingDouble(i -> get(data, PARTS[i] + "ontop")));
		AffineTransform base = g.getTransform();
		for (int i : order) {
			String p = PARTS[i];
			int[] c = CELLS[i];
			int cx = (int) Public.range(0, 35, Math.round(get(data, p + "cropx")));
			int cy = (int) Public.range(0, 35, Math.round(get(data, p + "cropy")));
			int cw = size(get(data, p + "cropw"), 36 - cx), ch = size(get(data, p + "croph"), 36 - cy);
			int sx = c[1] + (p.equals("face") && Math.round(get(data, "blinking")) == 1 ? 36 : 0);
			BufferedImage cell = sheets[c[0]].getSubimage(sx + cx, c[2] + cy, cw, ch);

			double x = c[3] + cx + get(data, "x") + get(data, p + "x");
			double y = c[4] + cy + get(data, "y") + get(data, p + "y");
			int w = (int) Math.round(cw + get(data, p + "width"));
			g.setTransform(base);
			g.rotate(Math.toRadians(get(data, p + "rot")), x + w / 2d, y + ch / 2d);
			g.translate(x, y);
			g.drawImage(cell, 0, 0, w, ch, null);
		}
		g.dispose();
		return out;
	}

	/**
	 * A crop size: 0 or less reaches the cell's edge, and it never goes past it.
	 */
	private static int size(double value, int left) {
		long size = Math.round(value);
		return size <= 0 ? left : (int) Math.min(size, left);
	}

	private static double get(Map<String, Double> data, String key) {
		return data.getOrDefault(key, 0d);
	}
}
