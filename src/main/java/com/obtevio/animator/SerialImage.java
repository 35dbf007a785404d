package com.obtevio.animator;

import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * An image that can be serialized: normalize() keeps its pixels as plain ARGB ints.
 */
public class SerialImage implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient BufferedImage image;
	int width, height;
	int[] pixels;

	public SerialImage(BufferedImage image) {
		this.image = image;
	}

	public void normalize() {
		width = image.getWidth();
		height = image.getHeight();
		pixels = image.getRGB(0, 0, width, height, null, 0, width);
	}
}
