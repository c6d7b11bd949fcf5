/*
 * Checks the unit helpers in MeasureUtil: building measures from boxed numbers and text, reading
 * them back in a chosen unit, folding angles into their usual ranges, comparing across units, and
 * listing the units that fit a quantity. Each test builds its inputs with the JSR-275 Measure and
 * SI/NonSI constants, so the expected values are plain library measures. The small helpers keep
 * the angle cases in degrees, whatever unit a call returns.
 */
package com.norteria.athena.utils.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norteria.athena.measure.quantity.MassLengthRate;

import java.util.Arrays;
import java.util.List;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Length;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.junit.Test;

public class MeasureUtilTest
{
    /** A quantity object whose class declares its UNIT, as getAvailableUnits(Quantity) looks for. */
    public static class Span implements Length
    {
        /**
         * The list found through this field must match the one found from SI.KILOMETER, because
         * the test compares the two lists directly.
         */
        public static final Unit<Length> UNIT = SI.METER;
    }

    /**
     * Reading the result in degrees lets a call that answers in radians still be checked against
     * degree figures.
     */
    private static double degrees(Measurable<Angle> angle)
    {
        return angle.doubleValue(NonSI.DEGREE_ANGLE);
    }

    private static Measurable<Angle> deg(double degrees)
    {
        return Measure.valueOf(degrees, NonSI.DEGREE_ANGLE);
    }

    @Test
    public void valueOfForms()
    {
        // Each boxed type must give the same measure as Measure.valueOf on the matching primitive,
        // so the number type of the measure is kept as given.
        assertEquals(Measure.valueOf(2.5, SI.METER), MeasureUtil.valueOf(Double.valueOf(2.5), SI.METER));
        assertEquals(Measure.valueOf(3L, SI.METER), MeasureUtil.valueOf(Long.valueOf(3), SI.METER));
        assertEquals(Measure.valueOf(1.5f, SI.METER), MeasureUtil.valueOf(Float.valueOf(1.5f), SI.METER));
        assertEquals(Measure.valueOf(4, SI.METER), MeasureUtil.valueOf(Integer.valueOf(4), SI.METER));
        // A null number yields null rather than a measure; the cast picks which overload runs.
        assertNull(MeasureUtil.valueOf((Double) null, SI.METER));
        assertNull(MeasureUtil.valueOf((Integer) null, SI.METER));
    }

    @Test
    public void valueOfTextWithAndWithoutUnit()
    {
        // Text with a unit is converted into the requested unit: 5 kW read as watts is 5000.
        assertEquals(5000.0, MeasureUtil.valueOf("5 kW", SI.WATT).doubleValue(SI.WATT), 1e-9);
        // Text without a unit is taken in the requested unit, and surrounding spaces are ignored.
        assertEquals(5.0, MeasureUtil.valueOf(" 5 ", SI.WATT).doubleValue(SI.WATT), 0);
        // Each of these must be refused: a unit of the wrong dimension, two spaces before the
        // unit, a trailing extra word, and a number written as a word.
        for (String bad : Arrays.asList("5 m", "5  W", "5 W x", "five W"))
        {
            try
            {
                MeasureUtil.valueOf(bad, SI.WATT);
                fail(bad);
            }
            catch (IllegalArgumentException e)
            {
            }
        }
    }

    @Test
    public void numbersAndDbObjects()
    {
        // One kilometre asked for in metres gives 1000.0.
        assertEquals(Double.valueOf(1000), MeasureUtil.doubleValue(Measure.valueOf(1.0, SI.KILOMETER), SI.METER));
        assertNull(MeasureUtil.doubleValue(null, SI.METER));
        // A null unit gives null, just as a null measure does.
        assertNull(MeasureUtil.doubleValue(Measure.valueOf(1.0, SI.METER), null));
        // 1.6 km is 1600 m, so the long result is the converted value, not 1 or 2.
        assertEquals(Long.valueOf(1600), MeasureUtil.longValue(Measure.valueOf(1.6, SI.KILOMETER), SI.METER));
        assertNull(MeasureUtil.longValue(null, SI.METER));
        // getDbObject hands back the measure's stored number in its own boxed type, a Double for
        // 3.5 and an Integer for 7.
        assertEquals(Double.valueOf(3.5), MeasureUtil.<Double, Length>getDbObject(Measure.valueOf(3.5, SI.METER)));
        assertEquals(Integer.valueOf(7), MeasureUtil.<Integer, Length>getDbObject(Measure.valueOf(7, SI.METER)));
        assertNull(MeasureUtil.getDbObject(null));
    }

