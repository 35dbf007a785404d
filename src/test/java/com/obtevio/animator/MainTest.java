/*
 * Builds a Main through Input and checks that ticking advances its animator, that rendering draws
 * sky and playhead, that F1 changes the drawn frame and F2 with a tick loads sheet 0 again, and
 * that a Handler writes lines through Main's Log. frame renders one 1280×720 ARGB image and pixels
 * flattens it row by row, so two frames can be compared whole.
 */
package com.obtevio.animator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@Test void startJoinsTicksAndRendersTheAnimator() throws Exception {
		Input in = new Input();
		in.main.tick();
		// One tick on a fresh Main is expected to leave the index at .05, within 1e-9 for
		// floating-point error.
		assertEquals(.05, in.animator.index, 1e-9);
		BufferedImage plain = frame(in);
		assertEquals(new Color(170, 210, 255).getRGB(), plain.getRGB(640, 10));
		// This pixel is expected to lie on the playhead, drawn strongly red with little blue.
		Color playhead = new Color(plain.getRGB(210, 560));
		assertTrue(playhead.getRed() > 200 && playhead.getBlue() < 50, playhead.toString());

		in.key(KeyEvent.VK_F1, true);
		BufferedImage stats = frame(in);
		assertFalse(Arrays.equals(pixels(plain), pixels(stats)));

		// Clearing sheet 0 first lets the assertion below show that F2 followed by a tick loads it
		// again.
		SmartCostume.sheets[0] = null;
		in.key(KeyEvent.VK_F2, true);
		in.main.tick();
		assertNotNull(SmartCostume.sheets[0]);
	}

	static int[] pixels(BufferedImage image) {
		return image.getRGB(0, 0, 1280, 720, null, 0, 1280);
	}

	static BufferedImage frame(Input in) {
		BufferedImage out = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_ARGB);
		in.main.render(out.createGraphics());
		return out;
	}

	@Test void handlerLogWritesALine(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("default.txt");
		Main main = new Main("Test", 1280, 720, false, new Log(file.toString(), "Main"));
		// Building Main with a Log is expected to create the file before anything is logged.
		assertTrue(Files.exists(file));
		new Handler(main).log("hello");
		new Handler(main).log("again");
		// Each call appends one line prefixed by the Log's name in brackets, and a second Handler
		// adds to the same file instead of replacing it.
		assertEquals("[Main] hello\n[Main] again\n", Files.readString(file));
	}
}
