package com.norteria.athena.utils.measure;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Quantity;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.apache.log4j.Logger;

/**
 * Helpers for JSR-275 measures: null-tolerant construction, string parsing, angle normalisation
 * and unit discovery.
 */
public class MeasureUtil
{
    static Logger logger = Logger.getLogger(MeasureUtil.class);
    
    public static final Measurable<Angle> DEG_0 = Measure.valueOf(0.0, NonSI.DEGREE_ANGLE);
    public static final Measurable<Angle> DEG_45 = Measure.valueOf(45.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_90 = Measure.valueOf(90.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_135 = Measure.valueOf(135.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_180 = Measure.valueOf(180.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_225 = Measure.valueOf(225.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_270 = Measure.valueOf(270.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_315 = Measure.valueOf(315.0, NonSI.DEGREE_ANGLE);
	public static final Measurable<Angle> DEG_360 = Measure.valueOf(360.0, NonSI.DEGREE_ANGLE);
	
    public static <Q extends Quantity> Measure<Double, Q> valueOf(Double doubleValue, Unit<Q> unit)
    {
    	// Null in gives null out, so optional database values pass through unchanged.
    	return doubleValue == null ? null : Measure.valueOf(doubleValue.doubleValue(), unit);
    }

    public static <Q extends Quantity> Measure<Long, Q> valueOf(Long longValue, Unit<Q> unit)
    {
    	return longValue == null ? null : Measure.valueOf(longValue.longValue(), unit);
    }

    public static <Q extends Quantity> Measure<Float, Q> valueOf(Float floatValue, Unit<Q> unit)
    {
    	return floatValue == null ? null : Measure.valueOf(floatValue.floatValue(), unit);
    }

    public static <Q extends Quantity> Measure<Integer, Q> valueOf(Integer intValue, Unit<Q> unit)
    {
    	return intValue == null ? null : Measure.valueOf(intValue.intValue(), unit);
    }

    /**
     * Construct a Measurable from the supplied String and defaultUnit.
     *
     * It is expected that the String will be of the format <value> [unit]
     *   where the leading number is a double and the unit is optional.
     *   When unit is supplied, the unit && defaultUnit must be equivalent
     *     in quantity - eg both are units of power.
     *   When unit is not supplied, then the defaultUnit is used.
     *
     * @param value - A String representation of the measurable.
     * @param defaultUnit - The default unit for the Measurable.
     * @return A Measurable
     * @throws IllegalArgumentException When the String can't be parsed into tokens
     *   or if the supplied unit is not quantitatively compatable with the defaultUnit.
     */
    public static <T extends Quantity> Measurable<T> valueOf(String value, Unit<T> defaultUnit)
    {
        Unit<T> usedUnit= defaultUnit;

    	// Splits on single whitespace characters, so consecutive spaces create empty tokens. For
    	// example, "5  W" yields 3 tokens and is rejected below.
    	String[] tokens= value.trim().split("\\s");

    	if ((tokens.length != 1) && (tokens.length != 2))
    	{
    		throw new IllegalArgumentException("Expected 1 or 2 tokens, received " + tokens.length);
    	}

    	if (tokens.length == 2)
    	{
    		Unit<T> temp= (Unit<T>) Unit.valueOf(tokens[1]);

    		// Units count as compatible when they share a standard unit. For example, "kW" passes
    		// for a default of "W", but "m" does not.
    		if (! temp.getStandardUnit().equals(defaultUnit.getStandardUnit()))
    		{
    			throw new IllegalArgumentException("Invalid unit - expected unit compatable with '" + defaultUnit + "' but received '" + temp + "'");
    		}

    		usedUnit= temp;
    	}

    	// The number is parsed only after the unit check. A bad number throws
    	// NumberFormatException, which also extends IllegalArgumentException.
    	double temp= Double.parseDouble(tokens[0].trim());

        return Measure.valueOf(temp, usedUnit);
    }

    public static <T extends Quantity> Double doubleValue(Measurable<T> measure, Unit<T> unit)
    {
    	Double ret = null;
    	if(measure != null && unit != null)
    	{
    		ret = measure.doubleValue(unit);
    	}
    	return ret;
    }

    public static <T extends Quantity> Long longValue(Measurable<T> measure, Unit<T> unit)
    {
    	// Only measure is null-checked. A null unit is passed straight to longValue.
    	Long ret = null;
    	if(measure != null)
    	{
    		ret = measure.longValue(unit);
    	}
    	return ret;
    }

    /**
     * Returns null for any Measurable that is not a Measure. Q is unchecked, so a mismatched
     * caller type fails only on use.
     */
    public static <Q, T extends Quantity> Q getDbObject(Measurable<T> measurable)
    {
    	Q ret = null;
    	if(measurable instanceof Measure)
    	{
    		Measure<Q, T> measure = (Measure<Q, T>)measurable;
    		// Create a new Measure whose value is guaranteed to be
    		//   consistent with the target unit.
	    	Unit<T> measureUnit = measure.getUnit();
	    	Measure<Q, T> consistentMeasure = measure.to(measureUnit);
    		ret = consistentMeasure.getValue();
    	}
    	return ret;
    }

    public static Measurable<Angle> NormalizeLongitude(Measurable<Angle> longitude)
    {
        // Wraps into the range (-180, 180]. For example, 540 becomes 180, -180 becomes 180, and
        // 190 becomes -170.
        double longitudeDeg= longitude.doubleValue(NonSI.DEGREE_ANGLE);

        while (longitudeDeg <= -180) longitudeDeg+= 360;
        while (longitudeDeg > 180) longitudeDeg-= 360;

        return Measure.valueOf(longitudeDeg, NonSI.DEGREE_ANGLE);
    }

    public static Measurable<Angle> NormalizeLatitude(Measurable<Angle> latitude)
    {
    	// Wrap into (-180, 180] first, then fold values beyond the poles.
    	Measurable<Angle> lat = NormalizeLongitude(latitude);

        double latitudeDeg= lat.doubleValue(NonSI.DEGREE_ANGLE);

        // Folds past the poles. For example, 100 becomes 80, -100 becomes -80, and 200 first wraps
        // to -160 and then becomes -20.
        if (latitudeDeg > 90) latitudeDeg= 180 - latitudeDeg;
        if (latitudeDeg < -90) latitudeDeg= -(180 + latitudeDeg);

        return Measure.valueOf(latitudeDeg, NonSI.DEGREE_ANGLE);
    }

    public static Measurable<Angle> NormalizeCourse(Measurable<Angle> course)
    {
    	if(course != null)
    	{
	        double courseDeg= course.doubleValue(NonSI.DEGREE_ANGLE);
	        // Only inputs above -360 land in [0, 360). For example, -90 becomes 270 and 725
	        // becomes 5, but -400 gives -40.
	        courseDeg = (courseDeg + 360) % 360;
	        return Measure.valueOf(courseDeg, NonSI.DEGREE_ANGLE);
    	}
    	return course;
    }

    /**
     * Shift the course by -180 degrees.
     */
    public static Measurable<Angle> DeNormalizeCourse(Measurable<Angle> course)
    {
    	if(course != null)
    	{
	        double courseDeg= course.doubleValue(NonSI.DEGREE_ANGLE);
	        // No wrapping is applied. For example, 90 becomes -90 and 10 becomes -170.
	        courseDeg -= 180;
	        return Measure.valueOf(courseDeg, NonSI.DEGREE_ANGLE);
    	}
    	return course;
    }

    /**
     * Same specification as java.lang.Comparable.compareTo().
     *
     * @param a - A Measurable
     * @param b - A Measurable
     * @return true if and only if a == b (by compareTo() logic).
     */
    public static <T extends Quantity> boolean equals(Measurable<T> a, Measurable<T> b)
    {
        // Two nulls compare equal. A single null is unequal.
        if (a == null)
        {
            if (b == null)
            {
                return true;
            }

            return false;
        }

        if (b == null)
        {
            return false;
        }

        // Uses compareTo, so equal quantities in different units match. For example, 1 km equals
        // 1000 m.
        if (a.compareTo(b) == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Collects every SI and then every NonSI unit sharing measureUnit's standard unit, in that
     * order. If none match, falls back to the unit itself plus its standard unit when different.
     */
    public static List<Unit<?>> getAvailableUnits(Unit<?> measureUnit)
    {
    	List<Unit<?>> availableUnits = new Vector<Unit<?>>();

		Unit<?> measureStandardUnit = measureUnit.getStandardUnit();

		Set<Unit<?>> siUnits = SI.getInstance().getUnits();
		Set<Unit<?>> nonSiUnits = NonSI.getInstance().getUnits();

		for(Unit<?> siUnit : siUnits)
		{
			Unit<?> siStandardUnit = siUnit.getStandardUnit();
		    logger.debug("siUnit: " + siUnit + " siStandardUnit: " + siStandardUnit);
			if(measureStandardUnit.equals(siStandardUnit))
			{
				availableUnits.add(siUnit);
			    logger.debug("availableUnits: " + siUnit);
			}
		}

		for(Unit<?> nonSiUnit : nonSiUnits)
		{
			Unit<?> nonSiStandardUnit = nonSiUnit.getStandardUnit();
		    logger.debug("nonSiUnit: " + nonSiUnit + " nonSiStandardUnit: " + nonSiStandardUnit);
			if(measureStandardUnit.equals(nonSiStandardUnit))
			{
				availableUnits.add(nonSiUnit);
			    logger.debug("availableUnits: " + nonSiUnit);
			}
		}

		if(availableUnits.size() == 0)
		{
			// We didn't find any standard units that match the object's units
			// Add the object's units and/or the associated standard units.
			availableUnits.add(measureUnit);
			if(!measureUnit.equals(measureStandardUnit))
			{
				availableUnits.add(measureStandardUnit);
			}
		}

		// Offer degree-based alternates when radians per second is available.
		insureAlternateUnitIsAvailable(availableUnits,SI.RADIAN.divide(SI.SECOND),NonSI.DEGREE_ANGLE.divide(NonSI.MINUTE));
		// Both degree-based rate units are appended after the matches, degrees per minute first,
		// and only when rad/s is already in the list.
		insureAlternateUnitIsAvailable(availableUnits,SI.RADIAN.divide(SI.SECOND),NonSI.DEGREE_ANGLE.divide(SI.SECOND));

		return availableUnits;
    }

    /**
     * Ensure that the supplied alternateUnit is in the availableUnits list when/
     * if the dependentUnit is in the list.
     *
     * @param availableUnits - List of Unit<?>
     * @param dependentUnit - When in the list, insure an alternateUnit.
     * @param alternateUnit - Add this to the list if the list does not already contain it.
     */
    private static void insureAlternateUnitIsAvailable(List<Unit<?>> availableUnits, Unit<?> dependentUnit, Unit<?> alternateUnit)
    {
    	// The outer loop breaks right after any add, so the list is never modified while an
    	// iterator continues over it.
    	for(Unit<?> unit : availableUnits)
    	{
    		if(unit.equals(dependentUnit))
    		{
    			boolean found = false;
    			for(Unit<?> altUnit : availableUnits)
    			{
    				if(altUnit.equals(alternateUnit))
    				{
    					found = true;
    					break;
    				}
    			}
    			if(!found)
    			{
    				availableUnits.add(alternateUnit);
    			}
    			break;
    		}
    	}
    }

    /**
     * Use reflection to find the unit used in the quantity and translate that
     *   into a list of available units.
     *
     * @param quantity - A Quantity object
     * @return List of available Unit-s associated with the given quantity.
     */
    public static List<Unit<?>> getAvailableUnits(Quantity quantity)
    {
    	List<Unit<?>> availableUnits = new Vector<Unit<?>>();

    	Class<? extends Quantity> clazz = quantity.getClass();

    	Field unitField = null;
    	try
		{
			// Quantity types are expected to expose a static UNIT field. Only fields declared on
			// this exact class are found, not inherited ones.
			unitField = clazz.getDeclaredField("UNIT");
		}
		catch (SecurityException e)
		{
			logger.error(e,e);
		}
		catch (NoSuchFieldException e)
		{
			logger.error("No UNIT field for Quantity: " + quantity);
		}

		if(unitField != null)
		{
			try
			{
				// The null receiver works only because UNIT is static. An empty list is returned
				// on any failure.
				Object unit = unitField.get(null);
				availableUnits = getAvailableUnits((Unit<?>)unit);
			}
			catch (IllegalArgumentException e)
			{
				logger.error(e,e);
			}
			catch (IllegalAccessException e)
			{
				logger.error(e,e);
			}
		}

		return availableUnits;
    }

    public static List<Unit<?>> getAvailableUnitsByQuantityClassName(String quantityClassName)
    {
    	List<Unit<?>> availableUnits = new Vector<Unit<?>>();

		String className;

		// A name containing a dot is treated as fully qualified. For example, "Length" becomes
		// "javax.measure.quantity.Length".
		if(quantityClassName.contains("."))
		{
			className = quantityClassName;
		}
		else
		{
			// Assume we're in short quantity class name format - need the full class name
			className = "javax.measure.quantity." + quantityClassName;
		}

    	try
		{
			Class<?> clazz = Class.forName(className);

			Field unitField = null;

	    	try
			{
				unitField = clazz.getDeclaredField("UNIT");
			}
			catch (SecurityException e)
			{
				logger.error(e,e);
			}
			catch (NoSuchFieldException e)
			{
				logger.error("No UNIT field for Quantity: " + quantityClassName);
			}

			if(unitField != null)
			{
				try
				{
					Object unit = unitField.get(null);
					availableUnits = getAvailableUnits((Unit<?>)unit);
				}
				catch (IllegalArgumentException e)
				{
					logger.error(e,e);
				}
				catch (IllegalAccessException e)
				{
					logger.error(e,e);
				}
			}
		}
		// The class is unknown
		catch (ClassNotFoundException e)
		{
			logger.error(e,e);
		}

		return availableUnits;
    }

    public static Unit<?> getCommonStandardUnit(Unit<?> unit)
    {
		Unit<?> measureStandardUnit = unit.getStandardUnit();
	    logger.debug("measureUnit: " + unit + " measureStandardUnit: " + measureStandardUnit);

		Unit<?> commonStandardUnit = measureStandardUnit;

		// Angles are reported in degrees rather than radians, and angular rates in degrees per
		// minute rather than rad/s.
		if(commonStandardUnit.equals(SI.RADIAN))
		{
			commonStandardUnit = NonSI.DEGREE_ANGLE;
		}

		if(commonStandardUnit.equals(SI.RADIAN.divide(SI.SECOND)))
		{
			commonStandardUnit = NonSI.DEGREE_ANGLE.divide(NonSI.MINUTE);
		}

		return commonStandardUnit;
    }

	/**
	 * Create a Measurable<?> object which combines the supplied value and UCUM
	 *
	 * @param value
	 * @param ucum
	 * @return an Measurable<?>
	 * @throws IllegalArgumentException if the UCUM does not refer to a supported {@link javax.measure.unit.Unit unit}.
	 */
	public static Measurable<?> toMeasurable(Double value, String ucum) throws IllegalArgumentException
	{
		if (value == null)
			return null;

		// Unit.valueOf throws IllegalArgumentException for an unparseable unit string.
		Unit<?> u = Unit.valueOf(ucum);

		return Measure.valueOf(value.doubleValue(), u);
	}

	/**
	 * Create a Measurable<?> object based on the value and UCUM specified in the ucumValue string
	 *
	 * @param ucumValue
	 * @return an Measurable<?>
	 * @throws IllegalArgumentException if the UCUM does not refer to a supported {@link javax.measure.unit.Unit unit}.
	 */
	public static Measurable<?> toMeasurable(String ucumValue) throws IllegalArgumentException
	{
		if (ucumValue == null)
			return null;

		// Splits at the first space. For example, "12.5 m/s" gives 12.5 and "m/s", and any later
		// spaces stay in the unit part before trimming.
		int splitAt = ucumValue.indexOf(' ');

		// Rejects input with no space or with nothing after it, such as "12.5" or "12.5 ".
		if (splitAt < 0 || (splitAt+1 >= ucumValue.length()))
			throw new IllegalArgumentException("Unsupported format in UCUM + value string: " + ucumValue);

		double v;
		try
		{
			v = Double.parseDouble(ucumValue.substring(0, splitAt));
		}
		catch (NumberFormatException e)
		{
			throw new IllegalArgumentException("Unsupported value in UCUM + value string: " + ucumValue);
		}

		return toMeasurable(v, ucumValue.substring(splitAt+1).trim());
	}
}
