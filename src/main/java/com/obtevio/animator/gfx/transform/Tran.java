package com.obtevio.animator.gfx.transform;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Image transforms and outlined text.
 */
public class Tran {
	/**
	 * 0 draws text from x, 2 centres each line on x.
	 */
	public static int TEXT_MODE = 0;

	/**
	 * A copy with each pixel passed through a StaticShader, channel 255 going to max and 0 to min.
	 */
	public static BufferedImage staticShader(BufferedImage image, int max, int min) {
		return filter(image, new StaticShader(max, min));
	}

	/**
	 * A copy with each channel multiplied by the colour's, alpha kept.
	 */
	public static BufferedImage effectColor(BufferedImage image, Color color) {
		return filter(image, new ColorFilter() {
			@Override public Color filter(int x, int y, BufferedImage src, int rgbi) {
				Color c = new Color(rgbi, true);
				return new Color(c.getRed() * color.getRed() / 255, c.getGreen() * color.getGreen() / 255,
						c.getBlue() * color.getBlue() / 255, c.getAlpha());
			}
		});
	}

	private static BufferedImage filter(BufferedImage image, ColorFilter filter) {
		BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				out.setRGB(x, y, filter.filter(x, y, image, image.getRGB(x, y)).getRGB());
		return out;
	}

	/**
	 * A copy scaled by sx and sy, pixels kept sharp.
	 */
	public static BufferedImage scale(BufferedImage image, double sx, double sy) {
		BufferedImage out = new BufferedImage((int) (image.getWidth() * sx), (int) (image.getHeight() * sy),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		return out;
	}

	/**
	 * Draws each line of text one line height below the last, outlined by that many pixels.
	 */
	public static void drawOutlinedText(Graphics2D g, int x, int y, String text, int outline, Color outlineColor,
			Color textColor) {
		for (String line : text.split("\n")) {
			int lx = TEXT_MODE == 2 ? x - g.getFontMetrics().stringWidth(line) / 2 : x;
			g.setColor(outlineColor);
			for (int dx = -outline; dx <= outline; dx++)
				for (int dy = -outline; dy <= outline; dy++)
					g.drawString(line, lx + dx, y + dy);
			g.setColor(textColor);
			g.drawString(line, lx, y);
			y += g.getFontMetrics().getHeight();
		}
	}
}
