import com.norteria.athena.utils.AviationFormularyJsr275;
import com.norteria.athena.utils.AviationFormularyJsr275.LatitudeLongitude;
import com.norteria.athena.utils.AviationFormularyJsr275.RangeBearing;
import com.norteria.athena.utils.LatLonUtil;

import java.text.ParseException;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.unit.NonSI;

/**
 * Example: the destination reached from a position by a range (nautical miles) on a true bearing
 * (degrees), and the range and bearing computed back from the two positions.
 * Usage: Destination LATITUDE LONGITUDE RANGE_NM BEARING_DEG, e.g. 30:15:20.5N 081:40:00W 120 45
 */
public class Destination {
    public static void main(String[] args) {
        // Usage errors exit with status 2; bad position or number text exits with 1 in the catch
        // below.
        if (args.length != 4) {
            System.err.println("usage: Destination LATITUDE LONGITUDE RANGE_NM BEARING_DEG");
            System.exit(2);
        }
        try {
            Measurable<Angle> latitude = LatLonUtil.getLatitude(args[0]);
            Measurable<Angle> longitude = LatLonUtil.getLongitude(args[1]);
            // Longitudes stay east-positive, as LatLonUtil reads them and the formulary computes them.
            LatitudeLongitude start = new LatitudeLongitude(latitude, longitude);
            // Range is read as nautical miles and bearing as degrees true. A non-numeric value
            // throws NumberFormatException, which is caught below.
            RangeBearing rangeBearing = new RangeBearing(
                    Measure.valueOf(Double.parseDouble(args[2]), NonSI.NAUTICAL_MILE),
                    Measure.valueOf(Double.parseDouble(args[3]), NonSI.DEGREE_ANGLE));

            LatitudeLongitude end = AviationFormularyJsr275.latitudeLongitudeFromRangeBearing(start, rangeBearing);
            System.out.println("Destination: " + LatLonUtil.latitudeToString(end.getLatitude()) + " "
                    + LatLonUtil.longitudeToString(end.getLongitude()));

            // This is recomputed from start to end, so it should repeat the input range and
            // bearing up to rounding. For 30.25569, -81.66667, 120 nm on 45 degrees the test gets
            // 120 and 45 back.
            RangeBearing back = AviationFormularyJsr275.rangeBearingBetweenPoints(start, end);
            System.out.printf("Range and bearing back: %.2f nm on %.2f degrees%n",
                    back.getRange().doubleValue(NonSI.NAUTICAL_MILE),
                    back.getTrueBearing().doubleValue(NonSI.DEGREE_ANGLE));
        } catch (ParseException | NumberFormatException e) {
            // ParseException comes from LatLonUtil, for malformed text or an out-of-range
            // position.
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
