/*
 * Checks the conversion factors of the units defined by AthenaSI. It also checks that AthenaSI is
 * a single shared instance whose unit set holds exactly five units and cannot be changed, and that
 * the unit of MassLengthRate is kilograms per metre.
 */
package com.norteria.athena.measure.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norteria.athena.measure.quantity.MassLengthRate;

import java.util.Arrays;
import java.util.HashSet;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class AthenaSITest {

	@Test
	public void unitsConvert() {
		// One tonne per centimetre is 1000 kg over 0.01 m, which gives 100,000 kg per metre.
		assertEquals(100000.0, AthenaSI.TONNE_PER_CENTIMETER.getConverterTo(AthenaSI.KILOGRAM_PER_METER).convert(1), 1e-6);
		assertEquals(1.0, AthenaSI.CUBIC_METERS_PER_HOUR.getConverterTo(SI.CUBIC_METRE.divide(SI.SECOND)).convert(3600), 1e-9);
		// 86.4 tonnes per day is 86,400 kg over 86,400 seconds, which is 1 kg per second.
		assertEquals(1.0, AthenaSI.TONNES_PER_DAY.getConverterTo(SI.KILOGRAM.divide(SI.SECOND)).convert(86.4), 1e-9);
		assertEquals(2000.0, AthenaSI.TONNE.getConverterTo(SI.KILOGRAM).convert(2), 1e-9);
	}

	@Test
	public void systemListsEveryUnit() {
		assertSame(AthenaSI.getInstance(), AthenaSI.getInstance());
		assertEquals(new HashSet<Object>(Arrays.asList(AthenaSI.KILOGRAM_PER_METER, AthenaSI.TONNE_PER_CENTIMETER,
				AthenaSI.CUBIC_METERS_PER_HOUR, AthenaSI.TONNES_PER_DAY, AthenaSI.TONNE)),
				AthenaSI.getInstance().getUnits());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void unitSetIsReadOnly() {
		// Adding to the returned set must throw, so callers cannot change the units of the system.
		AthenaSI.getInstance().getUnits().add(NonSI.FOOT);
	}

	@Test
	public void massLengthRateIsKilogramsPerMetre() {
		// Compatibility compares only dimensions, so pounds per foot qualifies even though its
		// scale differs.
		assertTrue(MassLengthRate.UNIT.isCompatible(NonSI.POUND.divide(NonSI.FOOT)));
		assertEquals(SI.KILOGRAM.divide(SI.METER), MassLengthRate.UNIT);
	}
}
