package com.obtevio.animator.utils;

import com.obtevio.animator.Handler;

import java.util.ArrayList;

/**
 * Keeps the names of its menus; nothing ticks or draws it yet, so its place is not kept.
 */
public class TabMenu {
	ArrayList<String> menus = new ArrayList<String>();

	public TabMenu(Handler game, int x, int y, int width, int height) {
	}

	public void addMenu(String name) {
		menus.add(name);
	}
}
