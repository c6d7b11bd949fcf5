package com.norteria.athena.utils.hash;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Map Strings to non-negative Integers (where possible).  The empty String maps to zero.
 *
 * Negative hash values are converted to positive.
 * Hash values are tracked for collisions; a colliding value is probed upward,
 *   wrapping around to zero after the maximum integer.
 */
public class HashStringToInteger
{
	/** Map of Strings to Integer */
	HashMap<String, Integer> stringToInteger= new HashMap<String, Integer>();
	/** Cache of Integers for collision detection; 0 is held from the start for the empty String. */
	HashSet<Integer> generatedIntegers= new HashSet<Integer>(Collections.singleton(0));

	/**
	 * Null input gives null. The empty string always gives 0, which generatedIntegers holds from
	 * the start so that no other string gets it; the empty string is not put in stringToInteger.
	 * Synchronized because it is the only caller shown of generateInteger, which mutates both
	 * collections without its own lock.
	 */
	public synchronized Integer getHashCode(String string)
	{
		Integer integer= null;

		if (string != null)
		{
			if (string.length() == 0)
			{
				integer= new Integer(0);
			}
			else
			{
				integer= stringToInteger.get(string);

				if (integer == null)
				{
					integer= generateInteger(string);
				}
			}
		}

		return integer;
	}

	/**
	 * Each new string gets a value not yet handed out by generateInteger, then keeps it in
	 * stringToInteger for later lookups.
	 */
	protected Integer generateInteger(String string)
	{
		Integer hashCode= new Integer(string.hashCode());

		if (hashCode.intValue() < 0)
		{
			hashCode= new Integer(Math.abs(hashCode.intValue()));
		}

		while (generatedIntegers.contains(hashCode))
		{
			// Wraps the probe from MAX_VALUE to -1, so the increment below yields 0.
			if (hashCode.intValue() == Integer.MAX_VALUE)
			{
				// Overflow case.
				hashCode= new Integer(-1);
			}

			hashCode= new Integer(hashCode.intValue() + 1);
		}

		// Records the value as taken before mapping it, so later probes skip it.
		generatedIntegers.add(hashCode);

		stringToInteger.put(string, hashCode);

		return hashCode;
	}
}
