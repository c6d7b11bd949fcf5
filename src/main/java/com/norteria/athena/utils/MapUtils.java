package com.norteria.athena.utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*************************************************************************** 
 * Utility class for Map types
 * 
 ***************************************************************************/
public class MapUtils
{

    /**
     * Reverses a Map such that its value set becomes its key set, and vice
     * versa.
     * 
     * @param <X>
     *            Current key type
     * @param <Y>
     *            Current value type
     * @param map
     *            Map to reverse
     * @return A new reversed map of the same class as the original. The key
     *         set will be the value set of the original map, and the value set
     *         will be the key set of the original map.
     */
    public static <X, Y> Map<Y, X> reverse(Map<X, Y> map)
    {
        Map<Y, X> result;
        try
        {
            // The result is built with the no-argument constructor of the map's own class, so a
            // class without an accessible one is rejected. A TreeMap comes back ordered by the
            // natural order of the old values.
            result = map.getClass().newInstance();
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Class '"
                    + map.getClass().getName() + "' not supported:", e);
        }

        for (Map.Entry<X, Y> entry : map.entrySet())
        {
            Object put = result.put(entry.getValue(), entry.getKey());
            // put returns the key already stored for this value, so a non-null result means two
            // keys shared one value. The partly built result is then discarded.
            if (put != null)
            {
                throw new IllegalArgumentException(
                        "Map cannot be reversed because the value set contains repeat values");
            }
        }
        return result;
    }

    /*******
     * Lookup the keys by value of that map Explanation is simple since the map
     * may contain duplicate value, a set of corresponding keys will be
     * returned.
     * 
     * @param map
     * @param value
     * @return the set of corresponding keys, empty if the value is not found in
     *         the map
     *******/
    public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value)
    {
        // A fresh set is built on each call and is empty when nothing matches. value must not be
        // null.
        Set<T> keys = new HashSet<>();
        for (Map.Entry<T, E> entry : map.entrySet())
        {
            if (value.equals(entry.getValue()))
            {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    /**
     * Lookup the key by value of that map Explanation is simple: for duplicate
     * value, only the first key found in iteration order will be returned
     * 
     * @param map
     * @param value
     * @return the corresponding key if the value is found in the map else null
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value)
    {
        for (Map.Entry<T, E> entry : map.entrySet())
        {
            // value must not be null. A null result also occurs when the matching key is itself
            // null.
            if (value.equals(entry.getValue()))
            {
                return entry.getKey();
            }
        }
        return null;
    }
}
