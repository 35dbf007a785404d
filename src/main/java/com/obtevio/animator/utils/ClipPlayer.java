/*
 * Keeps a list of ClipSounds and one current sound, switching by object or by list index. A switch
 * stops and rewinds the outgoing sound, keeps it in the list and starts the new one with logging
 * on. The remaining calls act on the current sound only, so calling them before any sound is set
 * throws.
 */
package com.obtevio.animator.utils;

import java.util.ArrayList;

/**
 * Stores and handles multiple clip sounds so you can switch between them easily.
 * Simply set a new song then tick.
 */
public class ClipPlayer {
	ArrayList<ClipSound> sounds;
	ClipSound sound;
	public ClipPlayer(ClipSound sound) {
		this.sound = sound;
		sounds = new ArrayList<ClipSound>();
	}
	public ClipPlayer() {
		sounds = new ArrayList<ClipSound>();
	}
	
	public void setSong(ClipSound sound) {
		// When the sound is already listed, the index overload switches to it and starts it, and
		// this method then goes on to stop, rewind and start it again; an unlisted sound is
		// appended.
		if(sounds.contains(sound)) setSong(sounds.indexOf(sound));
		else sounds.add(sound);
		// Keeps the outgoing sound in the list so an index can switch back to it later.
		if(!sounds.contains(this.sound))
			addSound(this.sound);
		if(this.sound != null) {
			this.sound.Stop(false);
		}
		this.sound = sound;
		this.sound.Start(-1, true);
	}
	public void setSong(ClipSound sound, int i) {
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
	public void addSound(ClipSound s) {
		sounds.add(s);
	}
	public ClipSound getSong() {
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
		sound.setVolume((int)volume, false);
	}
	public void stop(boolean print) {
		sound.Stop(print);
	}
	public void tick() {
		sound.tick(false);
	}
	/**
	 * Switches to song i unless it is already the current song, then ticks it.
	 */
	public void tick(int i) {
		if(!sounds.contains(sound))
			addSound(sound);
		// Compares by reference, so setSong runs only when a different object sits at index i.
		if(sounds.get(i) != sound)
			setSong(sounds.get(i));
		tick();
	}
	public void fadeOut() {
		sound.fade();
	}
	public void fadeIn() {
		sound.defade();
	}
}