    @Test
    public void normalising()
    {
        // Longitude 540 minus one full turn of 360 gives 180, so 180 itself stays at the top of
        // the range.
        assertEquals(180, degrees(MeasureUtil.NormalizeLongitude(deg(540))), 1e-9);
        // 190 lies past 180, and 190 - 360 gives -170.
        assertEquals(-170, degrees(MeasureUtil.NormalizeLongitude(deg(190))), 1e-9);
        // A latitude past a pole folds back: 100 becomes 180 - 100 = 80.
        assertEquals(80, degrees(MeasureUtil.NormalizeLatitude(deg(100))), 1e-9);
        // 200 becomes 180 - 200 = -20, so the fold also crosses the equator.
        assertEquals(-20, degrees(MeasureUtil.NormalizeLatitude(deg(200))), 1e-9);
        // Courses are brought into 0 to 360, so -90 + 360 gives 270.
        assertEquals(270, degrees(MeasureUtil.NormalizeCourse(deg(-90))), 1e-9);
        // 725 degrees given in radians minus two full turns leaves 5, so the input unit does not
        // matter.
        assertEquals(5, degrees(MeasureUtil.NormalizeCourse(Measure.valueOf(725 * Math.PI / 180, SI.RADIAN))), 1e-9);
        // DeNormalizeCourse turns course 10 into 10 - 180 = -170.
        assertEquals(-170, degrees(MeasureUtil.DeNormalizeCourse(deg(10))), 1e-9);
        assertNull(MeasureUtil.NormalizeCourse(null));
        assertNull(MeasureUtil.DeNormalizeCourse(null));
    }

    @Test
    public void equalsComparesQuantities()
    {
        // Values are compared as quantities, so 1 km equals 1000 m but not 999 m.
        assertTrue(MeasureUtil.equals(Measure.valueOf(1.0, SI.KILOMETER), Measure.valueOf(1000.0, SI.METER)));
        assertFalse(MeasureUtil.equals(Measure.valueOf(1.0, SI.KILOMETER), Measure.valueOf(999.0, SI.METER)));
        // Two nulls count as equal, and a null against any measure does not.
        assertTrue(MeasureUtil.<Length>equals(null, null));
        assertFalse(MeasureUtil.equals(null, Measure.valueOf(1.0, SI.METER)));
        assertFalse(MeasureUtil.equals(Measure.valueOf(1.0, SI.METER), null));
    }

    @Test
    public void availableUnits()
    {
        // The list is chosen by the unit's quantity, so kilometres give the length units.
        List<Unit<?>> lengths = MeasureUtil.getAvailableUnits(SI.KILOMETER);
        // The SI unit of the quantity comes first.
        assertEquals(SI.METER, lengths.get(0));
        assertTrue(lengths.containsAll(Arrays.asList(NonSI.FOOT, NonSI.NAUTICAL_MILE)));
        assertFalse(lengths.contains(SI.SECOND));
        // A quantity object gives the same list through its class's UNIT field, and so do the
        // simple and the fully qualified interface names.
        assertEquals(lengths, MeasureUtil.getAvailableUnits(new Span()));
        assertEquals(lengths, MeasureUtil.getAvailableUnitsByQuantityClassName("Length"));
        assertEquals(lengths, MeasureUtil.getAvailableUnitsByQuantityClassName("javax.measure.quantity.Length"));
    }

    @Test
    public void availableUnitsFallBackAndAddDegreeRates()
    {
        // A rate with no list of its own falls back to the unit itself, followed by degrees per
        // minute and then degrees per second, in that order.
        Unit<?> radiansPerSecond = SI.RADIAN.divide(SI.SECOND);
        assertEquals(Arrays.asList(radiansPerSecond, NonSI.DEGREE_ANGLE.divide(NonSI.MINUTE), NonSI.DEGREE_ANGLE.divide(SI.SECOND)),
                MeasureUtil.getAvailableUnits(radiansPerSecond));
        // A quantity class found by name that declares a UNIT gives a list holding only that unit.
        assertEquals(Arrays.asList(MassLengthRate.UNIT),
                MeasureUtil.getAvailableUnitsByQuantityClassName(MassLengthRate.class.getName()));
        // An unknown name, or a class that is not a quantity, gives an empty list rather than an
        // error.
        assertTrue(MeasureUtil.getAvailableUnitsByQuantityClassName("NoSuchQuantity").isEmpty());
        assertTrue(MeasureUtil.getAvailableUnitsByQuantityClassName("java.lang.String").isEmpty());
    }

    @Test
    public void commonStandardUnit()
    {
        // Knots map to metres per second, grades to degrees, and degrees per second to degrees per
        // minute.
        assertEquals(SI.METERS_PER_SECOND, MeasureUtil.getCommonStandardUnit(NonSI.KNOT));
        assertEquals(NonSI.DEGREE_ANGLE, MeasureUtil.getCommonStandardUnit(NonSI.GRADE));
        assertEquals(NonSI.DEGREE_ANGLE.divide(NonSI.MINUTE), MeasureUtil.getCommonStandardUnit(NonSI.DEGREE_ANGLE.divide(SI.SECOND)));
    }

    @Test
    public void toMeasurableForms()
    {
        // The number and unit can be given apart, or together as one text with a space between
        // them.
        assertEquals(Measure.valueOf(2.5, SI.METER), MeasureUtil.toMeasurable(2.5, "m"));
        assertEquals(Measure.valueOf(12.5, SI.METERS_PER_SECOND), MeasureUtil.toMeasurable("12.5 m/s"));
        // Null input gives null in both forms.
        assertNull(MeasureUtil.toMeasurable(null, "m"));
        assertNull(MeasureUtil.toMeasurable(null));
        // Each must be refused: no unit, a trailing space after the number, a non-number, and a
        // unit name that is not recognised.
        for (String bad : Arrays.asList("12.5", "12.5 ", "x m", "1 furlongs"))
        {
            try
            {
                MeasureUtil.toMeasurable(bad);
                fail(bad);
            }
            catch (IllegalArgumentException e)
            {
            }
        }
    }
}
