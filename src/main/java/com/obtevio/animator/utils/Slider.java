/*
 * tick() takes the bar's position on each call and render() draws at the last one, so tick must
 * come first. A drag starts only on a click inside the 100x20 bar and ends once fullLeft is false.
 */
package com.obtevio.animator.utils;

import com.obtevio.animator.Handler;
import com.obtevio.animator.gfx.transform.Tran;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A 100 px bar whose knob is dragged between min and max. A drag starts with a click on the bar and
 * lasts while the left button is held.
 */
public class Slider {
	static final int WIDTH = 100, HEIGHT = 20;
	Handler game;
	double min, max, value;
	boolean showText, dragging;
	String name;
	int x, y;

	public Slider(Handler game, double min, double max, double value, boolean showText, String name) {
		this.game = game;
		this.min = min;
		this.max = max;
		this.value = value;
		this.showText = showText;
		this.name = name;
	}

	public void tick(int x, int y) {
		this.x = x;
		this.y = y;
		int mx = game.getMouse().rMouseX(), my = game.getMouse().rMouseY();
		if (game.getMouse().isClicked())
			dragging = mx >= x && my >= y && mx < x + WIDTH && my < y + HEIGHT;
		// Checked after the click, so a press already released by this tick never starts a drag.
		if (!game.getMouse().fullLeft)
			dragging = false;
		if (dragging)
			value = Public.range(min, max, Public.Map(mx, x, x + WIDTH, min, max));
	}

	public double getWholeValue() {
		return value;
	}

	public int getValue() {
		// Rounds half up: 1.5 gives 2.
		return (int) Math.round(value);
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void render(Graphics2D g) {
		g.setColor(Color.darkGray);
		g.fillRect(x, y + HEIGHT / 2 - 2, WIDTH, 4);
		g.setColor(Color.lightGray);
		g.fillRect(x + (int) Public.Map(value, min, max, 0, WIDTH) - 4, y, 8, HEIGHT);
		if (showText)
			Tran.drawOutlinedText(g, x, y - 4, name + " " + value, 1, Color.black, Color.white);
	}
}
