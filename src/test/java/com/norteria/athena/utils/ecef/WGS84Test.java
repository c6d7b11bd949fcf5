/*
 * Checks WGS84 conversions between geodetic latitude, longitude and altitude and Earth-centred x,
 * y, z. It also checks conversions between x, y, z, north-east-down and course-and-speed velocity
 * frames. Each conversion comes in a plain double form, in radians and metres, and a javax.measure
 * form that accepts any unit. The calculate methods take whichever inputs are non-null and derive
 * the rest. They return null or all zeros when required inputs are missing or out of range.
 */
package com.norteria.athena.utils.ecef;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Length;
import javax.measure.quantity.Velocity;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class WGS84Test {

    /**
     * WGS84 equatorial radius in metres; latitude 0 and longitude 0 at altitude 0 lies this far
     * along x.
     */
    private static final double A = 6378137.0;

    /**
     * WGS84 polar radius in metres, the z of the north pole at altitude 0.
     */
    private static final double B = 6356752.314245;

    private static final Measurable<Angle> ZERO = Measure.valueOf(0.0, NonSI.DEGREE_ANGLE);

    private static Measurable<Velocity> mps(double value) {
        return Measure.valueOf(value, SI.METERS_PER_SECOND);
    }

    @Test
    public void positionConversions() {
        // Angles are radians. Longitude π/2 on the equator puts the point on +y at A plus the 100
        // m altitude, and latitude π/2 puts it on +z at B.
        assertArrayEquals(new double[] {A, 0, 0}, WGS84.llaToEcef(0, 0, 0), 1e-6);
        assertArrayEquals(new double[] {0, A + 100, 0}, WGS84.llaToEcef(0, Math.PI / 2, 100), 1e-6);
        assertEquals(B, WGS84.llaToEcef(Math.PI / 2, 0, 0)[2], 1e-3);
        double[] xyz = WGS84.llaToEcef(0.528, -1.422, 1500);
        // An arbitrary point 1500 m up is converted and back again and must match within 1e-6, so
        // ecefToLla inverts llaToEcef.
        assertArrayEquals(new double[] {0.528, -1.422, 1500}, WGS84.ecefToLla(xyz[0], xyz[1], xyz[2]), 1e-6);
    }

    @Test
    public void measurePositionConversions() {
        // Units are converted on input, so 1 km of altitude at the pole adds 1000 m to B.
        WGS84.Ecef ecef = WGS84.llaToEcef(Measure.valueOf(90.0, NonSI.DEGREE_ANGLE), Measure.valueOf(0.0, NonSI.DEGREE_ANGLE),
                Measure.valueOf(1.0, SI.KILOMETER));
        assertEquals(B + 1000, ecef.getZ().doubleValue(SI.METER), 1e-3);
        assertEquals(0, ecef.getX().doubleValue(SI.METER), 1e-6);
        // A y of A/1000 + 2 km is 2000 m above the equator at longitude 90°, although x and z are
        // given in metres.
        WGS84.Lla lla = WGS84.ecefToLla(Measure.valueOf(0.0, SI.METER), Measure.valueOf(A / 1000 + 2, SI.KILOMETER),
                Measure.valueOf(0.0, SI.METER));
        assertEquals(0, lla.getLatitude().doubleValue(NonSI.DEGREE_ANGLE), 1e-12);
        assertEquals(90, lla.getLongitude().doubleValue(NonSI.DEGREE_ANGLE), 1e-12);
        assertEquals(2000, lla.getAltitude().doubleValue(SI.METER), 1e-6);
    }

    @Test
    public void velocityConversions() {
        // At latitude and longitude 0, x velocity 1 becomes down -1, y velocity 2 becomes east 2,
        // and z velocity 3 becomes north 3.
        assertArrayEquals(new double[] {3, 2, -1}, WGS84.velocityXyzToNed(0, 0, 1, 2, 3), 1e-12);
        assertArrayEquals(new double[] {1, 2, 3}, WGS84.velocityNedToXyz(0, 0, 3, 2, -1), 1e-12);
        double[] ned = WGS84.velocityXyzToNed(0.7, -1.2, 10, -20, 5);
        assertArrayEquals(new double[] {10, -20, 5}, WGS84.velocityNedToXyz(0.7, -1.2, ned[0], ned[1], ned[2]), 1e-9);
        // Course runs from north toward east. North 1 and east 1 give π/4 and speed √2, while
        // course π/2 with speed 10 is due east.
        assertArrayEquals(new double[] {Math.PI / 4, Math.sqrt(2)}, WGS84.velocityNeToCs(1, 1), 1e-12);
        assertArrayEquals(new double[] {0, 10}, WGS84.velocityCsToNe(Math.PI / 2, 10), 1e-12);
    }

    @Test
    public void measureVelocityConversions() {
        // 7.2 km/h is 2 m/s, so east comes out as 2 in m/s.
        WGS84.Vned vned = WGS84.velocityXyzToNed(ZERO, ZERO, mps(1), Measure.valueOf(7.2, NonSI.KILOMETERS_PER_HOUR), mps(3));
        assertEquals(2, vned.getVelocityE().doubleValue(SI.METERS_PER_SECOND), 1e-9);
        assertEquals(-1, vned.getVelocityD().doubleValue(SI.METERS_PER_SECOND), 1e-9);
        WGS84.Vxyz vxyz = WGS84.velocityNedToXyz(ZERO, ZERO, mps(3), mps(2), mps(-1));
        assertEquals(1, vxyz.getVelocityX().doubleValue(SI.METERS_PER_SECOND), 1e-9);
        assertEquals(3, vxyz.getVelocityZ().doubleValue(SI.METERS_PER_SECOND), 1e-9);
        // Course matches atan2(east, north), so north 0 with east -5 knots gives -90° rather than
        // 270°, and the speed stays positive at 5.
        WGS84.Vcs vcs = WGS84.velocityNeToCs(mps(0), Measure.valueOf(-5.0, NonSI.KNOT));
        assertEquals(-90, vcs.getCourse().doubleValue(NonSI.DEGREE_ANGLE), 1e-9);
        assertEquals(5, vcs.getSpeed().doubleValue(NonSI.KNOT), 1e-9);
        // 36 km/h is 10 m/s, and course 180° is due south, so north velocity is -10.
        WGS84.Vne vne = WGS84.velocityCsToNe(Measure.valueOf(180.0, NonSI.DEGREE_ANGLE), Measure.valueOf(36.0, NonSI.KILOMETERS_PER_HOUR));
        assertEquals(-10, vne.getVelocityN().doubleValue(SI.METERS_PER_SECOND), 1e-9);
    }

    @Test
    public void positionComponentsFromEitherSide() {
        // Results are ordered lat, lon, alt, x, y, z. With the flag true, altitude 100 feeds into
        // y as A + 100, and starting from that x, y, z gives the same six values.
        double[] fromLla = WGS84.calculatePositionComponents(true, 0.0, Math.PI / 2, 100.0, null, null, null);
        assertArrayEquals(new double[] {0, Math.PI / 2, 100, 0, A + 100, 0}, fromLla, 1e-6);
        double[] fromXyz = WGS84.calculatePositionComponents(true, null, null, null, 0.0, A + 100, 0.0);
        assertArrayEquals(fromLla, fromXyz, 1e-6);
        // With the flag false, the given altitude is ignored: it comes out as 0 and y as A. From
        // the x, y, z side, altitude is still derived as 100.
        assertArrayEquals(new double[] {0, Math.PI / 2, 0, 0, A, 0},
                WGS84.calculatePositionComponents(false, 0.0, Math.PI / 2, 100.0, null, null, null), 1e-6);
        assertEquals(100, WGS84.calculatePositionComponents(false, null, null, null, 0.0, A + 100, 0.0)[WGS84.compAltitude], 1e-6);
    }

    @Test
    public void positionComponentsRejectMissingOrOutOfRangeInput() {
        // With the flag true, a missing altitude fails. Latitude 2 rad exceeds π/2 and longitude
        // 3.2 rad exceeds π. A missing x, y or z fails even when part of the lla side is given.
        assertNull(WGS84.calculatePositionComponents(true, 0.0, 0.0, null, null, null, null));
        assertNull(WGS84.calculatePositionComponents(true, 2.0, 0.0, 0.0, null, null, null));
        assertNull(WGS84.calculatePositionComponents(false, 0.0, 3.2, null, null, null, null));
        assertNull(WGS84.calculatePositionComponents(false, null, 0.0, null, 1.0, 2.0, null));
        assertNull(WGS84.calculatePositionComponents(false, null, null, null, 1.0, null, 3.0));
    }

    @Test
    public void measurePositionComponents() {
        // An x of A/1000 km lies on the equator at longitude 0. The cast on null picks the
        // Measurable overload, which also returns null for a missing x.
        WGS84.Pcomp pcomp = WGS84.calculatePositionComponents(true, null, null, null, Measure.valueOf(A / 1000, SI.KILOMETER),
                Measure.valueOf(0.0, SI.METER), Measure.valueOf(0.0, SI.METER));
        assertEquals(0, pcomp.getLla().getLongitude().doubleValue(NonSI.DEGREE_ANGLE), 1e-12);
        assertEquals(A, pcomp.getEcef().getX().doubleValue(SI.METER), 1e-6);
        assertNull(WGS84.calculatePositionComponents(true, null, null, null, (Measurable<Length>) null, null, null));
    }

    @Test
    public void velocityComponentsFromEachInputSet() {
        // At 0,0: north is +z, east is +y and down is -x.
        double[] expected = {3, 2, -1, 1, 2, 3, Math.atan2(2, 3), Math.sqrt(13)};
        // Results are ordered N, E, D, x, y, z, course, speed. The x, y, z set, the NED set, or
        // down with course and speed all yield the same eight values.
        assertArrayEquals(expected, WGS84.calculateVelocityComponents(0.0, 0.0, null, null, null, 1.0, 2.0, 3.0, null, null), 1e-12);
        assertArrayEquals(expected, WGS84.calculateVelocityComponents(0.0, 0.0, 3.0, 2.0, -1.0, null, null, null, null, null), 1e-12);
        double[] horizontal = {3, 2, 0, 0, 2, 3, Math.atan2(2, 3), Math.sqrt(13)};
        // Without down, N and E assume down 0, which makes x 0.
        assertArrayEquals(horizontal, WGS84.calculateVelocityComponents(0.0, 0.0, 3.0, 2.0, null, null, null, null, null, null), 1e-12);
        assertArrayEquals(expected, WGS84.calculateVelocityComponents(0.0, 0.0, null, null, -1.0, null, null, null,
                Math.atan2(2, 3), Math.sqrt(13)), 1e-12);
        // A null latitude gives all zeros even when every other input is present.
        assertArrayEquals(new double[8], WGS84.calculateVelocityComponents(null, 0.0, 3.0, 2.0, -1.0, 1.0, 2.0, 3.0, 1.0, 1.0), 0);
    }

    @Test
    public void measureVelocityComponents() {
        // Course 90° at 10 knots with no down is all east, so east is 10 knots and, at the origin,
        // so is y.
        WGS84.Vcomp vcomp = WGS84.calculateVelocityComponents(ZERO, ZERO, null, null, null, null, null, null,
                Measure.valueOf(90.0, NonSI.DEGREE_ANGLE), Measure.valueOf(10.0, NonSI.KNOT));
        assertEquals(10, vcomp.getVned().getVelocityE().doubleValue(NonSI.KNOT), 1e-9);
        assertEquals(10, vcomp.getVxyz().getVelocityY().doubleValue(NonSI.KNOT), 1e-9);
        assertEquals(90, vcomp.getVcs().getCourse().doubleValue(NonSI.DEGREE_ANGLE), 1e-9);
    }
}
