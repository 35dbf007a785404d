package com.obtevio.animator;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Appends lines to a log file, each marked with the log's name. The file is created when the log is.
 */
public class Log {
	private PrintWriter writer;
	private String name;

	public Log(String path, String name) {
		this.name = name;
		try {
			writer = new PrintWriter(new FileWriter(path, true), true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void log(String string) {
		writer.println("[" + name + "] " + string);
	}
}
