/*
 * Base for per-pixel color filters: a subclass turns a pixel's packed ARGB value, its position and
 * its source image into a new Color, with mode holding one of the integer constants.
 */
package com.obtevio.animator.gfx.transform;

import java.awt.Color;
import java.awt.image.BufferedImage;

public abstract class ColorFilter {
	public static final int NONE = -1;
	public static final int MAX = 0;
	public static final int AVERAGE = 1;
	public static final int TOTALED = 2;
	public static final int MAX_MULT = 3;
	public static final int MAPPED = 4;
	protected int mode;
	
	public abstract Color filter(int x, int y, BufferedImage src, int rgbi);
	
	public void setMode(int i) {
		mode = i;
	}
}
