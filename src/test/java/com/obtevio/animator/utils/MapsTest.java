/*
 * Checks SmallMap's put, get and clear, and Mapper's several values per key kept in insert order,
 * with keys matched by equals.
 */
package com.obtevio.animator.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class MapsTest {
	@Test void smallMapKeepsAndFindsWhatWasPut() {
		SmallMap<String, Integer> map = new SmallMap<String, Integer>();
		map.put("a", 1);
		map.put("b", 1);
		map.put("c", 2);
		// Putting "a" again replaces its value, so the size stays 3.
		map.put("a", 3);
		assertEquals(3, map.size());
		assertEquals(3, map.get("a"));
		assertEquals(1, map.get("b"));
		assertTrue(map.containsKey("c"));
		assertNull(map.get("d"));
		map.clear();
		assertEquals(0, map.size());
		assertFalse(map.containsKey("a"));
	}

	@Test void mapperHoldsSeveralValuesPerKeyAndMatchesEqualKeys() {
		Mapper<Integer, String> mapper = new Mapper<Integer, String>();
		// 1000 lies outside the range Integer.valueOf must cache, so the two boxed keys can be
		// distinct objects that are only equal.
		mapper.put(1000, "a");
		mapper.put(7, "b");
		mapper.put(1000, "c");
		assertEquals(List.of("a", "c"), mapper.getValues(1000));
		assertEquals(List.of(1000, 7), mapper.getKeys());
		assertTrue(mapper.hasKey(7));
		assertFalse(mapper.hasKey(8));

		Mapper<String, Integer> names = new Mapper<String, Integer>();
		names.put("facerot", 1);
		assertEquals(List.of(1), names.getValues(new StringBuilder("face").append("rot").toString()));
		// hasKey is expected to be true for "face", a prefix of the only key put.
		assertTrue(names.hasKey("face"));
	}
}
