package com.norteria.athena.utils;

import java.text.ParseException;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.quantity.Angle;
import javax.measure.unit.NonSI;

/*************************************************************************** 
 * Latitude and Longitude conversion utility functions.
 * 
 ***************************************************************************/
public class LatLonUtil
{
    /**
     * Format names are compared with the upper-cased format argument, so callers may pass them in
     * any case.
     */
    static final private String DD_MM_SS_S = "DD:MM:SS.S";

    static final private String DD_MM_M = "DD:MM.M";

    static final private String DD_D = "DD.D";

    /**
     * Inclusive limits on the absolute angle in degrees; both parsing and formatting accept the
     * limit itself.
     */
    static final private double MAX_LATITUDE = 90.0;

    static final private double MAX_LONGITUDE = 180.0;

    /**
     * Convert a string containing a latitude to decimal.
     * 
     * @param formattedLatitude
     *            String describing a latitude such as 30:15:20.5S, 12:11N,
     *            -45
     * @return A Measurement containing the value of the supplied string.
     * @throws ParseException
     */
    public static Measurable<Angle> getLatitude(String formattedLatitude)
            throws ParseException
    {
        // Accepts a trailing N or S in either case, or a leading minus, but not both.
        return getLatOrLon(formattedLatitude, "N", "S", MAX_LATITUDE);
    }

    /**
     * Convert a string containing a Longitude to decimal.
     * 
     * @param formattedLongitude
     *            String describing a Longitude such as 30:15:20.5W, 12:11W or
     *            122E
     * @return A Measurement containing the value of the supplied string.
     * @throws ParseException
     */
    public static Measurable<Angle> getLongitude(String formattedLongitude)
            throws ParseException
    {
        // Accepts a trailing E or W in either case, or a leading minus, but not both.
        return getLatOrLon(formattedLongitude, "E", "W", MAX_LONGITUDE);
    }

