/*
 * Collects metric rate and mass units into one system of units. Each public constant combines SI
 * and NonSI units, is typed with asType, and passes through athenaSI, which adds it to the shared
 * UNITS set and returns it unchanged. getUnits exposes that set read-only through the single
 * INSTANCE.
 */
package com.norteria.athena.measure.unit;

import com.norteria.athena.measure.quantity.MassLengthRate;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.measure.quantity.Mass;
import javax.measure.quantity.MassFlowRate;
import javax.measure.quantity.VolumetricFlowRate;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.SystemOfUnits;
import javax.measure.unit.Unit;

/**
 * Athena specific SI units.
 */
public final class AthenaSI extends SystemOfUnits {

	private AthenaSI() {
	}

	/**
	 * Holds the unique instance of this class.
	 */
	private static final AthenaSI INSTANCE = new AthenaSI();

	/**
	 * Returns the unique instance of this class.
	 * 
	 * @return the SI system units instance.
	 */
	public static AthenaSI getInstance() {
		return INSTANCE;
	}

	@Override
	public Set<Unit<?>> getUnits() {
		return Collections.unmodifiableSet(UNITS);
	}
	
	/////////////////////////////////////////////////////////
	// Add new units below.
	/////////////////////////////////////////////////////////
	
	private static <T extends Unit<?>> T athenaSI(T unit) {
		UNITS.add(unit);
		return unit;
	}

	/**
	 * Declared before the unit constants because static fields initialize top to bottom; moving it
	 * below them would leave UNITS null when athenaSI runs.
	 */
	private static HashSet<Unit<?>> UNITS = new HashSet<Unit<?>>();
	
	@SuppressWarnings("null")
	public static final Unit<MassLengthRate> KILOGRAM_PER_METER = athenaSI(SI.KILOGRAM.divide(SI.METER).asType(MassLengthRate.class));
	/**
	 * A tonne is written as a kilo-kilogram, so this unit is 1000 kg per 0.01 m, which is 100000
	 * kg/m in base SI terms.
	 */
	@SuppressWarnings("null")
	public static final Unit<MassLengthRate> TONNE_PER_CENTIMETER = athenaSI(SI.KILO(SI.KILOGRAM).divide(SI.CENTI(SI.METER)).asType(MassLengthRate.class));
	@SuppressWarnings("null")
	public static final Unit<VolumetricFlowRate> CUBIC_METERS_PER_HOUR = athenaSI(SI.CUBIC_METRE.divide(NonSI.HOUR).asType(VolumetricFlowRate.class));
	@SuppressWarnings("null")
	public static final Unit<MassFlowRate> TONNES_PER_DAY = athenaSI(SI.KILO(SI.KILOGRAM).divide(NonSI.DAY).asType(MassFlowRate.class));
	@SuppressWarnings("null")
	public static final Unit<Mass> TONNE = athenaSI(SI.KILO(SI.KILOGRAM).asType(Mass.class));
}
