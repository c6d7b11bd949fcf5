package com.norteria.athena.utils;

/****************************************************************************
**
** AviationFormulary: A collection of utility methods for simplifying frequently
**                    required aviation calculations
**
** All angles are decimal degrees (lat positive north, lon positive east.)
** All distances are in nm unless otherwise specified.
**
****************************************************************************/
public class AviationFormulary {

/**** Constants ****/

/*
* pi
*/
public final static double pi = Math.PI;
/**
* Conversion factor radians/degree
*/
public final static double radPerDeg = pi/180d;
/**
* Conversion factor degrees/radian
*/
public final static double degPerRad = 180d/pi;
/**
* Conversion factor feet/nautical mile
*/
public final static double ftPerNm = 6076.11548556d;
/**
* Conversion factor nautical mile/foot
*/
public final static double nmPerFt = 1d/ftPerNm;
/**
* Conversion factor meters/nautical mile
*/
public final static double meterPerNm = 1852;

/*
* Compute degrees, minutes and seconds components of a decimal degree angle
*/
/**
* DMSFromDegrees
*
* @param degrees double
* @return Object[]
*/
public static Object[] DMSFromDegrees(double degrees) {
	// returns a Object array containing degrees, minutes and seconds from decimal degrees
	int d = (int)degrees;
	// Degrees keep the sign of the input, but minutes and seconds are taken from the absolute
	// value, so -12.5 gives {-12, 30, 0.0}. Between 0 and -1 the integer cast yields 0 and the
	// sign is lost, so LatitudeString and LongitudeString take the hemisphere from the angle.
	double fracPart = Math.abs(degrees) % 1.0;
	double minutes = fracPart * 60.0;
	int m = (int)minutes;
	fracPart = minutes % 1.0;
	// Seconds stay fractional and are not rounded, so callers format them with two decimals;
	// seconds that would show as "60.00" are carried into the minutes, and 60 minutes into the
	// degrees.
	double s = fracPart * 60.0;
	if (s >= 59.995) { s = 0; m++; }
	if (m == 60) { m = 0; d += (degrees < 0 ? -1 : 1); }
	return new Object[] {d, m, s};
}

/*
* Format latitude degrees, minutes and seconds in a string
*/

/**
 * LatitudeString
 *
 * @param d int
 * @param m int
 * @param s double
 * @return String
 */
public static String LatitudeString(int d, int m, double s) {
	// returns a formatted latitude string
	return String.format("%02d:%02d:%05.2f %s", Math.abs(d), m, s, (d>=0 ? "N" : "S"));
}


/**
 * LatitudeString
 *
 * @param dms Object[]
 * @return String
 */
public static String LatitudeString(Object[] dms) {
	// same as above but with degrees, min and sec in an array - see above
	return AviationFormulary.LatitudeString((Integer)dms[0], (Integer)dms[1], (Double)dms[2]);
}

/**
 * LatitudeString
 *
 * @param degrees double
 * @return String
 */

public static String LatitudeString(double degrees) {
	// returns a formatted latitude string from decimal degrees
	String text = AviationFormulary.LatitudeString(AviationFormulary.DMSFromDegrees(degrees));
	// Between 0 and -1 the whole degrees are 0, which carry no sign, so the angle sets the letter.
	return (degrees < 0 ? text.replace('N', 'S') : text);
}


/**
 * LongitudeString
 *
 * @param d int
 * @param m int
 * @param s double
 * @return String
 */
public static String LongitudeString(int d, int m, double s) {
	// returns a formatted longitude string from degrees, min and sec.
	return String.format("%03d:%02d:%05.2f %s", Math.abs(d), m, s, (d>=0 ? "E" : "W"));
}

/**
 * LongitudeString
 *
 * @param dms Object[]
 * @return String
 */
public static String LongitudeString(Object[] dms) {
	// same as above but with degrees, min and sec in an array - see above
	return AviationFormulary.LongitudeString((Integer)dms[0], (Integer)dms[1], (Double)dms[2]);
}

/**
 * LongitudeString
 *
 * @param degrees double
 * @return String
 */
public static String LongitudeString(double degrees) {
	// returns a formatted longitude string from decimal degrees
	String text = AviationFormulary.LongitudeString(AviationFormulary.DMSFromDegrees(degrees));
	// Between 0 and -1 the whole degrees are 0, which carry no sign, so the angle sets the letter.
	return (degrees < 0 ? text.replace('E', 'W') : text);
}

/**
 * Degrees
 *
 * @param radians double
 * @return double
 */
public static double Degrees(double radians) {
	return (Math.toDegrees(radians));
}

/**
 * Radians
 *
 * @param degrees double
 * @return double
 */
public static double Radians(double degrees) {
	return Math.toRadians(degrees);
}

/**
 * Relative
 *
 * @param heading double
 * @param trueBearing double
 * @return double
 */
public static double Relative(double heading, double trueBearing) {
	return AviationFormulary.NormalizeHeading(trueBearing - heading);
}

/**
 * True
 *
 * @param heading double
 * @param relativeBearing double
 * @return double
 */
public static double True(double heading, double relativeBearing) {
	return AviationFormulary.NormalizeHeading(heading + relativeBearing);
}

/**
 * RadiansFromNm
 *
 * @param distance_nm double
 * @return double
 */
public static double RadiansFromNm(double distance_nm) {
	// convert distance in nautical miles to equivalent "arc distance" in radians
	return 0.0002908882086657216 * distance_nm;
}

/**
 * NmFromRadians
 *
 * @param distance_radians double
 * @return double
 */
public static double NmFromRadians(double distance_radians) {
	// convert distance in radians to equivalent nautical miles
	return 3437.7467707849396 * distance_radians;
}

/**
 * RadiansFromFt
 *
 * @param distance_ft double
 * @return double
 */
public static double RadiansFromFt(double distance_ft) {
	// convert distance in feet to equivalent "arc distance" in radians
	return RadiansFromNm(distance_ft * nmPerFt);
}

/**
 * FtFromRadians
 *
 * @param distance_radians double
 * @return double
 */
public static double FtFromRadians(double distance_radians) {
	// convert distance in radians to equivalent feet
	return NmFromRadians(distance_radians) * ftPerNm;
}

/*
*******Forecasting lat lon******
Formula:
	lat1 = latitude of starting point
	lon1 = longitude of starting point
	d = distance in radians - needs to be converted
	r = bearing in radians - needs to be converted
Return Values:
	double[] latlon - Array with latitude and longitude.
					   latlon[0] = latitude, latlon[1] = longitude
						lat2 = asin(sin(lat1)*cos(d) + cos(lat1)*sin(d)*cos(r))
						lon2 = lon1-atan2(sin(r)*sin(d)*cos(lat1),
					   	cos(d)-sin(lat1)*sin(lat2)) + pi mod 2*pi - pi
*/
/*
* Compute the lat an lon from a starting lat and lon and a distance from that point
* and a bearing.  Resulting lat and lon is returned as an array of double values the
* first of which is latitude, the second longitude
*/
/**
 * LocationDeg
 *
 * @param lat1Deg double
 * @param lon1Deg double
 * @param distance_radians double
 * @param radialDeg double
 * @return double[]
 */
public static double[] LocationDeg(double lat1Deg, double lon1Deg, double distance_radians, double radialDeg) {
	// Returns an array with the latitude and longitude of a second location
	// Given: 1) first location's latitude and longitude, 2) the distance from first location to second,
	// and 3) true bearing of second location from the first
	// Distance is assumed to be in radians (see RadiansFromNm() method to convert from NM)
	// Bearing is assumed to be in true degrees

	double[] latlon = new double[2];
	// convert inputs to radians
	double lat1 = lat1Deg * radPerDeg;
	// use negative longitude to change from East positive to West positive, as the formulas expect
	double lon1 = -lon1Deg * radPerDeg;

	// Spherical destination formula with the start latitude, distance as an arc in radians and the
	// true bearing converted from degrees.
	double lat2Rad = Math.asin(Math.sin(lat1) * Math.cos(distance_radians) +
	                        Math.cos(lat1) * Math.sin(distance_radians) * Math.cos(radialDeg * radPerDeg));
	// The longitude change is subtracted from lon1 because the computation runs in west-positive
	// radians.
	double dlon = Math.atan2(Math.sin(radialDeg * radPerDeg) * Math.sin(distance_radians) * Math.cos(lat1),
	                      Math.cos(distance_radians) - Math.sin(lat1) * Math.sin(lat2Rad));
	// Adding pi, taking the remainder by 2*pi and subtracting pi wraps the longitude. Java's %
	// keeps the sign of the dividend, so a sum below -pi still lands below -pi, and
	// NormalizeLongitude below wraps that one.
	double lon2Rad = (((lon1 - dlon + pi) % (2 * pi)) - pi);

	latlon[0] = lat2Rad*degPerRad; //latitude in degrees
	// Negated back so the returned longitude is east positive, matching the input convention.
	latlon[1] = NormalizeLongitude(-lon2Rad*degPerRad); //longitude in degrees

	return(latlon);
}

/*
* Determine the distance that seperates two lat lon locations in radians
*/
/**
 * DistanceRadians
 *
 * @param lat1Deg double
 * @param lon1Deg double
 * @param lat2Deg double
 * @param lon2Deg double
 * @return double
 */
public static double DistanceRadians(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg) {
	// Returns the distance in Radians between two sets of Lat/Lon coordinates

	// convert inputs to radians
	double lat1 = lat1Deg * radPerDeg;
	// use negative longitude to change from East positive to West positive, as the formulas expect
	double lon1 = -lon1Deg * radPerDeg;
	double lat2 = lat2Deg * radPerDeg;
	// use negative longitude to change from East positive to West positive, as the formulas expect
	double lon2 = -lon2Deg * radPerDeg;

	// Haversine form, which stays accurate for short distances where the cosine-law form loses
	// precision; the result is the central angle in radians.
	return 2 * Math.asin(Math.sqrt(Math.sin((lat1 - lat2) / 2) * Math.sin((lat1 - lat2) / 2) + Math.cos(lat1) * Math.cos(
	    lat2)
	                             * (Math.sin((lon1 - lon2) / 2) * Math.sin((lon1 - lon2) / 2))));
}


/**
 * CourseDeg
 *
 * @param lat1Deg double
 * @param lon1Deg double
 * @param lat2Deg double
 * @param lon2Deg double
 * @return double
 */
public static double CourseDeg(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg) {
	// Determines True Course between two sets of Lat /Lon coordinates
	// Returns True Course in degrees

	// convert inputs to radians
	double lat1 = lat1Deg * radPerDeg;

	// use negative longitude to change from East positive to West positive, as the formulas expect
	double lon1 = -lon1Deg * radPerDeg;
	double lat2 = lat2Deg * radPerDeg;

	// use negative longitude to change from East positive to West positive, as the formulas expect
	double lon2 = -lon2Deg * radPerDeg;

	// Course in radians, later brought into [0, 2*pi) and returned in degrees, so 90 means due
	// east.
	double tc1;

	// Test if we are as close to the poles as makes no difference
	if (Math.abs(Math.cos(lat1)) < 1e-12) {
		// At a pole the longitude is meaningless, so a fixed course is returned. The cosine of 90
		// degrees in radians is about 6e-17, not zero, so the test allows for rounding.
		if (lat1 > 0) tc1 = pi; // starting from north pole: any direction is south
		else tc1 = 0; // starting from south pole: any direction is north
	} else {

		// atan2 gives a course in (-pi, pi]. Because longitudes here are west positive, lon1 -
		// lon2 is positive when the destination lies to the east, and that gives the sign of the
		// course.
		tc1 = Math.atan2(Math.sin(lon1 - lon2) * Math.cos(lat2),
		                 Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon1 - lon2)) %
		    (2 * pi);

		// if sin of difference of longitude is negative, heading is greater than 180 degrees
		if (tc1 < 0) tc1 += (2 * pi);
	}

