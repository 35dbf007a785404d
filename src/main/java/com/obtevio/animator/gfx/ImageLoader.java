package com.obtevio.animator.gfx;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class ImageLoader {
	/**
	 * Reads an image from the classpath, for example "/textures/Gui/+-.png".
	 */
	public static BufferedImage loadImage(String path) {
		try {
			return ImageIO.read(ImageLoader.class.getResource(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
