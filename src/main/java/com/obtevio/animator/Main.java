/*
 * start() makes the window, hooks the KeyManager to the frame and the MouseManager to the canvas,
 * and sets up triple buffering. Only then does it call init() to build the Animator over a Handler
 * of this Main, and then it loops tick then render. The input managers and the camera exist from
 * the constructor on, so their getters work before start(); getDisplay() is null until start().
 */
package com.obtevio.animator;

import com.obtevio.animator.display.Display;
import com.obtevio.animator.gfx.GameCamera;
import com.obtevio.animator.input.KeyManager;
import com.obtevio.animator.input.MouseManager;

import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

/**
 * Joins the window, the input and the animator, and runs them at 60 ticks a second. The window is
 * made only by start().
 */
public class Main {
	public static Log log;
	public GameCamera camera;
	/**
	 * Ticks and renders counted over the last second.
	 */
	public int fullTicks, fullRens;

	private String title;
	private int width, height;
	private boolean resizable;
	private Display display;
	private KeyManager keyManager;
	private MouseManager mouse;
	Animator animator;

	public Main(String title, int width, int height, boolean resizable, Log log) {
		this.title = title;
		this.width = width;
		this.height = height;
		this.resizable = resizable;
		Main.log = log;
		keyManager = new KeyManager();
		mouse = new MouseManager();
		camera = new GameCamera();
	}

	void init() throws Exception {
		animator = new Animator(new Handler(this));
	}

	public void start() {
		display = new Display(title, width, height, resizable);
		display.getFrame().addKeyListener(keyManager);
		display.getCanvas().addMouseListener(mouse);
		display.getCanvas().addMouseMotionListener(mouse);
		display.getCanvas().addMouseWheelListener(mouse);
		display.getCanvas().createBufferStrategy(3);
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// 16,666,666 ns per tick; the integer division drops the remainder.
		long tickTime = 1000000000 / 60;
		long next = System.nanoTime(), second = next + 1000000000;
		int ticks = 0, rens = 0;
		while (true) {
			tick();
			ticks++;
			BufferStrategy bs = display.getCanvas().getBufferStrategy();
			Graphics2D g = (Graphics2D) bs.getDrawGraphics();
			render(g);
			g.dispose();
			bs.show();
			rens++;
			if (System.nanoTime() >= second) {
				fullTicks = ticks;
				fullRens = rens;
				ticks = rens = 0;
				second += 1000000000;
			}
			// next moves a fixed step from the first tick, not from now: after a 30 ms tick, wait
			// is near -13 ms, so later ticks skip sleeping until the loop is back on schedule.
			next += tickTime;
			long wait = next - System.nanoTime();
			try {
				// Splits wait for sleep: 5,500,000 ns becomes 5 ms and 500,000 ns.
				if (wait > 0)
					Thread.sleep(wait / 1000000, (int) (wait % 1000000));
			} catch (InterruptedException e) {
				// An interrupt ends start() and with it the loop.
				return;
			}
		}
	}

	/**
	 * One tick; a click or wheel notch acts in exactly one.
	 */
	void tick() {
		animator.tick();
		mouse.clear();
	}

	void render(Graphics2D g) {
		g.clearRect(0, 0, width, height);
		animator.render(g);
	}

	public Display getDisplay() {
		return display;
	}

	public KeyManager getKeyManager() {
		return keyManager;
	}

	public MouseManager getMouse() {
		return mouse;
	}
}
