package com.obtevio.animator.utils;

import java.awt.Font;

public class Public {
	public static Font defaultBoldFont = new Font(Font.SANS_SERIF, Font.BOLD, 16);

	/**
	 * Clamps value to min..max.
	 */
	public static double range(double min, double max, double value) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Maps value linearly so that fromA gives toA and fromB gives toB.
	 */
	public static double Map(double value, double fromA, double fromB, double toA, double toB) {
		return toA + (value - fromA) * (toB - toA) / (fromB - fromA);
	}

	/**
	 * The number of steps of the given size from offset to value, rounded.
	 */
	public static long grid(double value, double size, double offset) {
		return Math.round((value - offset) / size);
	}
}
