/*
 * Great-circle navigation formulas on a sphere, wrapped in JSR-275 measure types. The three public
 * methods read Measurable positions, ranges and bearings in degrees, nautical miles or radians,
 * pass plain doubles to the private helpers, and wrap the results back as Measure values in
 * degrees and nautical miles. Distances inside the helpers are arcs, meaning angles at the
 * sphere's centre. The helpers keep no state and share only the constants, so calls need no order.
 */
package com.norteria.athena.utils;

import java.io.Serializable;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Length;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

public class AviationFormularyJsr275
{

	/**
	 * Mutable pair of a distance and a true bearing. After the no-argument constructor both fields
	 * are null, and the public methods call doubleValue on them without checks, so both must be
	 * set before use.
	 */
	public static class RangeBearing implements Serializable {
		private static final long serialVersionUID = 1L;
		
		Measurable<Length> range;
		Measurable<Angle> trueBearing;
		
		public RangeBearing() {
		}
		
		public RangeBearing(Measurable<Length> range,
				Measurable<Angle> trueBearing) {
			super();
			this.range = range;
			this.trueBearing = trueBearing;
		}

		public Measurable<Length> getRange() {
			return range;
		}

		public void setRange(Measurable<Length> range) {
			this.range = range;
		}

		public Measurable<Angle> getTrueBearing() {
			return trueBearing;
		}

		public void setTrueBearing(Measurable<Angle> trueBearing) {
			this.trueBearing = trueBearing;
		}
	}
	
	/**
	 * Serializable holder of a position. The longitude is east positive, as the formulas below
	 * take it.
	 */
	public static class LatitudeLongitude implements Serializable {
		private static final long serialVersionUID = 1L;
		
		Measurable<Angle> latitude;
		Measurable<Angle> longitude;
		
		public LatitudeLongitude() {
		}
		
		public LatitudeLongitude(Measurable<Angle> latitude,
				Measurable<Angle> longitude) {
			super();
			this.latitude = latitude;
			this.longitude = longitude;
		}

		public Measurable<Angle> getLatitude() {
			return latitude;
		}

		public void setLatitude(Measurable<Angle> latitude) {
			this.latitude = latitude;
		}

		public Measurable<Angle> getLongitude() {
			return longitude;
		}

		public void setLongitude(Measurable<Angle> longitude) {
			this.longitude = longitude;
		}
	}
	
	/**** Constants ****/

	/**
	 * Pi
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


	/**
	 * Calculates a new lat/lon given an origin lat/lon and range/bearing.
	 * 
	 * @param latitudeLongitude
	 * @param rangeBearing
	 * @return
	 */
	public static LatitudeLongitude latitudeLongitudeFromRangeBearing(
			LatitudeLongitude latitudeLongitude, RangeBearing rangeBearing) {
		double lat1Deg = latitudeLongitude.getLatitude().doubleValue(NonSI.DEGREE_ANGLE);
		double lon1Deg = latitudeLongitude.getLongitude().doubleValue(NonSI.DEGREE_ANGLE);

		// The range is read in nautical miles and turned into an arc, because LocationDeg takes
		// its distance as an angle. For example, 60 nm gives about 0.01745 rad, one degree of arc.
		double distanceRad = RadiansFromNm(rangeBearing.getRange().doubleValue(NonSI.NAUTICAL_MILE));
		double radialDeg = rangeBearing.getTrueBearing().doubleValue(NonSI.DEGREE_ANGLE);
		
		// The latitude comes from asin, so it lies in [-90, 90]. NormalizeLongitude puts the
		// longitude in (-180, 180], east positive.
		double[] latLon = LocationDeg(lat1Deg, lon1Deg, distanceRad, radialDeg);
		
		return new LatitudeLongitude(Measure.valueOf(latLon[0], NonSI.DEGREE_ANGLE),
				Measure.valueOf(latLon[1], NonSI.DEGREE_ANGLE));
	}

	/**
	 * Calculates a range/bearing between two lat/lon points.
	 * 
	 * @param latitudeLongitude1 - origin point
	 * @param latitudeLongitude2 - destination point
	 * @return
	 */
	public static RangeBearing rangeBearingBetweenPoints(
			LatitudeLongitude latitudeLongitude1, LatitudeLongitude latitudeLongitude2) {
		double lat1Deg = latitudeLongitude1.getLatitude().doubleValue(NonSI.DEGREE_ANGLE);
		double lon1Deg = latitudeLongitude1.getLongitude().doubleValue(NonSI.DEGREE_ANGLE);
		double lat2Deg = latitudeLongitude2.getLatitude().doubleValue(NonSI.DEGREE_ANGLE);
		double lon2Deg = latitudeLongitude2.getLongitude().doubleValue(NonSI.DEGREE_ANGLE);
		
		// The haversine squares its half-differences, so the west-positive sign flip inside it
		// does not change the result. From 0,0 to 0,1 it gives 2*asin(sin 0.5°), which is 0.017453
		// rad or about 60.0 nm.
		double distanceRad = DistanceRadians(lat1Deg, lon1Deg, lat2Deg, lon2Deg);
		double distanceNm = NmFromRadians(distanceRad);
		// From 0,0 to 0,1 the west-positive lon1 - lon2 is +0.01745, and the second atan2 argument
		// is 0. That gives pi/2, so the course is 90 degrees, due east.
		double courseDeg = CourseDeg(lat1Deg, lon1Deg, lat2Deg, lon2Deg);
		
		return new RangeBearing(Measure.valueOf(distanceNm, NonSI.NAUTICAL_MILE),
				Measure.valueOf(courseDeg, NonSI.DEGREE_ANGLE));
	}
	
