/*
 * A multimap kept in parallel lists: keys holds each key once, and each put appends a value along
 * with that key's index. getValues returns every value for a key in the order it was put, and
 * duplicates are kept.
 */
package com.obtevio.animator.utils;

import java.util.ArrayList;
import java.util.Objects;

public class Mapper<A,B> {
	private ArrayList<A> keys;
	private ArrayList<B> vals;
	private ArrayList<Integer> codes;
	
	public Mapper() {
		keys = new ArrayList<A>();
		vals = new ArrayList<B>();
		codes = new ArrayList<Integer>();
	}
	
	public void put(A key, B val) {
		if(!keys.contains(key))
			keys.add(key);
		vals.add(val);
		codes.add(keys.indexOf(key));
	}
	public ArrayList<A> getKeys() {
		return keys;
	}
	public boolean hasKey(A key) {
		// String keys match when either one contains the other
		for(A k : keys) {
			// When the first stored key is not a String, the method falls back to exact list
			// membership, and an empty key list returns false.
			if(!(k instanceof String))
				return keys.contains(key);
			// Substring match in either direction, so a stored "walk" matches "walking" and "al";
			// a query key that is not a String throws ClassCastException.
			if(((String)key).contains((String)k) || ((String)k).contains((String)key))
				return true;
		}
		return false;
	}
	public ArrayList<B> getValues(A key) {
		ArrayList<B> out = new ArrayList<B>();
		for(int i = 0; i < vals.size(); i++)
			if(Objects.equals(keys.get(codes.get(i)), key))
				out.add(vals.get(i));
		return out;
	}
}
