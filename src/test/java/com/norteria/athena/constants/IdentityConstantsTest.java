/*
 * Checks how IdentityConstants maps integer codes and enum values to identity names, including
 * codes that share a name with another identity and the "Pending" fallback for codes it does not
 * know. Names are checked for exact spelling and case.
 */
package com.norteria.athena.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdentityConstantsTest
{
	@Test
	public void codesAndEnumsGiveValidNames()
	{
		assertEquals("Assumed Friend", IdentityConstants.getIdentityFromInt(2));
		assertEquals("Undefined", IdentityConstants.getIdentityFromInt(IdentityConstants.MSCT_ID_UNDEFINED));
		assertEquals("Hostile", IdentityConstants.getStringFromEnum(IdentityConstants.IdentityEnum.HOSTILE));
		for (IdentityConstants.IdentityEnum identity : IdentityConstants.IdentityEnum.values())
		{
			assertTrue(IdentityConstants.isValidIdentity(IdentityConstants.getStringFromEnum(identity)));
		}
	}

	@Test
	public void aliasesAndUnknownCodes()
	{
		// JOKER and FAKER resolve to the Suspect and Hostile names rather than to names of their
		// own.
		assertEquals("Suspect", IdentityConstants.getIdentityFromInt(IdentityConstants.MSCT_ID_JOKER));
		assertEquals("Hostile", IdentityConstants.getIdentityFromInt(IdentityConstants.MSCT_ID_FAKER));
		// 8 and -1 both fall outside the known codes and get "Pending".
		assertEquals("Pending", IdentityConstants.getIdentityFromInt(8));
		assertEquals("Pending", IdentityConstants.getIdentityFromInt(-1));
		// Whole names are compared exactly, so a missing space or a lower-case first letter is
		// rejected.
		assertFalse(IdentityConstants.isValidIdentity("AssumedFriend"));
		assertFalse(IdentityConstants.isValidIdentity("friend"));
	}
}
