/*
 * Checks how LatLonUtil parses latitude and longitude text into angle measures and formats them
 * back to text. Parsing accepts degrees alone, degrees:minutes or degrees:minutes:seconds, with
 * either a hemisphere letter or a sign. It rejects malformed or out-of-range text with
 * ParseException. Formatting takes a default pattern or one of two others.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class LatLonUtilTest
{
    private static double degrees(Measurable<Angle> angle)
    {
        return angle.doubleValue(NonSI.DEGREE_ANGLE);
    }

    private static Measurable<Angle> deg(double degrees)
    {
        return Measure.valueOf(degrees, NonSI.DEGREE_ANGLE);
    }

    @Test
    public void parsesEachForm() throws ParseException
    {
        // 30 + 15/60 + 20.5/3600 = 30.255694. Surrounding spaces and a lower-case hemisphere
        // letter are accepted, and S makes the value negative.
        assertEquals(30.255694, degrees(LatLonUtil.getLatitude("30:15:20.5N")), 1e-6);
        assertEquals(-12.183333, degrees(LatLonUtil.getLatitude(" 12:11s ")), 1e-6);
        assertEquals(-45, degrees(LatLonUtil.getLatitude("-45")), 0);
        // Longitudes come out east-positive, so E keeps the sign and W negates it.
        assertEquals(122, degrees(LatLonUtil.getLongitude("122E")), 0);
        assertEquals(-81.666667, degrees(LatLonUtil.getLongitude("081:40:00W")), 1e-6);
        // With no letter the value is taken as given.
        assertEquals(179.5, degrees(LatLonUtil.getLongitude("179:30")), 0);
    }

    private static void assertRejected(String latitude)
    {
        try
        {
            LatLonUtil.getLatitude(latitude);
            fail(latitude);
        }
        catch (ParseException e)
        {
        }
    }

    @Test
    public void rejectsMalformedAndOutOfRange()
    {
        // Rejected inputs are degrees past 90, a letter combined with a minus sign, a minus
        // between fields, minutes or seconds of 60, a fraction outside the last field, non-digits,
        // and empty text.
        assertRejected("95N");
        assertRejected("90:00:01");
        assertRejected("-12N");
        assertRejected("12-30");
        assertRejected("12:60");
        assertRejected("12:30:60");
        assertRejected("12.5:30");
        assertRejected("12:xx");
        assertRejected("north");
        assertRejected("");
        try
        {
            LatLonUtil.getLongitude("180:00:01W");
            fail();
        }
        catch (ParseException e)
        {
            assertEquals("180.0 is outside of valid range for degrees", e.getMessage());
        }
    }

    @Test
    public void formatsInThreeForms() throws ParseException
    {
        Measurable<Angle> latitude = deg(30.255694);
        Measurable<Angle> longitude = deg(-81.666667);
        // The default pattern gives degrees, minutes and seconds to a tenth, with three degree
        // digits for longitude and the hemisphere letter after a space.
        assertEquals("30:15:20.5 N", LatLonUtil.latitudeToString(latitude));
        assertEquals("081:40:00.0 W", LatLonUtil.longitudeToString(longitude));
        // Patterns are accepted in either case. dd:mm.m rounds 15.34 minutes to 15.3, and DD.D
        // rounds degrees to one decimal.
        assertEquals("30:15.3 N", LatLonUtil.latitudeToString(latitude, "dd:mm.m"));
        assertEquals("081:40.0 W", LatLonUtil.longitudeToString(longitude, "DD:MM.M"));
        assertEquals("30.3 N", LatLonUtil.latitudeToString(latitude, "DD.D"));
        assertEquals("081.7 W", LatLonUtil.longitudeToString(longitude, "DD.D"));
        // Angles in other units are converted first, so -pi/360 radians is -0.5 degrees.
        assertEquals("00:30:00.0 S", LatLonUtil.latitudeToString(Measure.valueOf(-Math.PI / 360, SI.RADIAN)));
    }

    @Test
    public void formattingRejectsBadAnglesAndFormats() throws ParseException
    {
        // Out-of-range angles format to "Invalid Angle" rather than throwing, whereas an unknown
        // pattern throws ParseException and a null angle throws NullPointerException.
        assertEquals("Invalid Angle", LatLonUtil.latitudeToString(deg(91)));
        assertEquals("Invalid Angle", LatLonUtil.longitudeToString(deg(-181)));
        try
        {
            LatLonUtil.latitudeToString(deg(10), "DMS");
            fail();
        }
        catch (ParseException e)
        {
        }
        try
        {
            LatLonUtil.longitudeToString(null);
            fail();
        }
        catch (NullPointerException e)
        {
        }
    }
}
