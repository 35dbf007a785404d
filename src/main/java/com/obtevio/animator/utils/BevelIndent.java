/*
 * bevel() fills the cell in the bottom-right colour, covers the top and left edges with one
 * polygon in the other colour, then fills the face; BevelPlatform calls it with the colours
 * swapped.
 */
package com.obtevio.animator.utils;

import com.obtevio.animator.gfx.transform.Tran;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

/**
 * A sunken cell: dark top and left edges, light bottom and right ones, bevelX and bevelY pixels thick.
 */
public class BevelIndent {
	static final Color FACE = new Color(160, 160, 160), LIGHT = new Color(220, 220, 220),
			DARK = new Color(90, 90, 90);
	private BufferedImage image;

	public BevelIndent(int bevelX, int bevelY, int width, int height) {
		image = bevel(bevelX, bevelY, width, height, DARK, LIGHT);
	}

	/**
	 * The same cell passed through Tran.staticShader(max, min).
	 */
	public BevelIndent(int bevelX, int bevelY, int width, int height, int max, int min) {
		this(bevelX, bevelY, width, height);
		image = Tran.staticShader(image, max, min);
	}

	static BufferedImage bevel(int bevelX, int bevelY, int width, int height, Color topLeft, Color bottomRight) {
		BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setColor(bottomRight);
		g.fillRect(0, 0, width, height);
		g.setColor(topLeft);
		// The points trace the top edge and then down the left edge, with diagonal inner corners
		// so the colours meet on mitres; width 20 and bevel 2 give
		// (0,0),(20,0),(18,2),(2,2),(2,h-2),(0,h).
		g.fillPolygon(new Polygon(new int[] { 0, width, width - bevelX, bevelX, bevelX, 0 },
				new int[] { 0, 0, bevelY, bevelY, height - bevelY, height }, 6));
		g.setColor(FACE);
		// Inset by the bevel on each side: 100x24 with bevel 2 gives a 96x20 face at 2,2.
		g.fillRect(bevelX, bevelY, width - 2 * bevelX, height - 2 * bevelY);
		g.dispose();
		return out;
	}

	public void affectImage(Color color) {
		// Each call tints the current image, so tints compound.
		image = Tran.effectColor(image, color);
	}

	public BufferedImage getImage() {
		return image;
	}
}