    /**
     * Un-formats a string that can be either latitude or longitude. Uses
     * posSuffix and negSuffix for the suffix characters that apply to the
     * positive and negative values.
     * 
     * @param input
     * @param posSuffix
     * @param negSuffix
     * @param max
     * @return The parsed angle in degrees
     * @throws ParseException
     */
    private static Measurable<Angle> getLatOrLon(String input, String posSuffix,
            String negSuffix, double max) throws ParseException
    {
        try
        {
            // See if the user provided an E/W/N/S suffix, we will allow multiple
            // cases
            input = input.trim().toLowerCase();
            // Suffixes are lower-cased to match the lower-cased input, so either case of the
            // suffix is accepted.
            posSuffix = posSuffix.toLowerCase();
            negSuffix = negSuffix.toLowerCase();

            boolean posHem = input.endsWith(posSuffix);
            boolean negHem = input.endsWith(negSuffix);

            boolean neg = input.startsWith("-");

            // Can't have a negative after the first position
            if (input.substring(1).contains("-"))
            {
                // The reported offset is counted from the second character, not from the start of
                // input.
                throw new ParseException(input
                        + " is invalid: Can not have a minus sign here",
                        input.substring(1).indexOf("-"));
            }

            // If we have a negative and a hemisphere, we have a problem
            if (neg && (posHem || negHem))
            {
                throw new ParseException(
                        input
                                + " is invalid: Can not specify a hemisphere AND be negative",
                        0);
            }

            // Remove the hemisphere suffix if necessary
            if (posHem || negHem)
            {
                // Only one character is stripped, so the suffixes must be single characters.
                input = input.substring(0, input.length() - 1);
            }

            // Remove the negative sign if necessary
            if (neg)
            {
                input = input.substring(1);
            }

            // Establish a 1 or -1 multiplier based on the negative and
            // hemisphere info.
            int sign = 1;
            // The minus sign and a negative hemisphere cannot both be present, so either one alone
            // sets the sign.
            if (neg)
            {
                sign = -1;
            }
            if (negHem)
            {
                sign = -1;
            }

            // At this point, we should only have numbers and colons on the
            // string. So we'll use a split to tear them apart
            String[] split = input.split(":", 3);
            // Because of the split limit of 3, extra colons stay in the seconds field. For
            // example, 1:2:3:4 gives seconds "3:4", which then fails as invalid seconds.
            Double degrees = 0d;
            Double minutes = 0d;
            Double seconds = 0d;
            // A lone field may be fractional, such as 45.5. When minutes follow, degrees must be a
            // whole number, and when seconds follow, minutes must be too, so 30.5:10 is rejected.
            if (split.length == 1)
            {
                try
                {
                    degrees = Double.valueOf(split[0]);
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid degrees " + input, 0);
                }
            }
            else if (split.length == 2)
            {
                try
                {
                    degrees = Integer.valueOf(split[0]).doubleValue();
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid degrees " + split[0], 0);
                }
                try
                {
                    minutes = Double.valueOf(split[1]);
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid minutes " + split[1],
                            input.indexOf(split[1]));
                }
            }
            else if (split.length == 3)
            {
                try
                {
                    degrees = Integer.valueOf(split[0]).doubleValue();
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid degrees " + split[0], 0);
                }
                try
                {
                    minutes = Integer.valueOf(split[1]).doubleValue();
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid minutes " + split[1],
                            input.indexOf(split[1]));
                }
                try
                {
                    // The last field is always parsed with Double.valueOf, which ignores
                    // surrounding whitespace. The space left after stripping the suffix from
                    // output such as 30:15:20.5 S therefore still parses.
                    seconds = Double.valueOf(split[2]);
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Invalid seconds " + split[2],
                            input.indexOf(split[2]));
                }
            }

            // At this point, everything is parsed, and we have a formula
            // that creates a positive decimal value. We'll just multiply that
            // by the sign, and we're done.
            double ans = degrees + minutes / 60.0 + seconds / 3600.0;

            // Check that everything is in range; the limit itself, such as 90N or 180W, is valid
            if (degrees < 0 || ans > max)
            {
                // Reached when the combined value exceeds max. For example, 30:15:20.5 gives 30 +
                // 15/60 + 20.5/3600 = 30.25569, but 90:00:01 gives 90.00028 and lands here. Only
                // the degrees appear in the message.
                throw new ParseException(degrees
                        + " is outside of valid range for degrees", 0);
            }

            // Minutes and seconds must each be below 60, so 30:60 is rejected rather than carried
            // into the degrees.
            if (minutes < 0 || minutes >= 60.0)
            {
                throw new ParseException(minutes
                        + " is outside the valid range for minutes",
                        input.indexOf(split[1]));
            }

            if (seconds < 0 || seconds >= 60.0)
            {
                throw new ParseException(seconds
                        + " is outside the valid range for seconds",
                        input.indexOf(split[2]));
            }

            // The sign is applied only here, after every range check has run on the unsigned
            // value, so 30:15:20.5S yields -30.25569 degrees.
            return Measure.valueOf(ans * sign, NonSI.DEGREE_ANGLE);
        }
        catch (ParseException e)
        {
            // Rethrown unchanged so the specific message and offset survive the generic catch
            // below.
            throw e;
        }
        catch (Exception e)
        {
            // Any other failure becomes a ParseException at offset 0. This includes null input
            // failing at trim and empty input failing at substring(1).
            throw new ParseException("Could not parse " + input, 0);
        }
    }

    /**
     * Create a string containing a latitude with the specified format.
     * 
     * @param lat
     *            The latitude
     * @param formatSource
     *            The format of the output string
     * @return A String containing the input converted to the specified format
     * @throws ParseException
     */
    public static String latitudeToString(Measurable<Angle> lat,
            String formatSource) throws NullPointerException, ParseException
    {
        return latOrLonToString(lat, "N", "S", MAX_LATITUDE, formatSource, true);
    }

    /**
     * Create a string containing a latitude with the default format
     * DD:MM:SS.S.
     * 
     * @param lat
     *            The latitude
     * @return A String containing the input converted to the default format
     */
    public static String latitudeToString(Measurable<Angle> lat)
            throws NullPointerException
    {
        try
        {
            return latitudeToString(lat, DD_MM_SS_S);
        }
        catch (ParseException e)
        {
            // Will not happen...
            e.printStackTrace();
        }

        // Reached only if the catch above ran.
        return "logic error";
    }

    /**
     * Create a string containing a longitude with the specified format.
     * 
     * @param lon
     *            The longitude
     * @param formatSource
     *            The format of the output string
     * @return A String containing the input converted to the specified format
     * @throws ParseException
     */
    public static String longitudeToString(Measurable<Angle> lon,
            String formatSource) throws NullPointerException, ParseException
    {
        return latOrLonToString(lon, "E", "W", MAX_LONGITUDE, formatSource,
                false);
    }

    /**
     * Create a string containing a longitude with the default format of
     * DD:MM:SS.S.
     * 
     * @param lon
     *            The longitude
     * @return A String containing the input converted to the default format
     */
    public static String longitudeToString(Measurable<Angle> lon)
            throws NullPointerException
    {
        try
        {
            return longitudeToString(lon, DD_MM_SS_S);
        }
        catch (ParseException e)
        {
            // Will not happen...
            e.printStackTrace();
        }
        return "logic error";
    }

    /**
     * Converts latitude and longitude values to a String.
     * 
     * @param input
     *            The input latitude or longitude
     * @param posSuffix
     *            Hemisphere suffix characters for positive values
     * @param negSuffix
     *            Hemisphere suffix characters for negative values
     * @param max
     *            The largest absolute value of the angle.
     * @param formatSource
     *            The desired string format for the formatted output
     * @param isLat
     *            Are we formatting a latitude value, if not assumed to be
     *            formatting a longitude.
     * @return The formatted string.
     * 
     * @throws NullPointerException
     *             If input is null
     * @throws ParseException
     *             If an invalid formatSource is specified.
     */
    private static String latOrLonToString(Measurable<Angle> input,
            String posSuffix, String negSuffix, double max,
            String formatSource, boolean isLat) throws NullPointerException,
            ParseException
    {
        if (input == null)
        {
            throw new NullPointerException("Angle is null");
        }

        String suffix = null;
        // Worked example: -30.25569 gives suffix S and dd 30.25569, so d = 30, m = 15.34, im = 15
        // and s = 20.5.
        double dd = input.doubleValue(NonSI.DEGREE_ANGLE);
        if (dd < 0)
        {
            suffix = negSuffix;
            // Out-of-range angles return the text Invalid Angle instead of throwing. This runs
            // before the format is examined, so an unknown format is not reported for such angles.
            if (dd < (max * -1.0))
            {
                return "Invalid Angle";
            }
            dd *= -1.0;
        }
        else
        {
            // Zero, including negative zero, takes the positive suffix.
            suffix = posSuffix;
            if (dd > max)
            {
                return "Invalid Angle";
            }
        }

        int d = (int) dd;
        double m = (dd - d) * 60;
        int im = (int) m;
        double s = (m - im) * 60;

        if (DD_D.equals(formatSource.toUpperCase()))
        {
            // Zero-padded widths: latitude degrees use two digits and longitude three, so 5.25
            // becomes 05.3 N or 005.3 E.
            String format = (isLat) ? "%04.1f %s" : "%05.1f %s";
            return String.format(format, dd, suffix);
        }
        else if (DD_MM_M.equals(formatSource.toUpperCase()))
        {
            String format = (isLat) ? "%02d:%04.1f %s" : "%03d:%04.1f %s";
            return String.format(format, d, m, suffix);
        }
        else if (DD_MM_SS_S.equals(formatSource.toUpperCase()))
        {
            String format = (isLat) ? "%02d:%02d:%04.1f %s"
                    : "%03d:%02d:%04.1f %s";
            return String.format(format, d, im, s, suffix);
        }

        // Any name other than the three format constants ends here; a null format fails earlier at
        // toUpperCase.
        throw new ParseException(formatSource + " is an invalid formatString", 0);
    }
}
