/*
 * Checks that TrackTypeConstants names known integer track-type codes and returns "Other" for
 * codes outside them, whether zero, above fifteen or negative.
 */
package com.norteria.athena.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackTypeConstantsTest
{
	@Test
	public void codesGiveNames()
	{
		assertEquals("Ownship", TrackTypeConstants.getTrackTypeFromInt(1));
		assertEquals("Special Point", TrackTypeConstants.getTrackTypeFromInt(3));
		assertEquals("TBM", TrackTypeConstants.getTrackTypeFromInt(7));
		assertEquals("Backlink", TrackTypeConstants.getTrackTypeFromInt(15));
	}

	@Test
	public void unknownCodesGiveOther()
	{
		assertEquals("Other", TrackTypeConstants.getTrackTypeFromInt(0));
		assertEquals("Other", TrackTypeConstants.getTrackTypeFromInt(16));
		assertEquals("Other", TrackTypeConstants.getTrackTypeFromInt(-3));
	}
}
