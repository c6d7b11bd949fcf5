/*
 * Tests MapUtils.reverse, which swaps keys and values into a new map of the input's own class, and
 * the lookups that find the key or keys holding a given value.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class MapUtilsTest
{
    /**
     * Returns a new map on each call, so a test can add entries without touching the others;
     * insertion order is Air, Land, Surface.
     */
    private static Map<String, Integer> codes()
    {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        map.put("Air", 0);
        map.put("Land", 1);
        map.put("Surface", 2);
        return map;
    }

    @Test
    public void reverseKeepsTheMapClass()
    {
        Map<Integer, String> reversed = MapUtils.reverse(codes());
        assertTrue(reversed instanceof LinkedHashMap);
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(reversed.keySet().toArray()));
        assertEquals("Land", reversed.get(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void reverseRejectsRepeatedValues()
    {
        // After "Unknown" is added, two keys share the value 2, so a reversed map would lose one
        // of them; reverse must throw instead.
        Map<String, Integer> map = new TreeMap<String, Integer>(codes());
        map.put("Unknown", 2);
        MapUtils.reverse(map);
    }

    @Test(expected = IllegalArgumentException.class)
    public void reverseRejectsMapsWithoutPublicConstructor()
    {
        // The unmodifiable wrapper class offers no public constructor, so reverse cannot build a
        // map of the same class.
        MapUtils.reverse(Collections.unmodifiableMap(codes()));
    }

    @Test
    public void keysByValue()
    {
        Map<String, Integer> map = codes();
        map.put("Unknown", 2);
        // getKeysByValue returns both keys holding 2. getKeyByValue returns "Surface", which this
        // LinkedHashMap iterates before "Unknown". An absent value gives an empty set and null.
        assertEquals(new HashSet<String>(Arrays.asList("Surface", "Unknown")), MapUtils.getKeysByValue(map, 2));
        assertTrue(MapUtils.getKeysByValue(map, 9).isEmpty());
        assertEquals("Surface", MapUtils.getKeyByValue(map, 2));
        assertNull(MapUtils.getKeyByValue(map, 9));
    }
}