	/**
	 * Calculates the XTD error for D in respect to A-B
	 * 
	 * @param crsAB - course of AB
	 * @param RangeBearingAD - A to D (range/bearing)
	 * @return
	 */
	public static Measurable<Length> crossTrackError(Measurable<Angle> crsAB, RangeBearing RangeBearingAD) {
		// The result is positive when D lies to the right of course AB. With AB at 0 degrees and D
		// 60 nm away on bearing 90, asin(sin(0.01745)*1) gives about 60 nm, positive. The bearing
		// difference needs no wrapping, since sine repeats every 2*pi.
		double dist_AD = RadiansFromNm(RangeBearingAD.getRange().doubleValue(NonSI.NAUTICAL_MILE));
		// Both bearings go straight to radians through the unit conversion, unlike the range,
		// which passes through nautical miles first.
		double crs_AD = RangeBearingAD.getTrueBearing().doubleValue(SI.RADIAN);
		double crs_AB = crsAB.doubleValue(SI.RADIAN);
		double xtd = Math.asin(Math.sin(dist_AD)*Math.sin(crs_AD - crs_AB));
		double distanceNm = NmFromRadians(xtd);
		return Measure.valueOf(distanceNm, NonSI.NAUTICAL_MILE);
	}

	private static double Degrees(double radians) {
		return Math.toDegrees(radians);
	}

	private static double Radians(double degrees) {
		return Math.toRadians(degrees);
	}

	private static double Relative(double heading, double trueBearing) {
		return NormalizeHeading(trueBearing - heading);
	}

	private static double True(double heading, double relativeBearing) {
		return NormalizeHeading(heading + relativeBearing);
	}

	/**
	 * This factor and the one in NmFromRadians are reciprocals, so a round trip through both
	 * returns the input. For example, 60 nm gives about 0.01745 rad.
	 */
	private static double RadiansFromNm(double distance_nm) {
		// convert distance in nautical miles to equivalent "arc distance" in radians
		return 0.0002908882086657216 * distance_nm;
	}

	private static double NmFromRadians(double distance_radians) {
		// convert distance in radians to equivalent nautical miles
		return 3437.7467707849396 * distance_radians;
	}

	private static double RadiansFromFt(double distance_ft) {
		return RadiansFromNm(distance_ft * nmPerFt);
	}

	/**
	 * Feet become arcs and arcs become feet by way of nautical miles, so ftPerNm fixes the scale.
	 */
	private static double FtFromRadians(double distance_radians) {
		return NmFromRadians(distance_radians) * ftPerNm;
	}

	private static double[] LocationDeg(double lat1Deg, double lon1Deg, double distance_radians, double radialDeg) {
		double[] latlon = new double[2];
		// east-positive longitude is negated for the computation
		double lat1 = lat1Deg * radPerDeg;
		// The longitude is negated so the formulas work in west-positive radians.
		double lon1 = -lon1Deg * radPerDeg;

		double lat2Rad = Math.asin(Math.sin(lat1) * Math.cos(distance_radians) +
				Math.cos(lat1) * Math.sin(distance_radians) * Math.cos(radialDeg * radPerDeg));
		double dlon = Math.atan2(Math.sin(radialDeg * radPerDeg) * Math.sin(distance_radians) * Math.cos(lat1),
				Math.cos(distance_radians) - Math.sin(lat1) * Math.sin(lat2Rad));
		// Same wrap as in AviationFormulary: % keeps the sign of the dividend, so results below
		// -pi are wrapped by NormalizeLongitude.
		double lon2Rad = (((lon1 - dlon + pi) % (2 * pi)) - pi);

		latlon[0] = lat2Rad * degPerRad;
		latlon[1] = NormalizeLongitude(-lon2Rad * degPerRad);
		return latlon;
	}

