package com.obtevio.animator.utils;

import com.obtevio.animator.Handler;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An image that can be clicked. on is true for the tick in which it is clicked.
 */
public class IconButton {
	Handler game;
	int x, y;
	BufferedImage image;
	public boolean on;

	public IconButton(Handler game, int x, int y, BufferedImage image) {
		this.game = game;
		this.x = x;
		this.y = y;
		this.image = image;
	}

	boolean hovered() {
		int mx = game.getMouse().rMouseX(), my = game.getMouse().rMouseY();
		return mx >= x && my >= y && mx < x + image.getWidth() && my < y + image.getHeight();
	}

	public void tick() {
		on = game.getMouse().isClicked() && hovered();
	}

	public void render(Graphics2D g) {
		g.drawImage(image, x, y, null);
	}
}
