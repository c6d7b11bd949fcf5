/*
 * Checks that the units defined by AthenaNonSI convert to their SI equivalents by the expected
 * factors, and that its single shared instance reports exactly those four units.
 */
package com.norteria.athena.measure.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import javax.measure.unit.SI;

import org.junit.Test;

public class AthenaNonSITest {

	@Test
	public void unitsConvert() {
		assertEquals(1.48816394, AthenaNonSI.POUNDS_PER_FOOT.getConverterTo(AthenaSI.KILOGRAM_PER_METER).convert(1), 1e-8);
		// US and UK tons per inch differ because the US ton is 2000 lb and the UK ton 2240 lb, so
		// the two results differ by a ratio of 1.12.
		assertEquals(35715.9346, AthenaNonSI.TONS_US_PER_INCH.getConverterTo(AthenaSI.KILOGRAM_PER_METER).convert(1), 1e-4);
		assertEquals(40001.8468, AthenaNonSI.TONS_UK_PER_INCH.getConverterTo(AthenaSI.KILOGRAM_PER_METER).convert(1), 1e-4);
		// 3,600,000 gallons per hour is 1000 gallons per second, which is 3.785411784 cubic metres
		// per second.
		assertEquals(3.785411784, AthenaNonSI.GALLON_LIQUID_US_PER_HOUR.getConverterTo(SI.CUBIC_METRE.divide(SI.SECOND)).convert(3600000), 1e-9);
	}

	@Test
	public void systemListsEveryUnit() {
		assertSame(AthenaNonSI.getInstance(), AthenaNonSI.getInstance());
		assertEquals(new HashSet<Object>(Arrays.asList(AthenaNonSI.POUNDS_PER_FOOT, AthenaNonSI.TONS_US_PER_INCH,
				AthenaNonSI.TONS_UK_PER_INCH, AthenaNonSI.GALLON_LIQUID_US_PER_HOUR)),
				AthenaNonSI.getInstance().getUnits());
	}
}
