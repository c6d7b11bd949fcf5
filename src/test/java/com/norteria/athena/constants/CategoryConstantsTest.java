/*
 * Checks that CategoryConstants turns integer codes and enum values into category names, that the
 * name of every enum value passes isValidCategory, and that unknown codes fall back to "Surface"
 * while unknown or wrongly cased names are rejected.
 */
package com.norteria.athena.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CategoryConstantsTest
{
	@Test
	public void codesAndEnumsGiveValidNames()
	{
		assertEquals("Air", CategoryConstants.getCategoryFromInt(CategoryConstants.MSCT_CATEGORY_AIR));
		assertEquals("Space", CategoryConstants.getCategoryFromInt(4));
		assertEquals("Subsurface", CategoryConstants.getStringFromEnum(CategoryConstants.CategoryEnum.SUBSURFACE));
		for (CategoryConstants.CategoryEnum category : CategoryConstants.CategoryEnum.values())
		{
			assertTrue(CategoryConstants.isValidCategory(CategoryConstants.getStringFromEnum(category)));
		}
	}

	@Test
	public void unknownCodesAndNames()
	{
		// Codes outside the known set, whether 99 or -1, both come back as "Surface".
		assertEquals("Surface", CategoryConstants.getCategoryFromInt(99));
		assertEquals("Surface", CategoryConstants.getCategoryFromInt(-1));
		assertFalse(CategoryConstants.isValidCategory(CategoryConstants.UNKNOWN));
		// Matching is case-sensitive, so "air" fails while "Air" is a valid name.
		assertFalse(CategoryConstants.isValidCategory("air"));
	}
}
