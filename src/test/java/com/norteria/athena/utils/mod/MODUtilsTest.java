/*
 * Checks how MODUtils moves between dates and whole-second measures, and between JTS coordinates
 * and MODLocation values. The cases show that sub-second parts are always dropped, and that a
 * coordinate holds longitude in x, latitude in y and seconds since the epoch in z.
 */
package com.norteria.athena.utils.mod;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Date;

import javax.measure.Measure;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class MODUtilsTest {

	@Test
	public void lrsMeasuresAreWholeSeconds() {
		// 1999 ms is cut down to 1 second, not rounded up to 2.
		assertEquals(1.0, MODUtils.toLRSMeasure(new Date(1999)), 0);
		// 2.0005 seconds gives 2000 ms, so the fraction is dropped.
		assertEquals(new Date(2000), MODUtils.toLRSDate(2.0005));
		// A round trip loses the sub-second part: 1500 ms becomes 1 s and then 1000 ms.
		assertEquals(new Date(1000), MODUtils.toLRSDate(MODUtils.toLRSMeasure(new Date(1500))));
	}

	@Test
	public void coordinatesHoldLongitudeLatitudeAndTime() {
		// z is read in seconds, so 1600000000 becomes 1600000000000 ms.
		MODLocation location = MODUtils.lrsCoordinateToLocation(new Coordinate(-75.2, 40.5, 1600000000));
		assertEquals(40.5, location.getLatitude().doubleValue(NonSI.DEGREE_ANGLE), 0);
		assertEquals(-75.2, location.getLongitude().doubleValue(NonSI.DEGREE_ANGLE), 0);
		assertEquals(new Date(1600000000000L), location.getTimestamp());

		// The first argument is the latitude: π/4 radians comes back as y = 45 degrees, and 61500
		// ms becomes z = 61.
		Coordinate coordinate = MODUtils.locationTolrsCoordinate(Measure.valueOf(Math.PI / 4, SI.RADIAN),
				Measure.valueOf(-90.0, NonSI.DEGREE_ANGLE), new Date(61500));
		assertEquals(-90, coordinate.x, 1e-12);
		assertEquals(45, coordinate.y, 1e-12);
		assertEquals(61, coordinate.z, 0);
	}
}
