package com.obtevio.animator.gfx;

/**
 * The view's offset. Nothing moves it yet, so both offsets stay 0.
 */
public class GameCamera {
	private double xOffset, yOffset;

	public double getxOffset() {
		return xOffset;
	}

	public double getyOffset() {
		return yOffset;
	}
}
