/*
 * Keeps a list of Sounds and one current sound, switching by object or by list index. A switch
 * stops the outgoing sound, keeps it in the list and starts the new one with logging on. Unlike
 * the clip-based player, volume and tick act on every listed non-null sound whose done flag is
 * false, so sounds keep getting ticked after a switch. play, stop, startOver and the fade calls
 * touch only the current sound.
 */
package com.obtevio.animator.utils;

import java.util.ArrayList;

/**
 * Stores and handles multiple sounds so you can switch between them easily.
 * Simply set a new song then tick.
 */
public class MultiSoundPlayer {
	ArrayList<Sound> sounds;
	Sound sound;
	public MultiSoundPlayer(Sound sound) {
		this.sound = sound;
		sounds = new ArrayList<Sound>();
	}
	public MultiSoundPlayer() {
		sounds = new ArrayList<Sound>();
	}
	
	public void setSong(Sound sound) {
		// A sound that is already listed gets started by the index overload and then stopped and
		// started again below.
		if(sounds.contains(sound)) setSong(sounds.indexOf(sound));
		else sounds.add(sound);
		if(!sounds.contains(this.sound))
			addSound(this.sound);
		if(this.sound != null) {
			this.sound.Stop(false);
		}
		this.sound = sound;
		this.sound.Start(-1, true);
	}
	public void setSong(Sound sound, int i) {
		if(sounds.contains(sound)) setSong(sounds.indexOf(sound), i);
		else sounds.add(sound);
		if(!sounds.contains(this.sound))
			addSound(this.sound);
		if(this.sound != null) {
			this.sound.Stop(false);
		}
		this.sound = sound;
		this.sound.Start(i, true);
	}
	public void setSong(int i) {
		if(!sounds.contains(sound))
			addSound(sound);
		if(sound!=null) {
			sound.Stop(false);
		} sound = sounds.get(i);
		sound.Start(-1, true);
	}
	public void setSong(int i, int j) {
		if(!sounds.contains(sound))
			addSound(sound);
		if(sound!=null) {
			sound.Stop(false);
		} sound = sounds.get(i);
		sound.Start(j, true);
	}
	public void addSound(Sound s) {
		sounds.add(s);
	}
	public Sound getSong() {
		return sound;
	}
	public void play() {
		sound.Start(-1, true);
	}
	public void play(int loops) {
		sound.Start(loops, true);
	}
	public boolean done() {
		if(sound!=null) {
			return sound.hasEnded();
		}
		return true;
	}
	public void volume(double volume) {
		// The volume is truncated to int and applied to all live sounds, not only the current one.
		for(Sound s : sounds)
			if(s != null)
				if(!s.done)
					s.setVolume((int)volume, false);
	}
	public void stop(boolean print) {
		sound.Stop(print);
	}
	public void startOver() {
		sound.startOver();
	}
	public void tick() {
		// Null entries, such as the one a first switch adds when there is no current sound, are
		// skipped here.
		for(Sound s : sounds)
			if(s != null)
				if(!s.done)
					s.tick(false);
	}
	public void tick(int i) {
		if(!sounds.contains(sound))
			addSound(sound);
		// Switches to song i unless it is already the current song, then ticks all sounds.
		if(sounds.get(i) != sound)
			setSong(sounds.get(i));
		tick();
	}
	public void fadeOut() {
		sound.fade();
	}
	public void fadeIn() {
		sound.deFade();
	}
}
