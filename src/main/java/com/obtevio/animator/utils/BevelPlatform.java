package com.obtevio.animator.utils;

import java.awt.image.BufferedImage;

/**
 * A raised panel: the reverse of a BevelIndent's edges.
 */
public class BevelPlatform {
	private BufferedImage image;

	public BevelPlatform(int bevelX, int bevelY, int width, int height) {
		image = BevelIndent.bevel(bevelX, bevelY, width, height, BevelIndent.LIGHT, BevelIndent.DARK);
	}

	public BufferedImage getImage() {
		return image;
	}
}
