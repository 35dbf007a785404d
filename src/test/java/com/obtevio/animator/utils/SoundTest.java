/*
 * Writes silent WAV files into a temporary directory and drives ClipPlayer and MultiSoundPlayer
 * through switching songs, picking one by index, volume, fading and ending. await ticks the player
 * and sleeps 50 ms until the condition holds, at most 100 times, about five seconds, then asserts
 * it.
 */
package com.obtevio.animator.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.obtevio.animator.Input;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays WAV files of silence, written here, on the sound device that ALSA_CONFIG_PATH names. Each song
 * is let run before the next is set: a clip stopped before it runs may not start again.
 */
class SoundTest {
	/**
	 * JUnit gives each test its own fresh directory.
	 */
	@TempDir Path dir;

	String wav(String name, double seconds) throws Exception {
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		// The format is 8000 Hz, 16-bit signed little-endian mono, so two bytes per frame: 0.5 s
		// gives 4000 frames and 8000 bytes.
		byte[] samples = new byte[(int) (seconds * 8000) * 2];
		File file = dir.resolve(name).toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length / 2),
				AudioFileFormat.Type.WAVE, file);
		return file.getPath();
	}

	static void await(BooleanSupplier condition, Runnable tick) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			tick.run();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test void clipPlayerSwitchesLoopsSetsVolumeFadesAndEnds() throws Exception {
		ClipSound song = new ClipSound(wav("song.wav", 5)), jingle = new ClipSound(wav("jingle.wav", 1));
		ClipPlayer player = new ClipPlayer();
		// A player with no song yet reports done.
		assertTrue(player.done());
		player.setSong(song);
		await(() -> song.getSound().isRunning(), player::tick);
		player.setSong(jingle);
		await(() -> jingle.getSound().isRunning(), player::tick);
		assertFalse(song.getSound().isRunning());

		// Index 0 is expected to pick the first song set, so song plays again and jingle stops.
		player.setSong(0);
		assertSame(song, player.getSong());
		await(() -> song.getSound().isRunning(), player::tick);
		assertFalse(jingle.getSound().isRunning());
		// Ticking the current song by its index goes on playing it: a restart would print "Started".
		assertEquals("", Input.printed(() -> player.tick(0)));
		player.volume(-12);
		assertEquals(-12, song.volume.getValue(), .01);
		// After fadeOut a single tick is expected to stop the song and leave the player done.
		player.fadeOut();
		player.tick();
		assertFalse(song.getSound().isRunning());
		assertTrue(player.done());
		player.fadeIn();
		assertFalse(song.fade);

		ClipSound once = new ClipSound(wav("once.wav", .5));
		// The test expects the player to be done once the clip stands at its last frame.
		player.setSong(once, 0);
		Clip clip = once.getSound();
		await(() -> player.done() && clip.getFramePosition() == clip.getFrameLength(), player::tick);
	}

	@Test void multiSoundPlayerSkipsTheSoundsThatAreDone() throws Exception {
		Sound song = new Sound(wav("song.wav", 5)), jingle = new Sound(wav("jingle.wav", .5));
		MultiSoundPlayer player = new MultiSoundPlayer();
		player.setSong(song);
		await(() -> song.getSound().isRunning(), player::tick);
		// The jingle plays beside the song, which must not be marked done when the jingle ends.
		player.setSong(jingle, 0);
		player.tick();
		assertFalse(jingle.done);
		await(() -> jingle.done, player::tick);
		assertFalse(song.done);

		player.volume(-12);
		assertEquals(-12, song.volume.getValue(), .01);
		// Volume skips done sounds, so the finished jingle keeps its control's minimum instead of
		// -12.
		assertEquals(jingle.volume.getMinimum(), jingle.volume.getValue());

		// startOver clears the jingle's done flag, so the next volume call reaches it.
		player.startOver();
		assertFalse(jingle.done);
		player.volume(-6);
		assertEquals(-6, jingle.volume.getValue(), .01);
		await(() -> jingle.done, player::tick);

		player.setSong(0);
		assertSame(song, player.getSong());
		await(() -> song.getSound().isRunning(), player::tick);
		assertEquals("", Input.printed(() -> player.tick(0)));
		player.fadeOut();
		player.tick();
		assertFalse(song.getSound().isRunning());
		player.fadeIn();
		assertFalse(song.fade);
	}
}
