/*
 * Collects a fixed set of non-SI units, built from the javax.measure NonSI units, into one system
 * of units. Each public constant passes through athenaNonSI as it is initialized, which adds it to
 * the shared UNITS set and returns it unchanged. getUnits then exposes that set read-only through
 * the single INSTANCE.
 */
package com.norteria.athena.measure.unit;

import com.norteria.athena.measure.quantity.MassLengthRate;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.measure.quantity.VolumetricFlowRate;
import javax.measure.unit.NonSI;
import javax.measure.unit.SystemOfUnits;
import javax.measure.unit.Unit;

/**
 * Athena specific non-SI units.
 */
public final class AthenaNonSI extends SystemOfUnits {

	private AthenaNonSI() {
	}

	/**
	 * Holds the unique instance of this class.
	 */
	private static final AthenaNonSI INSTANCE = new AthenaNonSI();

	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return the system of units instance.
	 */
	public static AthenaNonSI getInstance() {
		return INSTANCE;
	}

	@Override
	public Set<Unit<?>> getUnits() {
		// Callers get a read-only view, so entries are added only through athenaNonSI.
		return Collections.unmodifiableSet(UNITS);
	}
	
	/////////////////////////////////////////////////////////
	// Add new units below.
	/////////////////////////////////////////////////////////
	
	private static <T extends Unit<?>> T athenaNonSI(T unit) {
		UNITS.add(unit);
		return unit;
	}

	/**
	 * Must stay above the unit constants, because static fields initialize in textual order; a
	 * constant declared before this line would call athenaNonSI while UNITS is still null.
	 */
	private static HashSet<Unit<?>> UNITS = new HashSet<Unit<?>>();
	
	@SuppressWarnings("null")
	public static final Unit<MassLengthRate> POUNDS_PER_FOOT = athenaNonSI(NonSI.POUND.divide(NonSI.FOOT).asType(MassLengthRate.class));
	@SuppressWarnings("null")
	public static final Unit<MassLengthRate> TONS_US_PER_INCH = athenaNonSI(NonSI.TON_US.divide(NonSI.INCH).asType(MassLengthRate.class));
	@SuppressWarnings("null")
	public static final Unit<MassLengthRate> TONS_UK_PER_INCH = athenaNonSI(NonSI.TON_UK.divide(NonSI.INCH).asType(MassLengthRate.class));
	@SuppressWarnings("null")
	public static final Unit<VolumetricFlowRate> GALLON_LIQUID_US_PER_HOUR = athenaNonSI(NonSI.GALLON_LIQUID_US.divide(NonSI.HOUR).asType(VolumetricFlowRate.class));
}
