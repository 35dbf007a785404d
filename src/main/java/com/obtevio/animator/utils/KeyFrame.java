package com.obtevio.animator.utils;

import java.util.ArrayList;

/**
 * A track's value at a time. type: -1 Instant, 0 Linear, 1 Sine, 2 Cubic; easing: 0 In, 1 Out,
 * 2 In-out. Both say how the track moves from the keyframe before to this one.
 */
public class KeyFrame {
	private double val, time;
	public int type, easing;

	public KeyFrame(double val, double time) {
		this(val, time, 0, 0);
	}

	public KeyFrame(double val, double time, int type, int easing) {
		this.val = val;
		this.time = time;
		this.type = type;
		this.easing = easing;
	}

	public double getVal() {
		return val;
	}

	public void setVal(double val) {
		this.val = val;
	}

	public double getTime() {
		return time;
	}

	/**
	 * The value at a time of a track sorted by time: 0 when empty, the first or last keyframe's value
	 * outside them.
	 */
	public static double getValue(ArrayList<KeyFrame> frames, double time) {
		if (frames.isEmpty())
			return 0;
		if (time <= frames.get(0).time)
			return frames.get(0).val;
		for (int i = 1; i < frames.size(); i++) {
			KeyFrame a = frames.get(i - 1), b = frames.get(i);
			if (time < b.time)
				return a.val + (b.val - a.val) * b.ease((time - a.time) / (b.time - a.time));
		}
		return frames.get(frames.size() - 1).val;
	}

	/**
	 * How far along, 0 to 1, the way to this keyframe is at t of its time.
	 */
	private double ease(double t) {
		if (type == -1)
			return 0;
		if (type == 0)
			return t;
		if (easing == 0)
			return type == 1 ? 1 - Math.cos(t * Math.PI / 2) : t * t * t;
		if (easing == 1)
			return type == 1 ? Math.sin(t * Math.PI / 2) : 1 - Math.pow(1 - t, 3);
		return type == 1 ? (1 - Math.cos(t * Math.PI)) / 2 : t < .5 ? 4 * t * t * t : 1 - Math.pow(2 - 2 * t, 3) / 2;
	}
}
