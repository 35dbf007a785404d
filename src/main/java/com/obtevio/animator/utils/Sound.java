package com.obtevio.animator.utils;

/**
 * A ClipSound that knows when it is done: it has played to its end while being ticked and was not
 * started since.
 */
public class Sound extends ClipSound {
	boolean done;
	private int loops = -1;

	public Sound(String path) {
		super(path);
	}

	@Override public void Start(int i, boolean print) {
		done = false;
		loops = i;
		super.Start(i, print);
	}

	@Override public void tick(boolean print) {
		super.tick(print);
		// Not hasEnded(): a clip is not yet running for a few milliseconds after Start.
		if (!clip.isRunning() && clip.getFramePosition() >= clip.getFrameLength())
			done = true;
	}

	/**
	 * Plays again from the first frame, with the loops it was last started with.
	 */
	public void startOver() {
		Stop(false);
		Start(loops, false);
	}

	public void deFade() {
		defade();
	}
}
