/*
 * Gives other parts of the program access to the running Main: its display frame, key and mouse
 * managers, camera offsets and log, plus a fixed size and the time elapsed since construction.
 * Most accessors read through the game field, so setGame changes what they all see, and a null
 * game makes them throw.
 */
package com.obtevio.animator;

import com.obtevio.animator.display.Display;
import com.obtevio.animator.input.KeyManager;
import com.obtevio.animator.input.MouseManager;

import java.awt.Cursor;
import java.io.Serializable;

/**
 * The "Handler" - connects other parts of the program to elements of the main class.
 */
public class Handler implements Serializable {
	private static final long serialVersionUID = 2673656438928611097L;
	
	private Main game;
	public long beginTime;
	
	public Main getGame() {
		return game;
	}
	public void setCursor(Cursor cursor) {
		game.getDisplay().getFrame().setCursor(cursor);
	}
	/**
	 * Fixed values that do not depend on the size Main was built with; Launcher builds it at 1280
	 * by 720.
	 */
	public int getWidth() {
		return 720;
	}
	public int getHeight() {
		return 400;
	}
	public KeyManager getKeyManager() {
		return game.getKeyManager();
	}
	public MouseManager getMouse() {
		return game.getMouse();
	}
	public void setGame(Main game) {
		this.game = game;
	}
	public Handler(Main game) {
		this.game = game;
		// beginTime is public and set only here, and getGameTime subtracts it, so resetting it
		// restarts the clock.
		beginTime = System.currentTimeMillis();
	}
	public void init() {
	
	}
	public long getGameTime() {
		return System.currentTimeMillis()-beginTime;
	}
	public void log(String string) {
		Main.log.log(string);
	}

	public Display display() {
		return game.getDisplay();
	}
	public double xOffset() {
		return game.camera.getxOffset();
	}
	
	public double yOffset() {
		return game.camera.getyOffset();
	}
}