	return tc1 * degPerRad;
}

/**
 * NormalizeHeading
 *
 * @param heading double
 * @return double
 */
public static double NormalizeHeading(double heading) {
	// returns a heading in the range [0,360)
	while (heading < 0) {
		// Adding or subtracting one turn at a time is exact for ordinary inputs, but the loop
		// count grows with the magnitude of the input. NaN passes through unchanged.
		heading += 360;
	}
	while (heading >= 360) {
		heading -= 360;
	}
	return heading;
}

/**
 * NormalizeLongitude
 *
 * @param longitude double
 * @return double
 */
public static double NormalizeLongitude(double longitude) {
	// returns a longitude in the range (-180 .. 180]
	while (longitude <= -180) {
		longitude += 360;
	}
	while (longitude > 180) {
		longitude -= 360;
	}
	return longitude;
}

/**
 * NormalizeLatitude
 *
 * @param latitude double
 * @return double
 */
public static double NormalizeLatitude(double latitude) {
	// returns a latitude in a normalized range
	latitude = AviationFormulary.NormalizeLongitude(latitude);
	// After wrapping into (-180, 180], values past a pole are reflected, so 100 becomes 80 and
	// -100 becomes -80.
	if (latitude > 90) {
		latitude = 180 - latitude;
	}
	if (latitude < -90) {
		latitude = -(180 + latitude);
	}
	return latitude;
}

