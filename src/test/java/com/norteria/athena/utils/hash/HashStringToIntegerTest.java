package com.norteria.athena.utils.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HashStringToIntegerTest
{
	@Test
	public void stringsMapToTheirHashesAndKeepThem()
	{
		HashStringToInteger hash= new HashStringToInteger();
		assertEquals(Integer.valueOf("abc".hashCode()), hash.getHashCode("abc"));
		// A negative hash is stored as its absolute value: -5 gives 5.
		assertEquals(Integer.valueOf(5), hash.getHashCode(stringWithHash(-5)));
		// Repeat lookups return the value already assigned.
		assertEquals(Integer.valueOf("abc".hashCode()), hash.getHashCode("abc"));
		assertEquals(Integer.valueOf(0), hash.getHashCode(""));
		assertNull(hash.getHashCode(null));
	}

	@Test
	public void collisionsProbeUpward()
	{
		HashStringToInteger hash= new HashStringToInteger();
		// "Aa", "BB" and "C#" share the hash 2112.
		assertEquals(Integer.valueOf(2112), hash.getHashCode("Aa"));
		assertEquals(Integer.valueOf(2113), hash.getHashCode("BB"));
		assertEquals(Integer.valueOf(2114), hash.getHashCode("C#"));
		assertEquals(Integer.valueOf(2112), hash.getHashCode("Aa"));
	}

	@Test
	public void probingWrapsPastTheLargestInteger()
	{
		HashStringToInteger hash= new HashStringToInteger();
		assertEquals(Integer.valueOf(0), hash.getHashCode(""));
		// 0 stays the empty string's, so a string that hashes to 0 moves on to 1.
		assertEquals(Integer.valueOf(1), hash.getHashCode(stringWithHash(0)));
		hash.getHashCode(stringWithHash(Integer.MAX_VALUE));
		// -MAX_VALUE maps to MAX_VALUE, which is taken. Probing wraps past it to 0 (taken by ""),
		// then 1 (taken), then 2.
		assertEquals(Integer.valueOf(2), hash.getHashCode(stringWithHash(-Integer.MAX_VALUE)));
	}

	/** Finds a string with the given hashCode: a numbered prefix followed by two solved characters. */
	private static String stringWithHash(int target)
	{
		for (int i= 0; ; i++)
		{
			String prefix= Integer.toString(i);
			// The hash of prefix + c1 + c2 is 961·h(prefix) + 31·c1 + c2 mod 2^32. rest is what
			// the two chars must supply, as an unsigned value.
			long rest= (target - 961 * prefix.hashCode()) & 0xffffffffL;
			// Below 31·65536, c1 = rest / 31 fits a char and c2 = rest % 31 is under 31. Otherwise
			// the next prefix is tried.
			if (rest < 31L * 65536)
			{
				return prefix + (char) (rest / 31) + (char) (rest % 31);
			}
		}
	}
}
