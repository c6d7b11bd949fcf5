/*
 * Checks the JSR-275 form of the great-circle routines: the position reached from a start by a
 * range and true bearing, the range and bearing computed back from the two positions, and the sign
 * of the cross-track error. Inputs are given in mixed units, and each routine converts them
 * itself.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;

import com.norteria.athena.utils.AviationFormularyJsr275.LatitudeLongitude;
import com.norteria.athena.utils.AviationFormularyJsr275.RangeBearing;

import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class AviationFormularyJsr275Test
{
	/**
	 * Builds a position from degrees, with longitude east-positive.
	 */
	private static LatitudeLongitude position(double latDeg, double lonDeg) {
		return new LatitudeLongitude(Measure.valueOf(latDeg, NonSI.DEGREE_ANGLE), Measure.valueOf(lonDeg, NonSI.DEGREE_ANGLE));
	}

	@Test
	public void destinationAndRangeBearingBack() {
		// 222.24 km is 120 nm and pi/4 radians is 45 degrees, and the reverse computation below
		// must return those values in nautical miles and degrees.
		RangeBearing out = new RangeBearing(Measure.valueOf(222.24, SI.KILOMETER), Measure.valueOf(Math.PI / 4, SI.RADIAN));
		LatitudeLongitude end = AviationFormularyJsr275.latitudeLongitudeFromRangeBearing(position(30.25569, -81.66667), out);
		assertEquals(31.65945, end.getLatitude().doubleValue(NonSI.DEGREE_ANGLE), 1e-4);
		assertEquals(-80.00531, end.getLongitude().doubleValue(NonSI.DEGREE_ANGLE), 1e-4);

		RangeBearing back = AviationFormularyJsr275.rangeBearingBetweenPoints(position(30.25569, -81.66667), end);
		assertEquals(120, back.getRange().doubleValue(NonSI.NAUTICAL_MILE), 1e-9);
		assertEquals(45, back.getTrueBearing().doubleValue(NonSI.DEGREE_ANGLE), 1e-9);
	}

	@Test
	public void crossTrackErrorSidesOfTheTrack() {
		RangeBearing northOfTrack = new RangeBearing(Measure.valueOf(60.0, NonSI.NAUTICAL_MILE), Measure.valueOf(0.0, NonSI.DEGREE_ANGLE));
		RangeBearing southOfTrack = new RangeBearing(Measure.valueOf(60.0, NonSI.NAUTICAL_MILE), Measure.valueOf(180.0, NonSI.DEGREE_ANGLE));
		RangeBearing onTrack = new RangeBearing(Measure.valueOf(60.0, NonSI.NAUTICAL_MILE), Measure.valueOf(90.0, NonSI.DEGREE_ANGLE));
		Measure<Double, Angle> east = Measure.valueOf(90.0, NonSI.DEGREE_ANGLE);
		// With a track of 090, a point 60 nm away on bearing 000 lies left of the track and gives
		// -60, one on bearing 180 lies right and gives +60, and one on the track gives 0.
		assertEquals(-60, AviationFormularyJsr275.crossTrackError(east, northOfTrack).doubleValue(NonSI.NAUTICAL_MILE), 1e-9);
		assertEquals(60, AviationFormularyJsr275.crossTrackError(east, southOfTrack).doubleValue(NonSI.NAUTICAL_MILE), 1e-9);
		assertEquals(0, AviationFormularyJsr275.crossTrackError(east, onTrack).doubleValue(NonSI.NAUTICAL_MILE), 1e-9);
	}
}
