package com.obtevio.animator.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Which keys are down, indexed by KeyEvent codes. f1 and f2 are true while F1 or F2 is down.
 */
public class KeyManager implements KeyListener {
	public boolean[] keys = new boolean[256];
	public boolean f1, f2;

	@Override public void keyPressed(KeyEvent e) {
		setKey(e.getKeyCode(), true);
	}

	@Override public void keyReleased(KeyEvent e) {
		setKey(e.getKeyCode(), false);
	}

	@Override public void keyTyped(KeyEvent e) {
	}

	private void setKey(int code, boolean down) {
		if (code < keys.length)
			keys[code] = down;
		f1 = keys[KeyEvent.VK_F1];
		f2 = keys[KeyEvent.VK_F2];
	}
}
