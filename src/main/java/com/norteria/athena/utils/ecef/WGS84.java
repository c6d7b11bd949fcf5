package com.norteria.athena.utils.ecef;

import com.norteria.athena.utils.measure.MeasureUtil;

import javax.measure.Measurable;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Length;
import javax.measure.quantity.Velocity;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import org.apache.log4j.Logger;

// Utility class to perform conversions and calculations related to the WGS84
// Earth model and its ECEF co-ordinate system. The WGS84 Earth model defines
// three fundamental constants : flattening, major axis and minor axis.
// The flattening constant is a measure of how much the circular object is flatter
// along its axis relative to its equator.
// The major axis of an ellipsoid is always its longest diameter, while the minor
// axis is always its shortest.
// For the WGS84 Earth model, these constants have approximately the values:
//     flattening = 1/298.257
//     major axis = 6378137 meters
//     minor axis = 6356752.3142 meters
// This class provides utility methods to :
//     1. Derive position components X/Y/Z
//     2. Derive position component Latitude/Longitude/Altitude
//     3. Derive velocity components VX/VY/VZ
//     4. Derive velocity components VN/VE/VD
//     5. Derive course and speed
//     6. Calculate VN and VE from course and speed
//     7. Calculate velocity components from one another (VN/VE/VD or VX/VY/VZ)
//

public class WGS84 {

    /**
     * ECEF coordinate
     */
    public static class Ecef {

        // X in meters
        private Measurable<Length> x;

        // Y in meters
        private Measurable<Length> y;

        // Z in meters
        private Measurable<Length> z;


        public Ecef() {
            super();
        }


        public Ecef(Measurable<Length> x, Measurable<Length> y,
                Measurable<Length> z) {
            super();
            this.x = x;
            this.y = y;
            this.z = z;
        }


        public Measurable<Length> getX() {
            return x;
        }


        public void setX(Measurable<Length> x) {
            this.x = x;
        }


        public Measurable<Length> getY() {
            return y;
        }


        public void setY(Measurable<Length> y) {
            this.y = y;
        }


        public Measurable<Length> getZ() {
            return z;
        }


        public void setZ(Measurable<Length> z) {
            this.z = z;
        }
    }

    /**
     * Lat Long Alt coordinate
     */
    public static class Lla {

        // latitude in radians relative to WGS84
        private Measurable<Angle> latitude;

        // longitude in radians relative to WGS84
        private Measurable<Angle> longitude;

        // altitude in meters relative to WGS84
        private Measurable<Length> altitude;


        public Lla() {
            super();
        }


        public Lla(Measurable<Angle> latitude, Measurable<Angle> longitude,
                Measurable<Length> altitude) {
            super();
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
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


        public Measurable<Length> getAltitude() {
            return altitude;
        }


        public void setAltitude(Measurable<Length> altitude) {
            this.altitude = altitude;
        }

    }

    /**
     * Vx Vy Vz coordinate
     */
    public static class Vxyz {

        // X component of velocity vector in meters/sec
        private Measurable<Velocity> velocityX;

        // Y component of velocity vector in meters/sec
        private Measurable<Velocity> velocityY;

        // Z component of velocity vector in meters/sec
        private Measurable<Velocity> velocityZ;


        public Vxyz() {
            super();
        }


        public Vxyz(Measurable<Velocity> velocityX,
                Measurable<Velocity> velocityY, Measurable<Velocity> velocityZ) {
            super();
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.velocityZ = velocityZ;
        }


        public Measurable<Velocity> getVelocityX() {
            return velocityX;
        }


        public void setVelocityX(Measurable<Velocity> velocityX) {
            this.velocityX = velocityX;
        }


        public Measurable<Velocity> getVelocityY() {
            return velocityY;
        }


        public void setVelocityY(Measurable<Velocity> velocityY) {
            this.velocityY = velocityY;
        }


        public Measurable<Velocity> getVelocityZ() {
            return velocityZ;
        }


        public void setVelocityZ(Measurable<Velocity> velocityZ) {
            this.velocityZ = velocityZ;
        }

    }

    /**
     * Vn Ve Vd coordinate
     */
    public static class Vned {

        // north component of velocity vector in meters/sec
        private Measurable<Velocity> velocityN;

        // east component of velocity vector in meters/sec
        private Measurable<Velocity> velocityE;

        // down component of velocity vector in meters/sec
        private Measurable<Velocity> velocityD;


        public Vned() {
            super();
        }


