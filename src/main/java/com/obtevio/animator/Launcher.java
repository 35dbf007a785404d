/*
 * Makes sure a temp directory exists, opens a log file in it, then builds a 1280 by 720 Main and
 * starts it.
 */
package com.obtevio.animator;

import com.obtevio.animator.utils.Utils;

import java.io.File;

public class Launcher {
	public static Main main;
	public static Log log;
	public static void main(String[] args) {
		if(!new File("C:\\tmp").exists())
			Utils.createDirectory("C:\\tmp");
		log = new Log("C:\\tmp\\default.txt", "Main");
		main = new Main("Default", 1280, 720, false, log);
		main.start();
	}
}
