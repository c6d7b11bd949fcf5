/*
 * Checks the plain-double great-circle routines of AviationFormulary. These cover splitting into
 * degrees, minutes and seconds, position strings, and conversions between radians, nautical miles,
 * feet and degrees. They also cover destination, distance and course between points, and
 * normalising of headings, longitudes and latitudes. Arcs are in radians, with one degree equal to
 * 60 nm, and positions are latitude, longitude in degrees.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AviationFormularyTest {

	/**
	 * One degree in radians, the arc that 60 nm spans in these routines.
	 */
	private static final double ONE_DEGREE = Math.PI / 180;

	@Test
	public void dmsAndPositionStrings() {
		// The sign stays on the degrees while minutes and seconds stay positive, so -12.5 becomes
		// -12, 30, 0.0.
		assertArrayEquals(new Object[] {-12, 30, 0.0}, AviationFormulary.DMSFromDegrees(-12.5));
		// 30.255 degrees is 30 degrees plus 0.255 x 60 = 15.3 minutes, which is 15 minutes 18
		// seconds.
		assertEquals("30:15:18.00 N", AviationFormulary.LatitudeString(30.255));
		assertEquals("12:30:00.00 S", AviationFormulary.LatitudeString(-12.5));
		// Between -1 and 0 the hemisphere letter carries the sign, so -0.5 still prints as S with
		// a zero-padded degree field.
		assertEquals("00:30:00.00 S", AviationFormulary.LatitudeString(-0.5));
		// Longitude degrees are padded to three digits and latitude degrees to two.
		assertEquals("000:30:00.00 W", AviationFormulary.LongitudeString(-0.5));
		assertEquals("081:45:00.00 W", AviationFormulary.LongitudeString(-81.75));
		assertEquals("007:06:00.00 E", AviationFormulary.LongitudeString(7, 6, 0));
	}

	@Test
	public void conversions() {
		assertEquals(ONE_DEGREE, AviationFormulary.RadiansFromNm(60), 1e-12);
		assertEquals(60, AviationFormulary.NmFromRadians(ONE_DEGREE), 1e-9);
		assertEquals(ONE_DEGREE, AviationFormulary.RadiansFromFt(60 * AviationFormulary.ftPerNm), 1e-12);
		// One nautical mile comes out as about 6076.115 feet after the round trip through radians.
		assertEquals(6076.11548556, AviationFormulary.FtFromRadians(AviationFormulary.RadiansFromNm(1)), 1e-6);
		assertEquals(180, AviationFormulary.Degrees(Math.PI), 1e-12);
		assertEquals(Math.PI, AviationFormulary.Radians(180), 1e-12);
		// Relative gives the angle from the first bearing to the second across north, so 350 to 10
		// is 20. True adds a relative angle back, so 350 plus 20 wraps to 10.
		assertEquals(20, AviationFormulary.Relative(350, 10), 1e-12);
		assertEquals(10, AviationFormulary.True(350, 20), 1e-12);
		// A compass heading becomes a math angle, so north at 0 becomes 90, and the reverse call
		// maps 90 back to 0.
		assertEquals(90, AviationFormulary.AngleFromHeading(0), 0);
		assertEquals(0, AviationFormulary.HeadingFromAngle(90), 0);
	}

	@Test
	public void locationDistanceAndCourse() {
		// Longitudes here are east-positive: one degree of arc due east of 0,0 is 0,1.
		assertArrayEquals(new double[] {0, 1}, AviationFormulary.LocationDeg(0, 0, ONE_DEGREE, 90), 1e-9);
		// 120 nm on 045 from this start gives the same position as the JSR-275 test, and distance
		// and course back then recover 120 and 45.
		double[] northEast = AviationFormulary.LocationDeg(30.25569, -81.66667, AviationFormulary.RadiansFromNm(120), 45);
		assertEquals(31.65945, northEast[0], 1e-4);
		assertEquals(-80.00531, northEast[1], 1e-4);
		assertEquals(120, AviationFormulary.NmFromRadians(
				AviationFormulary.DistanceRadians(30.25569, -81.66667, northEast[0], northEast[1])), 1e-9);
		assertEquals(45, AviationFormulary.CourseDeg(30.25569, -81.66667, northEast[0], northEast[1]), 1e-9);
		// From 0,1 to 0,0 the course is due west, 270.
		assertEquals(270, AviationFormulary.CourseDeg(0, 1, 0, 0), 1e-9);
	}

	@Test
	public void courseFromAPole() {
		// From a pole every direction points the same way, so the course is 180 from the North
		// Pole and 0 from the South Pole.
		assertEquals(180, AviationFormulary.CourseDeg(90, 0, 10, 0), 1e-9);
		assertEquals(0, AviationFormulary.CourseDeg(-90, 0, 10, 0), 1e-9);
	}

	@Test
	public void normalising() {
		// Headings wrap into 0 up to, but not including, 360.
		assertEquals(270, AviationFormulary.NormalizeHeading(-90), 0);
		assertEquals(0, AviationFormulary.NormalizeHeading(720), 0);
		// Longitudes wrap into the range above -180 up to 180, so 190 becomes -170 and -180
		// becomes 180.
		assertEquals(-170, AviationFormulary.NormalizeLongitude(190), 0);
		assertEquals(180, AviationFormulary.NormalizeLongitude(-180), 0);
		// Latitudes past a pole reflect back, so 100 becomes 80 and -100 becomes -80, while 200
		// goes 110 past the North Pole and ends at -20.
		assertEquals(80, AviationFormulary.NormalizeLatitude(100), 0);
		assertEquals(-80, AviationFormulary.NormalizeLatitude(-100), 0);
		assertEquals(-20, AviationFormulary.NormalizeLatitude(200), 0);
	}

	@Test
	public void waypointAlongTheGreatCircle() {
		// The last argument is in nm. From 0,0, 60 nm toward 2,0 lands one degree north and toward
		// 0,2 one degree east; when start and end coincide, the start comes back unchanged.
		assertArrayEquals(new double[] {1, 0}, AviationFormulary.WaypointInGreatCircle(0, 0, 2, 0, 60), 1e-9);
		assertArrayEquals(new double[] {0, 1}, AviationFormulary.WaypointInGreatCircle(0, 0, 0, 2, 60), 1e-9);
		assertArrayEquals(new double[] {10, 20}, AviationFormulary.WaypointInGreatCircle(10, 20, 10, 20, 60), 1e-9);
	}
}