        public Vned(Measurable<Velocity> velocityN,
                Measurable<Velocity> velocityE, Measurable<Velocity> velocityD) {
            super();
            this.velocityN = velocityN;
            this.velocityE = velocityE;
            this.velocityD = velocityD;
        }


        public Measurable<Velocity> getVelocityN() {
            return velocityN;
        }


        public void setVelocityN(Measurable<Velocity> velocityN) {
            this.velocityN = velocityN;
        }


        public Measurable<Velocity> getVelocityE() {
            return velocityE;
        }


        public void setVelocityE(Measurable<Velocity> velocityE) {
            this.velocityE = velocityE;
        }


        public Measurable<Velocity> getVelocityD() {
            return velocityD;
        }


        public void setVelocityD(Measurable<Velocity> velocityD) {
            this.velocityD = velocityD;
        }

    }

    /**
     * Course and speed
     */
    public static class Vcs {

        // course of velocity vector in radians
        private Measurable<Angle> course;

        // speed of velocity vector in meters/sec
        private Measurable<Velocity> speed;


        public Vcs() {
            super();
        }


        public Vcs(Measurable<Angle> course, Measurable<Velocity> speed) {
            super();
            this.course = course;
            this.speed = speed;
        }


        public Measurable<Angle> getCourse() {
            return course;
        }


        public void setCourse(Measurable<Angle> course) {
            this.course = course;
        }


        public Measurable<Velocity> getSpeed() {
            return speed;
        }


        public void setSpeed(Measurable<Velocity> speed) {
            this.speed = speed;
        }

    }

    /**
     * Vn Ve
     */
    public static class Vne {

        // north component of velocity vector in meters/sec
        private Measurable<Velocity> velocityN;

        // east component of velocity vector in meters/sec
        private Measurable<Velocity> velocityE;


        public Vne() {
            super();
        }


        public Vne(Measurable<Velocity> velocityN,
                Measurable<Velocity> velocityE) {
            super();
            this.velocityN = velocityN;
            this.velocityE = velocityE;
        }


        public Measurable<Velocity> getVelocityN() {
            return velocityN;
        }


        public void setVelocityN(Measurable<Velocity> velocityN) {
            this.velocityN = velocityN;
        }


        public Measurable<Velocity> getVelocityE() {
            return velocityE;
        }


        public void setVelocityE(Measurable<Velocity> velocityE) {
            this.velocityE = velocityE;
        }

    }

    /**
     * Position components
     */
    public static class Pcomp {

        // latitude, longitude, altitude
        private Lla lla;

        // x, y, z
        private Ecef ecef;


        public Pcomp() {
            super();
        }


        public Pcomp(Lla lla, Ecef ecef) {
            super();
            this.lla = lla;
            this.ecef = ecef;
        }


        public Lla getLla() {
            return lla;
        }


        public void setLla(Lla lla) {
            this.lla = lla;
        }


        public Ecef getEcef() {
            return ecef;
        }


        public void setEcef(Ecef ecef) {
            this.ecef = ecef;
        }

    }

    /**
     * Velocity components
     */
    public static class Vcomp {

        // x, y, z
        private Vxyz vxyz;

        // Vn, Ve, Vd
        private Vned vned;

        // course, speed
        private Vcs vcs;


        public Vcomp() {
            super();
        }


        public Vcomp(Vxyz vxyz, Vned vned, Vcs vcs) {
            super();
            this.vxyz = vxyz;
            this.vned = vned;
            this.vcs = vcs;
        }


        public Vxyz getVxyz() {
            return vxyz;
        }


        public void setVxyz(Vxyz vxyz) {
            this.vxyz = vxyz;
        }


        public Vned getVned() {
            return vned;
        }


        public void setVned(Vned vned) {
            this.vned = vned;
        }


        public Vcs getVcs() {
            return vcs;
        }


        public void setVcs(Vcs vcs) {
            this.vcs = vcs;
        }

    }

    /**
     * Used to report unresolvable or out-of-range positions before null is returned.
     */
    final private static Logger logger = Logger.getLogger(WGS84.class);

    // constants relevant to the Earth model
    // major axis of the Earth, a (spheroid)
    final static double a = 6.378137E06; // meters
    // flattening
    final static double f = 0.0033528106598350155;
    // minor axis
    final static double b = 6.356752314276512E06;
    // eccentricity squared
    final static double eSqr = 0.00669437998034934;
    final static double e = Math.sqrt(eSqr);
    // second eccentricity squared
    final static double ePrimeSqr = 0.006739496732352027;
    final static double ePrime = Math.sqrt(ePrimeSqr);
    /**
     * bSqrPerASqr is (b / a)^2, which equals 1 - eSqr.
     */
    final static double bSqrPerASqr = 0.9933056200196506;

