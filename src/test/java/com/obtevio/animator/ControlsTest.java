/*
 * Builds a Handler over a Main whose start() is never called, so no window opens, and feeds
 * MouseManager synthetic events before each tick. The checks pin the filters' rounding, where text
 * lands, and the hit and drag rules of the controls. TEXT_MODE is static, so it is reset after
 * each test.
 */
package com.obtevio.animator;

import static org.junit.jupiter.api.Assertions.*;

import com.obtevio.animator.gfx.transform.Tran;
import com.obtevio.animator.input.MouseManager;
import com.obtevio.animator.utils.Button;
import com.obtevio.animator.utils.Public;
import com.obtevio.animator.utils.Slider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the screen's drawing and controls rest on.
 */
class ControlsTest {
	Handler game = new Handler(new Main("Test", 1280, 720, false, null));
	MouseManager mouse = game.getMouse();

	@AfterEach void resetTextMode() {
		Tran.TEXT_MODE = 0;
	}

	@Test void shaderMapsChannelsAndTintMultipliesThem() {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, new Color(100, 50, 200, 128).getRGB());
		image.setRGB(1, 0, new Color(10, 20, 30, 0).getRGB());

		BufferedImage dark = Tran.staticShader(image, 150, 0);
		// Channels scale by 150/255 and are truncated: 100 → 58, 50 → 29, 200 → 117. Alpha 128 is
		// kept, and a fully clear pixel stays 0.
		assertEquals(new Color(58, 29, 117, 128), new Color(dark.getRGB(0, 0), true));
		assertEquals(0, dark.getRGB(1, 0));
		// With max 400, 200 × 400/255 = 313 is capped at 255.
		assertEquals(new Color(156, 78, 255, 128), new Color(Tran.staticShader(image, 400, 0).getRGB(0, 0), true));

		BufferedImage tinted = Tran.effectColor(image, new Color(255, 128, 0));
		// 50 × 128/255 = 25.1 gives 25, and blue times 0 gives 0.
		assertEquals(new Color(100, 25, 0, 128), new Color(tinted.getRGB(0, 0), true));
	}

	@Test void centredTextSitsOnXLineByLine() {
		BufferedImage image = new BufferedImage(400, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setFont(Public.defaultBoldFont);
		Tran.TEXT_MODE = 2;
		Tran.drawOutlinedText(g, 200, 30, "Animation Speed\nW", 1, Color.black, Color.white);
		int[] first = span(image, 10, 30), second = span(image, 37, 60);
		// Both lines, of very different widths, centre within 2 px of x 200; the second sits one
		// line height lower.
		assertEquals(200, (first[0] + first[1]) / 2d, 2);
		assertEquals(200, (second[0] + second[1]) / 2d, 2);
		assertTrue(second[1] - second[0] < 30);

		Tran.TEXT_MODE = 0;
		image = new BufferedImage(400, 100, BufferedImage.TYPE_INT_ARGB);
		Tran.drawOutlinedText(image.createGraphics(), 200, 30, "W", 1, Color.black, Color.white);
		// Mode 0 starts at x, so with the 1 px outline the first pixel lands near 199.
		assertEquals(199, span(image, 10, 30)[0], 1);
	}

	/** The first and last column holding a drawn pixel between two rows. */
	static int[] span(BufferedImage image, int top, int bottom) {
		// An empty band returns the width and -1.
		int[] span = { image.getWidth(), -1 };
		for (int y = top; y <= bottom; y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) != 0) {
					span[0] = Math.min(span[0], x);
					span[1] = Math.max(span[1], x);
				}
		return span;
	}

	@Test void buttonActsOnlyForAClickInsideIt() {
		Button button = new Button(game, 100, 100, "Tip", "Create", 1);
		// 99 is one left of the button's edge at 100, so this press misses.
		mouse.mousePressed(Input.mouse(MouseEvent.MOUSE_PRESSED, 99, 110));
		button.tick();
		assertFalse(button.on);
		mouse.mousePressed(Input.mouse(MouseEvent.MOUSE_PRESSED, 101, 110));
		button.tick();
		assertTrue(button.on);
		// clear() drops the click, so the same pointer no longer turns the button on.
		mouse.clear();
		button.tick();
		assertFalse(button.on);
		// setY moves the hit area along with the drawing.
		button.setY(300);
		mouse.mousePressed(Input.mouse(MouseEvent.MOUSE_PRESSED, 101, 310));
		button.tick();
		assertTrue(button.on);
	}

	@Test void sliderFollowsADragAndStopsAtBothEnds() {
		Slider slider = new Slider(game, 0, 3, 1, false, "Keyframe type");
		// 400, 210 is outside the bar, which spans x 100 to 199, so no drag starts and the value
		// stays 1.
		mouse.mousePressed(Input.mouse(MouseEvent.MOUSE_PRESSED, 400, 210));
		slider.tick(100, 200);
		assertEquals(1, slider.getWholeValue());

		mouse.mousePressed(Input.mouse(MouseEvent.MOUSE_PRESSED, 150, 210));
		slider.tick(100, 200);
		assertEquals(1.5, slider.getWholeValue());
		assertEquals(2, slider.getValue());
		// After clear() the drag goes on, because fullLeft is still set; past either end, and at
		// any height, the value clamps to 0 or 3.
		mouse.clear();
		mouse.mouseDragged(Input.mouse(MouseEvent.MOUSE_DRAGGED, -50, 600));
		slider.tick(100, 200);
		assertEquals(0, slider.getWholeValue());
		mouse.mouseDragged(Input.mouse(MouseEvent.MOUSE_DRAGGED, 900, 0));
		slider.tick(100, 200);
		assertEquals(3, slider.getWholeValue());

		mouse.mouseReleased(Input.mouse(MouseEvent.MOUSE_RELEASED, 900, 0));
		// Once the button is released, passing over the bar changes nothing.
		mouse.mouseMoved(Input.mouse(MouseEvent.MOUSE_MOVED, 120, 210));
		slider.tick(100, 200);
		assertEquals(3, slider.getWholeValue());
	}
}
