package com.norteria.athena.measure.quantity;

import javax.measure.quantity.Quantity;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

/**
 * Quantity of mass per unit length.
 */
public interface MassLengthRate extends Quantity {
	/**
	 * Kilograms per metre is the base unit for this quantity.
	 */
	public static final Unit<?> UNIT =
		SI.KILOGRAM
	.divide(SI.METER);
}