    // components used for position/velocity calculation
    public static final int compLatitude = 0;

    public static final int compLongitude = 1;

    public static final int compAltitude = 2;

    public static final int compX = 3;

    public static final int compY = 4;

    public static final int compZ = 5;

    public static final int compVelocityNorth = 0;

    public static final int compVelocityEast = 1;

    public static final int compVelocityDown = 2;

    public static final int compVelocityX = 3;

    public static final int compVelocityY = 4;

    public static final int compVelocityZ = 5;

    public static final int compCourse = 6;

    public static final int compSpeed = 7;


    /**
     * Convert LLA to ECEF
     * 
     * @param latitudeRad
     *            latitude in radians
     * @param longitudeRad
     *            longitude in radians
     * @param altitudeM
     *            altitude in meters
     * @return ECEF
     */
    public static double[] llaToEcef(double latitudeRad, double longitudeRad,
            double altitudeM) {
        // Implements the standard geodetic-to-ECEF formulas. Latitude and longitude must be in
        // radians and altitude in meters above the ellipsoid. The result is {x, y, z} in meters.
        double[] ret = new double[3];

        final double sinLat = Math.sin(latitudeRad);
        // N is the prime vertical radius of curvature and grows from a at the equator to a /
        // sqrt(1 - eSqr) at the poles. For example, at latitude 0 N = 6378137 m, and at latitude
        // π/2 N is about 6399593.6 m.
        final double N = a / Math.sqrt(1.0 - eSqr * (sinLat * sinLat));
        final double h = altitudeM;

        ret[0] = (N + h) * Math.cos(latitudeRad) * Math.cos(longitudeRad);
        ret[1] = (N + h) * Math.cos(latitudeRad) * Math.sin(longitudeRad);
        // bSqrPerASqr equals 1 - eSqr, so Z uses a shorter radius than X/Y. At latitude π/2 with h
        // = 0, z = (1 - eSqr) * a / sqrt(1 - eSqr), which is b, about 6356752.3 m. At latitude 0,
        // longitude 0 and h = 0, the result is (6378137, 0, 0).
        ret[2] = (bSqrPerASqr * N + h) * Math.sin(latitudeRad);

        return ret;
    }


    /**
     * Convert LLA to ECEF
     * 
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param altitude
     *            altitude
     * @return ECEF
     */
    public static Ecef llaToEcef(Measurable<Angle> latitude,
            Measurable<Angle> longitude, Measurable<Length> altitude) {
        double[] xyz = llaToEcef(latitude.doubleValue(SI.RADIAN),
                longitude.doubleValue(SI.RADIAN),
                altitude.doubleValue(SI.METER));
        // The raw overload works in meters, so the result is rewrapped in meters regardless of the
        // units the caller supplied.
        return new Ecef(MeasureUtil.valueOf(xyz[0], SI.METER),
                MeasureUtil.valueOf(xyz[1], SI.METER),
                MeasureUtil.valueOf(xyz[2], SI.METER));
    }


    /**
     * Convert ECEF to LLA
     * 
     * @param x
     *            X in meters
     * @param y
     *            Y in meters
     * @param z
     *            Z in meters
     * @return LLA
     */
    public static double[] ecefToLla(double x, double y, double z) {
        // Uses Bowring's closed-form approximation rather than an iterative solution, so the
        // output latitude is approximate. The result is {latitude rad, longitude rad, altitude m}.
        double[] ret = new double[3];

        final double p = Math.sqrt(x * x + y * y);
        // theta is the parametric (reduced) latitude. Scaling z by a and p by b maps the point
        // onto an auxiliary sphere before the latitude is corrected below.
        final double theta = Math.atan2(a * z, b * p);

        final double sinTheta = Math.sin(theta);
        final double sinThetaCubed = (sinTheta * sinTheta * sinTheta);
        final double cosTheta = Math.cos(theta);
        final double cosThetaCubed = (cosTheta * cosTheta * cosTheta);

        // The ePrimeSqr * b and eSqr * a terms pull theta back to geodetic latitude. Because atan2
        // is used, the sign of z decides the hemisphere, and the result stays in [-π/2, π/2] while
        // p >= 0.
        ret[0] = Math.atan2(z + ePrimeSqr * b * sinThetaCubed, p - eSqr * a
                * cosThetaCubed);
        // atan2 keeps longitude in (-π, π] and returns 0 on the Z axis, where x = y = 0.
        ret[1] = Math.atan2(y, x);

        final double sinLat = Math.sin(ret[0]);

        final double N = a / Math.sqrt(1.0 - eSqr * (sinLat * sinLat));
        // Altitude is taken from the horizontal distance, so it depends on cos(latitude). The
        // closer the latitude is to ±π/2, the smaller this divisor becomes.
        ret[2] = p / Math.cos(ret[0]) - N;

        return ret;
    }


