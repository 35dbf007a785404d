package com.obtevio.animator.utils;

import java.util.ArrayList;

/**
 * Map backed by lists: keys point to an index in a list of distinct values. <br>
 * Lookups are linear, so this is meant for a small number of keys.
 */

public class SmallMap<T, S> {
	ArrayList<T> keys;
	ArrayList<S> values;
	ArrayList<Integer> corresponder;

	public SmallMap() {
		keys = new ArrayList<T>();
		corresponder = new ArrayList<Integer>();
		values = new ArrayList<S>();
	}

	public ArrayList<T> getKeyset() {
		return keys;
	}

	public ArrayList<S> getValues() {
		return values;
	}

	/**
	 * Counts keys, not distinct values.
	 */
	public int size() {
		return keys.size();
	}

	public void put(T key, S val) {
		if (!keys.contains(key))
			keys.add(key);
		// Values are deduplicated by equals. For example, put(a,x) then put(b,x) gives values [x]
		// and corresponder [0,0].
		if (!values.contains(val))
			values.add(val);
		// Pads with zeros so the set below is in range. For example, a new key at index 2 with
		// size 2 adds one slot.
		while (corresponder.size() < keys.indexOf(key) + 1)
			corresponder.add(0);
		// Overwriting a key leaves its old value in values, even if nothing refers to it.
		corresponder.set(keys.indexOf(key), values.indexOf(val));
	}

	public S get(T key) {
		// Returns null both for a missing key and for a key mapped to null.
		if (keys.contains(key))
			return values.get(corresponder.get(keys.indexOf(key)));
		return null;
	}

	public boolean containsKey(T key) {
		return keys.contains(key);
	}

	public void clear() {
		keys.clear();
		corresponder.clear();
		values.clear();
	}
}
