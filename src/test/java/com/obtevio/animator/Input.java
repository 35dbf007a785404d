package com.obtevio.animator;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Joins Main, Handler and Animator as Main does, and plays a user's input into them, one tick at a time.
 */
public class Input {
	static final Canvas CANVAS = new Canvas();
	final Main main = new Main("Test", 1280, 720, false, null);
	final Animator animator;

	Input() throws Exception {
		main.init();
		animator = main.animator;
	}

	/**
	 * Presses the left button at x, y and holds it for one tick.
	 */
	void press(int x, int y) {
		main.getMouse().mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y));
		main.tick();
	}

	void release() {
		main.getMouse().mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 0, 0));
	}

	static MouseEvent mouse(int id, int x, int y) {
		return new MouseEvent(CANVAS, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	void click(int x, int y) {
		press(x, y);
		release();
	}

	void drag(int x, int y) {
		main.getMouse().mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, x, y));
		main.tick();
	}

	void wheel(int x, int y, int notches) {
		main.getMouse().mouseWheelMoved(new MouseWheelEvent(CANVAS, MouseEvent.MOUSE_WHEEL, 0, 0, x, y, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, notches));
		main.tick();
	}

	void key(int code, boolean down) {
		KeyEvent e = new KeyEvent(CANVAS, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
				KeyEvent.CHAR_UNDEFINED);
		if (down)
			main.getKeyManager().keyPressed(e);
		else
			main.getKeyManager().keyReleased(e);
	}

	/** What run prints to System.out. */
	public static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