    /**
     * Convert ECEF to LLA
     * 
     * @param x
     *            X
     * @param y
     *            Y
     * @param z
     *            Z
     * @return LLA
     */
    public static Lla ecefToLla(Measurable<Length> x, Measurable<Length> y,
            Measurable<Length> z) {
        double[] lla = ecefToLla(x.doubleValue(SI.METER),
                y.doubleValue(SI.METER), z.doubleValue(SI.METER));

        // Latitude and longitude are wrapped as radians and altitude as meters, matching the order
        // of the raw result.
        return new Lla(MeasureUtil.valueOf(lla[0], SI.RADIAN),
                MeasureUtil.valueOf(lla[1], SI.RADIAN),
                MeasureUtil.valueOf(lla[2], SI.METER));
    }


    /**
     * Convert velocity (vX, vY, vZ) to (vN, vE, vD)
     * 
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param Vx
     *            velocity X
     * @param Vy
     *            velocity Y
     * @param Vz
     *            velocity Z
     * @return (VN, VE, VD)
     */
    public static double[] velocityXyzToNed(double latitude, double longitude,
            double Vx, double Vy, double Vz) {
        // Rotates an ECEF velocity into the local north/east/down frame at the given latitude and
        // longitude, both in radians. Only direction matters here, not position, so altitude is
        // not needed. For example, at latitude 0 and longitude 0, Vz maps to north, Vy to east and
        // -Vx to down.
        double[] ret = new double[3];

        // vN = –vX * sin(latitude) * cos(longitude) –vY * sin(latitude)
        // * sin(longitude) + vZ * cos(latitude)
        // vE = –vX * sin(longitude) + vY * cos(longitude)
        // vD = –vX * cos(latitude) * cos(longitude) - vY * cos(latitude)
        // * sin(longitude) - vZ * sin(latitude)
        final double Vn = -Vx * Math.sin(latitude) * Math.cos(longitude) - Vy
                * Math.sin(latitude) * Math.sin(longitude) + Vz
                * Math.cos(latitude);
        final double Ve = -Vx * Math.sin(longitude) + Vy * Math.cos(longitude);
        final double Vd = -Vx * Math.cos(latitude) * Math.cos(longitude) - Vy
                * Math.cos(latitude) * Math.sin(longitude) - Vz
                * Math.sin(latitude);

        ret[0] = Vn;
        ret[1] = Ve;
        ret[2] = Vd;

        return ret;
    }