/**
 * AngleFromHeading
 *
 * @param headingDeg double
 * @return double
 */
public static double AngleFromHeading(double headingDeg) {
	// returns a cartesian angle in degrees corresponding to a given compass heading
	return 90 - headingDeg;
}

/**
 * HeadingFromAngle
 *
 * @param angleDeg double
 * @return double
 */
public static double HeadingFromAngle(double angleDeg) {
	// returns a compass heading in degrees corresponding to a given cartesian angle
	return 90 - angleDeg;
}

/**
 * WaypointInGreatCircle
 *
 * @param latDegree1 double
 * @param lonDegree1 double
 * @param latDegree2 double
 * @param lonDegree2 double
 * @param distanceNM double
 * @return double[]
 */
public static double[] WaypointInGreatCircle(double latDegree1, double lonDegree1, double latDegree2, double lonDegree2, double distanceNM) {

	double[] dResult = new double[2];

	// Latitudes and longitudes
	double epsilon = 0.00001;
	double totalDistanceRAD, fraction, A, B, x, y, z;
	double lat1, lon1, lat2, lon2;

	// Latitude and longitudes (degrees -> radians)
	lat1 = Radians(latDegree1);
	lon1 = -1 * Radians(lonDegree1);
	lat2 = Radians(latDegree2);
	lon2 = -1 * Radians(lonDegree2);

	// Early exit for coincident points, where the interpolation below would divide by zero.
	if (Math.abs(lat1 - lat2) < epsilon & Math.abs(lon1 - lon2) < epsilon) {
		dResult[0] = latDegree2;
		dResult[1] = lonDegree2;
		return dResult;
	}

	// Compute total distance between points (radians)
	totalDistanceRAD = DistanceRadians(latDegree1, lonDegree1, latDegree2, lonDegree2);

	// Compute fraction of distance for new point
	fraction = RadiansFromNm(distanceNM) / totalDistanceRAD;

	// Compute constants
	A = Math.sin( (1 - fraction) * totalDistanceRAD) / Math.sin(totalDistanceRAD);
	// A and B are the spherical interpolation weights: fraction 0 gives the first point, and
	// fraction 1 gives the second. Identical points make sin(total) zero and produce NaN.
	B = Math.sin(fraction * totalDistanceRAD) / Math.sin(totalDistanceRAD);

	// Compute cartesian coordinates of new point
	x = A * Math.cos(lat1) * Math.cos(lon1) + B * Math.cos(lat2) * Math.cos(lon2);
	y = A * Math.cos(lat1) * Math.sin(lon1) + B * Math.cos(lat2) * Math.sin(lon2);
	z = A * Math.sin(lat1) + B * Math.sin(lat2);

	// Compute latitude and longitude of new point
	double waypointLat = Math.atan2(z, Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
	// atan2 returns a west-positive longitude; it is negated below to restore the east-positive
	// convention.
	double waypointLon = Math.atan2(y, x);

	// Convert latitude and longitude from radians back to degrees
	dResult[0] = Degrees(waypointLat);
	dResult[1] = -1 * Degrees(waypointLon);

	return dResult;
}


}
