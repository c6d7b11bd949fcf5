/*
 * Converts between a JTS coordinate and location values. The coordinate's x is longitude in
 * degrees, its y is latitude, and its z carries time as seconds since the epoch.
 */
package com.norteria.athena.utils.mod;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Date;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.unit.NonSI;

public class MODUtils { 

	/**
	 * converts a Date to an lrs measure, truncated to whole seconds.
	 * @param date
	 * @return an lrs measure in seconds
	 */
	public static double toLRSMeasure(Date date) {
		// Integer division drops the milliseconds, e.g. 1500 ms gives 1 second, so a round trip
		// through toLRSDate loses them.
		long lrsTime = date.getTime()/1000;
		return lrsTime;
	}
	
	public static Date toLRSDate(double measure) {
		long time = (long)(measure * 1000);
		return new Date(time);
	}
	
	public static MODLocation lrsCoordinateToLocation (Coordinate coordinate) {
		MODLocation modLocation = new MODLocation();
		Measurable<Angle> longitude = Measure.valueOf(coordinate.x, NonSI.DEGREE_ANGLE);
		Measurable<Angle> latitude = Measure.valueOf(coordinate.y, NonSI.DEGREE_ANGLE);
		Date timestamp = toLRSDate(coordinate.z);
		
		modLocation.setLatitude(latitude);
		modLocation.setLongitude(longitude);
		modLocation.setTimestamp(timestamp);
		
		return modLocation;
	}
	
	public static Coordinate locationTolrsCoordinate(Measurable<Angle> latitude, Measurable<Angle> longitude, Date timestamp) {
		// Any angle unit is converted to degrees, the unit lrsCoordinateToLocation assumes when
		// reading back.
		return new Coordinate(longitude.doubleValue(NonSI.DEGREE_ANGLE),latitude.doubleValue(NonSI.DEGREE_ANGLE),toLRSMeasure(timestamp));
	}
}
