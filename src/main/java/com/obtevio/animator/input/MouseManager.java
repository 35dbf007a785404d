/*
 * AWT calls these handlers, and every press, drag, move and wheel event updates the position. A
 * left press sets both clicked, which clear() drops after one tick, and fullLeft, which lasts
 * until the left release; wheel notches add up in scroll.
 */
package com.obtevio.animator.input;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The pointer on the canvas. A left click and the wheel's notches last until clear(), which the main
 * loop calls after each tick.
 */
public class MouseManager implements MouseListener, MouseMotionListener, MouseWheelListener {
	private int mouseX, mouseY, scroll;
	private boolean clicked;
	public boolean fullLeft;

	public int rMouseX() {
		return mouseX;
	}

	public int rMouseY() {
		return mouseY;
	}

	public int getMouseScroll() {
		return scroll;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void clear() {
		clicked = false;
		scroll = 0;
	}

	@Override public void mousePressed(MouseEvent e) {
		// Takes the position from the press itself, so a click with no earlier motion hits where
		// it lands.
		mouseMoved(e);
		if (e.getButton() == MouseEvent.BUTTON1) {
			fullLeft = true;
			clicked = true;
		}
	}

	@Override public void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1)
			fullLeft = false;
	}

	@Override public void mouseMoved(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
	}

	@Override public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	@Override public void mouseWheelMoved(MouseWheelEvent e) {
		mouseMoved(e);
		// Adds rather than sets: two events of +1 in one tick give 2.
		scroll += e.getWheelRotation();
	}

	@Override public void mouseClicked(MouseEvent e) {
	}

	@Override public void mouseEntered(MouseEvent e) {
	}

	@Override public void mouseExited(MouseEvent e) {
	}
}
