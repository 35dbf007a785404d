/*
 * Decodes an audio file fully into a javax.sound Clip and wraps its playback, its master gain and
 * a fade flag. The clip starts silent at minimum gain until setVolume is called. Stop always
 * rewinds to frame 0, so the next Start plays from the beginning. tick keeps stopping the clip
 * while the fade flag is set, or while the last gain passed to setVolume is below -80. If the
 * constructor catches an exception before getClip, clip stays null and later calls throw
 * NullPointerException.
 */
package com.obtevio.animator.utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class ClipSound {
	Clip clip;
	URL url;
	FloatControl volume;
	String path;
	float totVolume;
	boolean fade;
	AudioInputStream din = null;
	
	public ClipSound(String path)  {
		try {
			this.path = path;
			File file = new File(path);
			AudioInputStream in = AudioSystem.getAudioInputStream(file);
			din = null;
			if(in != null) {
				AudioFormat baseFormat = in.getFormat();
				// Converts to 16-bit signed little-endian PCM at the source's rate and channel
				// count, so a stereo frame is 2 × 2 = 4 bytes.
				AudioFormat decodedFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, baseFormat.getSampleRate(), 16, baseFormat.getChannels(), baseFormat.getChannels() * 2, baseFormat.getSampleRate(), false);
				din = AudioSystem.getAudioInputStream(decodedFormat, in);
				
				clip = AudioSystem.getClip();
				
				clip.open(din);
				// The clip holds the data now; closing din closes in too.
				din.close();
				volume = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
				// totVolume stays 0 here, so tick's -80 check does not stop this silent clip until
				// setVolume sets a lower value.
				volume.setValue(volume.getMinimum());
			}
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
	}
	public void Start(int i, boolean print) {
		if(print)
			System.out.println("Started: "+path);
		clip.start();
		// A negative count loops forever; otherwise the clip plays i more times after the current
		// pass.
		if(i<0)clip.loop(Clip.LOOP_CONTINUOUSLY);
		else clip.loop(i);
	}
	public void Stop(boolean print) {
		if(print)
			System.out.println("Stopped: "+path);
		clip.stop();
		clip.setFramePosition(0);
	}
	public void Close() {
		clip.close();
		System.out.println("Closed: "+path);
	}
	public void setPosition(int spot) {
		clip.setFramePosition(spot);
	}
	public void tick(boolean print) {
		if(fade)
			Stop(true);
		// The gain is in decibels, and anything set below -80 stops and rewinds the clip on every
		// tick.
		if(totVolume < -80) {
			System.out.println("Volume not great enough: "+path);
			Stop(true);
		}
		
	}
	public void setVolume(int volume, boolean print) {
		if(print) {
			System.out.println("Changed volume of: "+path+" to "+(volume+94));
			System.out.println("Full number: "+volume);
		}
		totVolume = volume;
		this.volume.setValue(totVolume);
	}
	public Clip getSound() {
		return clip;
	}
	public void fade() {
		fade = true;
		Stop(true);
	}
	public void defade() {
		fade = false;
	}
	public boolean hasEnded() {
		// A clip that is stopped or paused also counts as ended, not only one at its last frame.
		if(clip.getFrameLength() > clip.getFramePosition() && clip.isRunning()) return false;
		else return true;
	}
}