	/**
	 * Haversine form of the great-circle arc between two points, in radians in [0, pi].
	 */
	private static double DistanceRadians(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg) {
		double lat1 = lat1Deg * radPerDeg;
		double lon1 = -lon1Deg * radPerDeg;
		double lat2 = lat2Deg * radPerDeg;
		double lon2 = -lon2Deg * radPerDeg;

		return 2 * Math.asin(Math.sqrt(Math.sin((lat1 - lat2) / 2) * Math.sin((lat1 - lat2) / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * (Math.sin((lon1 - lon2) / 2) * Math.sin((lon1 - lon2) / 2))));
	}

	/**
	 * Gives the starting course of the great circle from the first point to the second, in [0,
	 * 360).
	 */
	private static double CourseDeg(double lat1Deg, double lon1Deg, double lat2Deg, double lon2Deg) {
		double lat1 = lat1Deg * radPerDeg;
		double lon1 = -lon1Deg * radPerDeg;
		double lat2 = lat2Deg * radPerDeg;
		double lon2 = -lon2Deg * radPerDeg;

		double tc1;
		// at a pole every direction is either south or north; cos(90 degrees) is about 6e-17
		if (Math.abs(Math.cos(lat1)) < 1e-12) {
			if (lat1 > 0) tc1 = pi;
			else tc1 = 0;
		} else {
			tc1 = Math.atan2(Math.sin(lon1 - lon2) * Math.cos(lat2),
					Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon1 - lon2)) % (2 * pi);
			if (tc1 < 0) tc1 += (2 * pi);
		}
		return tc1 * degPerRad;
	}

	/**
	 * Adds or subtracts 360 until the value lies in [0, 360). For example, -90 becomes 270 and 720
	 * becomes 0.
	 */
	private static double NormalizeHeading(double heading) {
		while (heading < 0) {
			heading += 360;
		}
		while (heading >= 360) {
			heading -= 360;
		}
		return heading;
	}

	/**
	 * The lower bound is open, so -180 becomes 180, and 190 becomes -170.
	 */
	private static double NormalizeLongitude(double longitude) {
		while (longitude <= -180) {
			longitude += 360;
		}
		while (longitude > 180) {
			longitude -= 360;
		}
		return longitude;
	}

	/**
	 * First wraps like a longitude, then folds back over a pole. For example, 100 becomes 80, and
	 * 200 wraps to -160 and then folds to -20.
	 */
	private static double NormalizeLatitude(double latitude) {
		latitude = NormalizeLongitude(latitude);
		if (latitude > 90) {
			latitude = 180 - latitude;
		}
		if (latitude < -90) {
			latitude = -(180 + latitude);
		}
		return latitude;
	}

	/**
	 * One formula serves both ways because the mapping is its own inverse: heading 0 gives angle
	 * 90, and angle 90 gives heading 0. Results are not normalized, so heading 180 gives -90.
	 */
	private static double AngleFromHeading(double headingDeg) {
		return 90 - headingDeg;
	}

	private static double HeadingFromAngle(double angleDeg) {
		return 90 - angleDeg;
	}

	/**
	 * Finds the point that lies distanceNM along the great circle from the first point toward the
	 * second. It weights the two points' unit vectors with A and B, using spherical linear
	 * interpolation.
	 */
	private static double[] WaypointInGreatCircle(double latDegree1, double lonDegree1, double latDegree2,
			double lonDegree2, double distanceNM) {
		double epsilon = 0.00001;
		double[] dResult = new double[2];
		double lat1 = Radians(latDegree1);
		double lon1 = -1 * Radians(lonDegree1);
		double lat2 = Radians(latDegree2);
		double lon2 = -1 * Radians(lonDegree2);

		// Coincident points return straight away, skipping the division by sin(distanceTotal).
		if (Math.abs(lat1 - lat2) < epsilon & Math.abs(lon1 - lon2) < epsilon) {
			dResult[0] = latDegree2;
			dResult[1] = lonDegree2;
			return dResult;
		}

		double distanceTotal = DistanceRadians(latDegree1, lonDegree1, latDegree2, lonDegree2);
		// The fraction of the total arc to travel. A distance longer than the arc gives a fraction
		// above 1, which makes A negative and puts the result beyond the second point on the same
		// circle.
		double fraction = RadiansFromNm(distanceNM) / distanceTotal;
		double A = Math.sin((1 - fraction) * distanceTotal) / Math.sin(distanceTotal);
		double B = Math.sin(fraction * distanceTotal) / Math.sin(distanceTotal);
		double x = A * Math.cos(lat1) * Math.cos(lon1) + B * Math.cos(lat2) * Math.cos(lon2);
		double y = A * Math.cos(lat1) * Math.sin(lon1) + B * Math.cos(lat2) * Math.sin(lon2);
		double z = A * Math.sin(lat1) + B * Math.sin(lat2);
		// The latitude comes from the vector's height over its horizontal length. The longitude
		// from atan2 is west positive and is negated when the result is stored.
		double waypointLat = Math.atan2(z, Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
		double waypointLon = Math.atan2(y, x);
		dResult[0] = Degrees(waypointLat);
		dResult[1] = -1 * Degrees(waypointLon);
		return dResult;
	}
}
