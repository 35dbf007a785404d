/*
 * Makes the directory and its parents as needed; the result of mkdirs is dropped.
 */
package com.obtevio.animator.utils;

import java.io.File;

public class Utils {
	public static void createDirectory(String path) {
		new File(path).mkdirs();
	}
}
