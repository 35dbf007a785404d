/*
 * The image is built once, in the constructor: a BevelPlatform as wide as the text plus padding,
 * with the text drawn in black. Hit tests and clicks come from IconButton; render adds the tooltip
 * while hovered.
 */
package com.obtevio.animator.utils;

import com.obtevio.animator.Handler;
import com.obtevio.animator.gfx.transform.Tran;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

/**
 * A raised box with text, size times the normal size, that shows its tooltip while the pointer is
 * over it.
 */
public class Button extends IconButton {
	String tooltip;

	public Button(Handler game, int x, int y, String tooltip, String text, int size) {
		super(game, x, y, box(text, size));
		this.tooltip = tooltip;
	}

	private static BufferedImage box(String text, int size) {
		Font font = Public.defaultBoldFont.deriveFont(16f * size);
		// For size 1 and text 40 px wide this gives a 52x24 box, with the text at 6,18 and 6 px of
		// padding on each side.
		int w = (int) font.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth() + 12 * size;
		BufferedImage out = new BevelPlatform(2, 2, w, 24 * size).getImage();
		Graphics2D g = out.createGraphics();
		g.setFont(font);
		g.setColor(Color.black);
		g.drawString(text, 6 * size, 18 * size);
		g.dispose();
		return out;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override public void render(Graphics2D g) {
		super.render(g);
		if (hovered()) {
			g.setFont(Public.defaultBoldFont);
			int w = g.getFontMetrics().stringWidth(tooltip);
			// Keeps the tooltip from running past x 1280, and puts its baseline 4 px above the
			// pointer.
			Tran.drawOutlinedText(g, Math.min(game.getMouse().rMouseX(), 1280 - w), game.getMouse().rMouseY() - 4,
					tooltip, 1, Color.black, Color.white);
		}
	}
}