    /**
     * Convert velocity (vX, vY, vZ) to (vN, vE, vD)
     * 
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param Vx
     *            velocity X
     * @param Vy
     *            velocity Y
     * @param Vz
     *            velocity Z
     * @return (VN, VE, VD)
     */
    public static Vned velocityXyzToNed(Measurable<Angle> latitude,
            Measurable<Angle> longitude, Measurable<Velocity> Vx,
            Measurable<Velocity> Vy, Measurable<Velocity> Vz) {
        // The returned array holds north, east and down in that order.
        double[] ned = velocityXyzToNed(latitude.doubleValue(SI.RADIAN),
                longitude.doubleValue(SI.RADIAN),
                Vx.doubleValue(SI.METERS_PER_SECOND),
                Vy.doubleValue(SI.METERS_PER_SECOND),
                Vz.doubleValue(SI.METERS_PER_SECOND));

        return new Vned(MeasureUtil.valueOf(ned[0], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(ned[1], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(ned[2], SI.METERS_PER_SECOND));
    }


    /**
     * Convert velocity (vN, vE) to (course, speed)
     * 
     * @param Vn
     *            velocity N
     * @param Ve
     *            velocity E
     * @return (course, speed)
     */
    public static double[] velocityNeToCs(double Vn, double Ve) {
        double[] ret = new double[2];

        // direction (angle) = atan2(vE, vN) in radians
        final double course = Math.atan2(Ve, Vn);
        // speed (magnitude) = sqrt(vN^2 + vE^2) in meters/sec
        final double speed = Math.sqrt(Vn * Vn + Ve * Ve);

        ret[0] = course;
        ret[1] = speed;

        return ret;
    }


    /**
     * Convert velocity (vN, vE) to (course, speed)
     * 
     * @param Vn
     *            velocity N
     * @param Ve
     *            velocity E
     * @return (course, speed)
     */
    public static Vcs velocityNeToCs(Measurable<Velocity> Vn,
            Measurable<Velocity> Ve) {
        double[] cs = velocityNeToCs(Vn.doubleValue(SI.METERS_PER_SECOND),
                Ve.doubleValue(SI.METERS_PER_SECOND));

        // Course is wrapped as an angle in radians and speed in meters/sec.
        return new Vcs(MeasureUtil.valueOf(cs[0], SI.RADIAN),
                MeasureUtil.valueOf(cs[1], SI.METERS_PER_SECOND));
    }


    /**
     * Convert velocity (course, speed) to (vN, vE)
     * 
     * @param course
     *            course
     * @param speed
     *            speed
     * @return (vN, vE)
     */
    public static double[] velocityCsToNe(double course, double speed) {
        double[] ret = new double[2];

        // vN = speed * sin (π/2 – course)
        final double Vn = speed * Math.sin(Math.PI / 2 - course);
        // vE = speed * cos (π/2 – course)
        final double Ve = speed * Math.cos(Math.PI / 2 - course);

        ret[0] = Vn;
        ret[1] = Ve;

        return ret;
    }


    /**
     * Convert velocity (course, speed) to (vN, vE)
     * 
     * @param course
     *            course
     * @param speed
     *            speed
     * @return (vN, vE)
     */
    public static Vne velocityCsToNe(Measurable<Angle> course,
            Measurable<Velocity> speed) {
        double[] ne = velocityCsToNe(course.doubleValue(SI.RADIAN),
                speed.doubleValue(SI.METERS_PER_SECOND));

        return new Vne(MeasureUtil.valueOf(ne[0], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(ne[1], SI.METERS_PER_SECOND));
    }


    /**
     * Convert velocity (vN, vE, vD) to (vX, vY, vZ)
     * 
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param Vn
     *            velocity N
     * @param Ve
     *            velocity E
     * @param Vd
     *            velocity D
     * @return (vX, vY, vZ)
     */
    public static double[] velocityNedToXyz(double latitude, double longitude,
            double Vn, double Ve, double Vd) {
        // Applies the transpose of the rotation in velocityXyzToNed. A NED vector converted to XYZ
        // and back at the same latitude and longitude should return the original values, apart
        // from rounding.
        double[] ret = new double[3];

        // vX = –vE * sin(longitude) –vN * cos(longitude) * sin(latitude)
        // –vD * cos(longitude) * cos(latitude)
        // vY = vE * cos(longitude) - vN * sin(longitude) * sin(latitude)
        // - vD * sin(longitude) * cos(latitude)
        // vZ = vN * cos(latitude) - vD * sin(latitude)
        final double vX = -Ve * Math.sin(longitude) - Vn
                * Math.cos(longitude) * Math.sin(latitude) - Vd
                * Math.cos(longitude) * Math.cos(latitude);
        final double vY = Ve * Math.cos(longitude) - Vn * Math.sin(longitude)
                * Math.sin(latitude) - Vd * Math.sin(longitude)
                * Math.cos(latitude);
        final double vZ = Vn * Math.cos(latitude) - Vd * Math.sin(latitude);

        ret[0] = vX;
        ret[1] = vY;
        ret[2] = vZ;

        return ret;
    }


    /**
     * Convert velocity (vN, vE, vD) to (vX, vY, vZ)
     * 
     * @param latitude
     *            latitude
     * @param longitude
     *            longitude
     * @param Vn
     *            velocity N
     * @param Ve
     *            velocity E
     * @param Vd
     *            velocity D
     * @return (vX, vY, vZ)
     */
    public static Vxyz velocityNedToXyz(Measurable<Angle> latitude,
            Measurable<Angle> longitude, Measurable<Velocity> Vn,
            Measurable<Velocity> Ve, Measurable<Velocity> Vd) {
        double[] vxyz = velocityNedToXyz(latitude.doubleValue(SI.RADIAN),
                longitude.doubleValue(SI.RADIAN),
                Vn.doubleValue(SI.METERS_PER_SECOND),
                Ve.doubleValue(SI.METERS_PER_SECOND),
                Vd.doubleValue(SI.METERS_PER_SECOND));

        return new Vxyz(MeasureUtil.valueOf(vxyz[0], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(vxyz[1], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(vxyz[2], SI.METERS_PER_SECOND));
    }


    /**
     * Perform conversion between LLA and ECEF
     * 
     * @param threeDFlag
     *            3D flag
     * @param inLatitude
     *            in latitude
     * @param inLongitude
     *            in longitude
     * @param inAltitude
     *            in altitude
     * @param inX
     *            in X
     * @param inY
     *            in Y
     * @param inZ
     *            in Z
     * @return position components, or null if they cannot be resolved
     */
    public static double[] calculatePositionComponents(boolean threeDFlag,
            Double inLatitude, Double inLongitude, Double inAltitude,
            Double inX, Double inY, Double inZ) {
        // Returns {lat, lon, alt, x, y, z} indexed by the compLatitude..compZ constants, or null
        // when inputs are insufficient or out of range. These indices overlap with the velocity
        // indices but apply to a different array.
        double latitude = 0.0;
        double longitude = 0.0;
        double altitude = 0.0;
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;

        // the 3D flag determines whether we are in 3D mode or 2D mode as follows:
        // in 3D mode, if latitude/longitude/altitude specified, derive x/y/z
        // if x/y/z specified, derive latitude/longitude/altitude
        // in 2D mode, if latitude/longitude specified, derive x/y/z
        // if x/y/z specified, derive latitude/longitude/altitude
        if (threeDFlag) {
            // 3D mode
            if ((inLatitude != null) && (inLongitude != null)
                    && (inAltitude != null)) {
                // if the latitude and longitude are out of range, return error
                if ((inLatitude > Math.PI / 2)
                        || (inLatitude < -Math.PI / 2)
                        || (inLongitude > Math.PI)
                        || (inLongitude < -Math.PI)) {
                    logger.error("latitude and/or longitude out of range: "
                            + inLatitude + ", " + inLongitude);
                    return null;
                }

                double[] ecef = llaToEcef(inLatitude, inLongitude, inAltitude);
                latitude = inLatitude;
                longitude = inLongitude;
                altitude = inAltitude;
                x = ecef[0];
                y = ecef[1];
                z = ecef[2];
            } else if ((inX != null) && (inY != null) && (inZ != null)) {
                double[] lla = ecefToLla(inX, inY, inZ);
                latitude = lla[0];
                longitude = lla[1];
                altitude = lla[2];
                x = inX;
                y = inY;
                z = inZ;
            } else {
                logger.error("Unable to resolve 3D location: LLA/XYZ: "
                        + inLatitude + ", " + inLongitude + ", " + inAltitude
                        + ", " + inX + ", " + inY + ", " + inZ);
                return null;
            }
        } else {
            // 2D mode
            if ((inLatitude != null) && (inLongitude != null)) {
                // if the latitude and longitude are out of range, return error
                if ((inLatitude > Math.PI / 2)
                        || (inLatitude < -Math.PI / 2)
                        || (inLongitude > Math.PI)
                        || (inLongitude < -Math.PI)) {
                    logger.error("latitude and/or longitude out of range: "
                            + inLatitude + ", " + inLongitude);
                    return null;
                }

                double[] ecef = llaToEcef(inLatitude, inLongitude, 0.0);
                latitude = inLatitude;
                longitude = inLongitude;
                altitude = 0.0;
                x = ecef[0];
                y = ecef[1];
                z = ecef[2];
            } else if ((inX != null) && (inY != null) && (inZ != null)) {
                // In 2D mode the XYZ path still reports the computed altitude rather than forcing
                // it to 0, so 2D output is not always at zero height.
                double[] lla = ecefToLla(inX, inY, inZ);
                latitude = lla[0];
                longitude = lla[1];
                altitude = lla[2];
                x = inX;
                y = inY;
                z = inZ;
            } else {
                logger.error("Unable to resolve 2D location");
                return null;
            }
        }

        double[] ret = new double[6];
        // These index constants are the contract callers use to read the array, so changing their
        // values changes what callers read.
        ret[compLatitude] = latitude;
        ret[compLongitude] = longitude;
        ret[compAltitude] = altitude;
        ret[compX] = x;
        ret[compY] = y;
        ret[compZ] = z;

        return ret;
    }


    /**
     * Perform conversion between LLA and ECEF
     * 
     * @param threeDFlag
     *            3D flag
     * @param inLatitude
     *            in latitude
     * @param inLongitude
     *            in longitude
     * @param inAltitude
     *            in altitude
     * @param inX
     *            in X
     * @param inY
     *            in Y
     * @param inZ
     *            in Z
     * @return position components, or null if they cannot be resolved
     */
    public static Pcomp calculatePositionComponents(boolean threeDFlag,
            Measurable<Angle> inLatitude, Measurable<Angle> inLongitude,
            Measurable<Length> inAltitude, Measurable<Length> inX,
            Measurable<Length> inY, Measurable<Length> inZ) {
        // Each Measurable is converted to radians or meters before the raw overload runs, and that
        // overload tests its inputs for null to choose a path.
        double[] comp = calculatePositionComponents(threeDFlag,
                MeasureUtil.doubleValue(inLatitude, SI.RADIAN),
                MeasureUtil.doubleValue(inLongitude, SI.RADIAN),
                MeasureUtil.doubleValue(inAltitude, SI.METER),
                MeasureUtil.doubleValue(inX, SI.METER),
                MeasureUtil.doubleValue(inY, SI.METER),
                MeasureUtil.doubleValue(inZ, SI.METER));
        // A null from the raw overload means the position could not be resolved, and that null is
        // passed through to the caller unchanged.
        if (comp == null) {
            return null;
        }

        // The comp indices map the flat array back into the LLA and ECEF objects, so they must
        // match the order used when the array was filled.
        return new Pcomp(new Lla(MeasureUtil.valueOf(
                comp[WGS84.compLatitude], SI.RADIAN), MeasureUtil.valueOf(
                comp[WGS84.compLongitude], SI.RADIAN),
                MeasureUtil.valueOf(comp[WGS84.compAltitude], SI.METER)),
                new Ecef(MeasureUtil.valueOf(comp[WGS84.compX], SI.METER),
                        MeasureUtil.valueOf(comp[WGS84.compY], SI.METER),
                        MeasureUtil.valueOf(comp[WGS84.compZ], SI.METER)));
    }


    /**
     * Calculate all velocity components from the provided components
     */
    public static double[] calculateVelocityComponents(Double inLatitude,
            Double inLongitude, Double inVelocityNorth,
            Double inVelocityEast, Double inVelocityDown, Double inVelocityX,
            Double inVelocityY, Double inVelocityZ, Double inCourse,
            Double inSpeed) {
        // Every output starts at 0.0. If no branch below matches, all eight components are
        // returned as zeros rather than null.
        double velocityNorth = 0.0;
        double velocityEast = 0.0;
        double velocityDown = 0.0;
        double velocityX = 0.0;
        double velocityY = 0.0;
        double velocityZ = 0.0;
        double course = 0.0;
        double speed = 0.0;

        // determine what points to input and output
        // best input is x,y,z + latitude/longitude
        // second best is vn,ve,vd + latitude/longitude
        // third best is vn,ve + latitude/longitude
        // fourth best if course/speed + latitude/longitude
        if ((inVelocityX != null) && (inVelocityY != null)
                && (inVelocityZ != null) && (inLatitude != null)
                && (inLongitude != null)) {

            double[] ned = velocityXyzToNed(inLatitude, inLongitude,
                    inVelocityX, inVelocityY, inVelocityZ);
            // Course and speed come from the horizontal components only, so the vertical velocity
            // never contributes to speed.
            double[] cs = velocityNeToCs(ned[0], ned[1]);

            velocityNorth = ned[0];
            velocityEast = ned[1];
            velocityDown = ned[2];
            velocityX = inVelocityX;
            velocityY = inVelocityY;
            velocityZ = inVelocityZ;
            course = cs[0];
            speed = cs[1];

        } else if ((inVelocityNorth != null) && (inVelocityEast != null)
                && (inVelocityDown != null) && (inLatitude != null)
                && (inLongitude != null)) {

            double[] cs = velocityNeToCs(inVelocityNorth, inVelocityEast);
            double[] vxyz = velocityNedToXyz(inLatitude, inLongitude,
                    inVelocityNorth, inVelocityEast, inVelocityDown);

            velocityNorth = inVelocityNorth;
            velocityEast = inVelocityEast;
            velocityDown = inVelocityDown;
            velocityX = vxyz[0];
            velocityY = vxyz[1];
            velocityZ = vxyz[2];
            course = cs[0];
            speed = cs[1];

        } else if ((inVelocityNorth != null) && (inVelocityEast != null)
                && (inLongitude != null) && (inLatitude != null)) {

            double[] cs = velocityNeToCs(inVelocityNorth, inVelocityEast);
            // With only north and east given, down is taken to be 0, so the derived XYZ velocity
            // is purely horizontal at this latitude and longitude.
            double[] vxyz = velocityNedToXyz(inLatitude, inLongitude,
                    inVelocityNorth, inVelocityEast, 0.0);

            velocityNorth = inVelocityNorth;
            velocityEast = inVelocityEast;
            velocityDown = 0.0;
            velocityX = vxyz[0];
            velocityY = vxyz[1];
            velocityZ = vxyz[2];
            course = cs[0];
            speed = cs[1];

        } else if ((inCourse != null) && (inSpeed != null)
                && (inLongitude != null) && (inLatitude != null)) {

            double[] ne = velocityCsToNe(inCourse, inSpeed);
            // This branch uses a supplied down velocity if one is present, even though down alone
            // did not satisfy the NED branch above.
            double Vd = (inVelocityDown == null) ? 0.0 : inVelocityDown;
            double[] vxyz = velocityNedToXyz(inLatitude, inLongitude, ne[0],
                    ne[1], Vd);

            velocityNorth = ne[0];
            velocityEast = ne[1];
            velocityDown = Vd;
            velocityX = vxyz[0];
            velocityY = vxyz[1];
            velocityZ = vxyz[2];
            course = inCourse;
            speed = inSpeed;
        }

        // The layout is {vN, vE, vD, vX, vY, vZ, course, speed}, indexed by the compVelocity*
        // constants, compCourse and compSpeed. Speeds are in meters/sec and course is in radians.
        double[] ret = new double[8];
        ret[compVelocityNorth] = velocityNorth;
        ret[compVelocityEast] = velocityEast;
        ret[compVelocityDown] = velocityDown;
        ret[compVelocityX] = velocityX;
        ret[compVelocityY] = velocityY;
        ret[compVelocityZ] = velocityZ;
        ret[compCourse] = course;
        ret[compSpeed] = speed;

        return ret;
    }


    public static Vcomp calculateVelocityComponents(
            Measurable<Angle> inLatitude, Measurable<Angle> inLongitude,
            Measurable<Velocity> inVelocityNorth,
            Measurable<Velocity> inVelocityEast,
            Measurable<Velocity> inVelocityDown,
            Measurable<Velocity> inVelocityX, Measurable<Velocity> inVelocityY,
            Measurable<Velocity> inVelocityZ, Measurable<Angle> inCourse,
            Measurable<Velocity> inSpeed) {
        // Inputs are converted to radians or meters/sec before the raw overload runs. Results are
        // wrapped again in those same units.
        double[] comp = calculateVelocityComponents(
                MeasureUtil.doubleValue(inLatitude, SI.RADIAN),
                MeasureUtil.doubleValue(inLongitude, SI.RADIAN),
                MeasureUtil.doubleValue(inVelocityNorth, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inVelocityEast, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inVelocityDown, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inVelocityX, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inVelocityY, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inVelocityZ, SI.METERS_PER_SECOND),
                MeasureUtil.doubleValue(inCourse, SI.RADIAN),
                MeasureUtil.doubleValue(inSpeed, SI.METERS_PER_SECOND));

        if (comp == null) {
            return null;
        }

        // The XYZ, NED and course/speed groups are rebuilt from the flat array using the same
        // index constants that filled it.
        return new Vcomp(new Vxyz(MeasureUtil.valueOf(
                comp[WGS84.compVelocityX], SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(comp[WGS84.compVelocityY],
                        SI.METERS_PER_SECOND),
                MeasureUtil.valueOf(comp[WGS84.compVelocityZ],
                        SI.METERS_PER_SECOND)),
                new Vned(MeasureUtil.valueOf(comp[WGS84.compVelocityNorth],
                        SI.METERS_PER_SECOND),
                        MeasureUtil.valueOf(comp[WGS84.compVelocityEast],
                                SI.METERS_PER_SECOND),
                        MeasureUtil.valueOf(comp[WGS84.compVelocityDown],
                                SI.METERS_PER_SECOND)),
                new Vcs(MeasureUtil.valueOf(comp[WGS84.compCourse], SI.RADIAN),
                        MeasureUtil.valueOf(comp[WGS84.compSpeed],
                                SI.METERS_PER_SECOND)));
    }

}
