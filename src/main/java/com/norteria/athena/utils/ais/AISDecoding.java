/*
 * Turns raw vessel-report and harbor-record field values into readable English text through a set
 * of independent lookups. The int decoders map a small numeric code, such as a navigation status,
 * positioning system or ship type, to a label and give "" for anything unmatched. The String
 * decoders map letter or digit codes for depth, size, country, harbor, region, shelter and repairs
 * to labels, giving "" for null and "Unknown" for any other unmatched value. Two package-level
 * instance helpers shape text fields: one strips trailing '@' padding and surrounding white space,
 * the other builds a short month/day hour:minute string. No method keeps state or calls another,
 * so calls can happen in any order.
 */
package com.norteria.athena.utils.ais;

import java.text.DecimalFormat;

/**
 * Holds no fields, so every method's result depends only on its arguments. The static decoders can
 * be called without an instance, while formatETA and declutterAISString have default access and
 * are instance methods, so they need an object of this class and code in the same package.
 */
public class AISDecoding{
    
    /**
     * Joins the four numbers as month/day hour:minute, padding only the minute. For mon=3, day=14,
     * hour=9, min=5 the result is "3/14 9:05"; month, day and hour keep their plain int form, so
     * hour 9 stays "9", not "09". No range check is made, so out-of-range values such as minute 75
     * pass through as "75" and month 0 prints as "0".
     */
    String formatETA( int mon, int day, int hour, int min ) {
        // The "00" pattern forces at least two integer digits, so 0 becomes "00" and 7 becomes
        // "07", while values of three or more digits print in full. A negative minute such as -5
        // comes out as "-05", because DecimalFormat puts the minus sign in front of the padded
        // digits.
        DecimalFormat formatter = new DecimalFormat( "00" );

        // String concatenation converts mon, day and hour with Integer's default form, so only the
        // minute goes through the formatter. The formatter is local to this call, so no
        // DecimalFormat instance, which the library does not synchronize, is shared between
        // callers.
        return mon + "/" + day + " " + hour + ":" + formatter.format( min );
     }

    /**
     * Returns "" for null; otherwise it removes every trailing '@' and then trims. For "VESSEL@@@"
     * the first replaceAll gives "VESSEL@@", the loop below then gives "VESSEL@" and "VESSEL", and
     * one more pass that changes nothing ends it, so the loop body runs three times.
     */
    String declutterAISString( String in ) {
        if ( null == in ) {
            // A null field yields an empty string rather than null, so callers can concatenate or
            // compare the result without a null check of their own.
            return "";
        }

        // strip trailing '@' padding until nothing more changes
        String out = in.replaceAll( "@\\Z", "" );
        // old starts as the untouched input so the loop test compares it with the first stripped
        // copy. If the input had no trailing '@', the two are equal and the loop body never runs.
        String old = in;

        // Each replaceAll can remove only one '@', because \\Z marks a single position: the end of
        // input, or just before a final line terminator. Repeated passes are therefore needed
        // until a pass leaves the text unchanged. With n trailing '@' characters the body runs
        // exactly n times. compareTo returns 0 exactly when the two strings hold the same
        // characters, so this test acts like a negated equals.
        while ( old.compareTo( out ) != 0 ) {
            old = out;
            // Re-applies the same pattern to the previous result. Each pass that changes the text
            // shortens it by one character, so the loop always reaches a pass where out equals old
            // and ends.
            out = old.replaceAll( "@\\Z", "" );
        }

        // Trimming happens only after the '@' loop, so any '@' hidden behind trailing spaces is
        // kept. "NAME@@  " ends in spaces, the pattern never matches, and the result is "NAME@@".
        // A single final line break behaves differently, because \\Z matches just before it:
        // "NAME@\n" becomes "NAME\n" and then "NAME" after trim.
        return out.trim(); // trim any white space around it as well
    }

    
    
    /**
     * Maps a positioning-system code to a name. Codes 0 to 7 each have their own label, 8 to 15
     * share "Not used", and anything else, including negatives and 16 or more, falls through every
     * branch and returns "". For example, 2 gives "GLONASS" and 12 gives "Not used".
     */
    public static String DecodePositionDevice( int i )
    {
      // ss stays "" unless a branch matches. That is how an unlisted code returns an empty label
      // here, rather than the "Unknown" text the String decoders use.
      String ss = "";

      // The branches test disjoint values, so at most one assigns ss. For example, 3 sets
      // "Combined GPS/GLONASS" and the later range test is never reached.
      if ( i == 0 ) ss = "Undefined";
      else if ( i == 1 ) ss = "GPS";
      else if ( i == 2 ) ss = "GLONASS";
      else if ( i == 3 ) ss = "Combined GPS/GLONASS";
      else if ( i == 4 ) ss = "Loran-C";
      else if ( i == 5 ) ss = "Chayka";
      else if ( i == 6 ) ss = "Integrated navigation system";
      else if ( i == 7 ) ss = "Surveyed";
      else if ( i >= 8 && i <= 15 ) ss = "Not used";

      // A single exit returns whatever the chain assigned, and the empty default doubles as the
      // result for any code outside 0 to 15.
      return ss;
    }

    /**
     * Builds a ship-type label from a two-digit code in two stages. First, an explicit table gives
     * a full label for 30 to 37 and 50 to 59. If that leaves ss empty, the tens digit picks a
     * class (WIG, HSC, passenger, cargo, tanker, other) and the units digit 1 to 4 adds a hazard
     * category, and the two parts are joined. For 71 the result is "Cargo ship : Carrying DG, HS,
     * or MP, IMO hazard or pollutant category A"; for 70 it is just "Cargo ship".
     */
    public static String DecodeTypeAndCargo( int i )
    {
      // ss holds the final label. s1 and s2 are only filled when the explicit table did not match,
      // and both start empty so a missing part simply drops out of the join below.
      String ss = "";
      String s1 = "", s2 = "";

      // These exact codes take priority over the digit-based rule below. Each sets a non-empty ss,
      // except 38 and 39, so the second stage is skipped for them: 31 gives "Towing" and never
      // gets a hazard suffix even though 31 % 10 is 1. The 50s are tested before the 30s, but the
      // values are disjoint, so that order has no effect.
      if ( i == 50 ) ss = "Pilot vessel";
      else if ( i == 51 ) ss = "Search and rescue vessel";
      else if ( i == 52 ) ss = "Tug";
      else if ( i == 53 ) ss = "Port tender";
      else if ( i == 54 ) ss = "Vessel with anti-pollution facilities or equipment";
      else if ( i == 55 ) ss = "Law enforcement vessel";
      else if ( i == 56 ) ss = "Local vessel type 56";
      else if ( i == 57 ) ss = "Local vessel type 57";
      else if ( i == 58 ) ss = "Medical transport (as defined in the 1949 Geneva Conventions and Additional Protocols)";
      else if ( i == 59 ) ss = "Ship according to RR Resolution No. 18 (Mob-83)";
      else if ( i == 30 ) ss = "Fishing";
      else if ( i == 31 ) ss = "Towing";
      else if ( i == 32 ) ss = "Towing and length of the tow exceeds 200 m or breadth exceeds 25 m";
      else if ( i == 33 ) ss = "Engaged in dredging or underwater operations";
      else if ( i == 34 ) ss = "Engaged in diving operations";
      else if ( i == 35 ) ss = "Engaged in military operations";
      else if ( i == 36 ) ss = "Sailing";
      else if ( i == 37 ) ss = "Pleasure craft";
      else if ( i == 38 ) ss = "";
      else if ( i == 39 ) ss = "";

      // Reached by every code the table did not label, including 38 and 39, which set ss to "".
      // Those two then match no class range and have units digits 8 and 9, which match no
      // category, so they end up returning "".
      if ( ss.length() == 0 )
      {
        // The tens digit picks the class label. Codes 10 to 19 set s1 to "", the same as no match,
        // so only a category can appear for them. The 30s and 50s have no range here because the
        // table above handles them. Codes below 10 or above 99 leave s1 empty.
        if ( i >= 10 && i <= 19 ) s1 = ""; else
        if ( i >= 20 && i <= 29 ) s1 = "WIG"; else
        if ( i >= 40 && i <= 49 ) s1 = "HSC"; else
        if ( i >= 60 && i <= 69 ) s1 = "Passenger ship"; else
        if ( i >= 70 && i <= 79 ) s1 = "Cargo ship"; else
        if ( i >= 80 && i <= 89 ) s1 = "Tanker"; else
        if ( i >= 90 && i <= 99 ) s1 = "Other vessel";

        // The units digit picks the hazard category: 1 to 4 give A to D, while 0 and 5 to 9 leave
        // s2 empty. Java's % keeps the sign of the dividend, so a negative code like -1 gives -1
        // here and no category. A code above 99 such as 101 gives 1 and so category A, with no
        // class.
        if ( i%10 == 1 ) s2 = "Carrying DG, HS, or MP, IMO hazard or pollutant category A"; else
        if ( i%10 == 2 ) s2 = "Carrying DG, HS, or MP, IMO hazard or pollutant category B"; else
        if ( i%10 == 3 ) s2 = "Carrying DG, HS, or MP, IMO hazard or pollutant category C"; else
        if ( i%10 == 4 ) s2 = "Carrying DG, HS, or MP, IMO hazard or pollutant category D";

        // Joins the parts as class only, category only, or "class : category"; with both empty, ss
        // = s2 sets "". Worked cases: 12 gives s1 "" and s2 category B, so the result is the
        // category B text alone; 45 gives s1 "HSC" and s2 "", so the result is "HSC"; 84 gives
        // "Tanker : Carrying DG, HS, or MP, IMO hazard or pollutant category D".
        if ( s1.length() == 0 ) ss = s2;else
        if ( s2.length() == 0 ) ss = s1;else ss = s1 + " : " + s2;
      }

      // Every path returns a non-null string. Codes 0 to 9 match no class, so 0 returns "" while 3
      // returns the category C text alone.
      return ss;
    }

    /**
     * Covers 0–15, and 11–14 share one label. Any other value, including a negative one, returns
     * "".
     */
    public static String DecodeNavStatus( int i )
    {
      // The empty start value is what every unlisted code returns. Like the other int decoders,
      // this one never returns "Unknown".
      String ss = "";

      // Codes are tested in ascending order and the branches are exclusive, so reordering them
      // would not change any result. Only 9 and 10 carry the longer reserved-status texts, each
      // naming a vessel class in parentheses.
      if ( i == 0 ) ss = "Under way using engine";
      else if ( i == 1 ) ss = "At anchor";
      else if ( i == 2 ) ss = "Not under command";
      else if ( i == 3 ) ss = "Restricted maneuverability";
      else if ( i == 4 ) ss = "Constrained by draught";
      else if ( i == 5 ) ss = "Moored";
      else if ( i == 6 ) ss = "Aground";
      else if ( i == 7 ) ss = "Engaged in fishing";
      else if ( i == 8 ) ss = "Under way sailing";
      else if ( i == 9 ) ss = "Reserved for future amendment of navigational status for ships carrying DG, HS, or MP, or IMO hazard or pollutant category C (HSC)";
      else if ( i == 10 ) ss = "Reserved for future amendment of navigational status for ships carrying DG, HS or MP, or IMO hazard or pollutant category A (WIG)";
      else if ( i >= 11 && i <= 14 ) ss = "Reserved for future use";
      else if ( i == 15 ) ss = "Not defined";

      // Returns the single label assigned above; for example, 5 gives "Moored" and 13 falls into
      // the shared reserved range.
      return ss;
    }

    /**
     * Turns the position-accuracy flag into text: 0 gives "Low" and 1 gives "High". Any other int,
     * such as 2 or -1, gives "", so "" marks a value outside this two-valued flag.
     */
    public static String DecodePosAccuracy( int i )
    {
      String ss = "";

      if ( i == 0 ) ss = "Low";
      else if ( i == 1 ) ss = "High";

      return ss;
    }
    
    /**
     * Maps a depth letter to a band in five-foot steps, from "0ft - 5ft" for Q up to the
     * open-ended "76ft - OVER" for A. Each earlier letter is one band deeper. The letters run A to
     * Q without I, giving sixteen bands. Matching uses equals, so it is case-sensitive and exact:
     * "a", "A " and "AB" all give "Unknown".
     */
    public static String decodeDepthFt( String s )
    {
      // null gives "" rather than "Unknown", so a caller can tell a missing field from an
      // unrecognised letter. The same split holds for every String decoder below.
      if ( s == null ) return "";

      // s.equals is called on the argument itself, so this chain relies on the null check above; a
      // null s reaching here would throw NullPointerException. Each branch returns at once, so the
      // chain stops at the first match, and unmatched input reaches the final else.
      if ( s.equals("A") == true ) return "76ft - OVER";     
      else if ( s.equals("B") == true ) return "71ft - 75ft";
      else if ( s.equals("C") == true ) return "66ft - 70ft";
      else if ( s.equals("D") == true ) return "61ft - 65ft";
      else if ( s.equals("E") == true ) return "56ft - 60ft";
      else if ( s.equals("F") == true ) return "51ft - 55ft";
      else if ( s.equals("G") == true ) return "46ft - 50ft";
      else if ( s.equals("H") == true ) return "41ft - 45ft";
      else if ( s.equals("J") == true ) return "36ft - 40ft";
      else if ( s.equals("K") == true ) return "31ft - 35ft";
      else if ( s.equals("L") == true ) return "26ft - 30ft";
      else if ( s.equals("M") == true ) return "21ft - 25ft";
      else if ( s.equals("N") == true ) return "16ft - 20ft";
      else if ( s.equals("O") == true ) return "11ft - 15ft";
      else if ( s.equals("P") == true ) return "6ft - 10ft";
      else if ( s.equals("Q") == true ) return "0ft - 5ft";
      else return "Unknown";
    }

    /**
     * Metric counterpart of decodeDepthFt, using the same letters, so one letter gives matching
     * bands in both: "C" yields "66ft - 70ft" there and "20.1m - 21.3m" here. The metre limits are
     * the foot limits times 0.3048, rounded to one decimal. For example, 66 × 0.3048 = 20.117
     * gives 20.1 and 70 × 0.3048 = 21.336 gives 21.3. Trailing zeros are dropped, as in "3m" for
     * 10 ft (3.048) and "14m" for 46 ft (14.02).
     */
    public static String decodeDepthM( String s )
    {
      if ( s == null ) return "";

      // Any letter added or changed here needs the same change in decodeDepthFt. Otherwise the two
      // views of one code would disagree, or one of them would fall back to "Unknown".
      if ( s.equals("A") == true ) return "23.2m - OVER";     
      else if ( s.equals("B") == true ) return "21.6m - 22.9m";
      else if ( s.equals("C") == true ) return "20.1m - 21.3m";
      else if ( s.equals("D") == true ) return "18.6m - 19.8m";
      else if ( s.equals("E") == true ) return "17.1m - 18.3m";
      else if ( s.equals("F") == true ) return "15.5m - 16.8m";
      else if ( s.equals("G") == true ) return "14m - 15.2m";
      else if ( s.equals("H") == true ) return "12.5m - 13.7m";
      else if ( s.equals("J") == true ) return "11m - 12.2m";
      else if ( s.equals("K") == true ) return "9.4m - 10.7m";
      else if ( s.equals("L") == true ) return "7.9m - 9.1m";
      else if ( s.equals("M") == true ) return "6.4m - 7.6m";
      else if ( s.equals("N") == true ) return "4.9m - 6.1m";
      else if ( s.equals("O") == true ) return "3.4m - 4.6m";
      else if ( s.equals("P") == true ) return "1.8m - 3m";
      else if ( s.equals("Q") == true ) return "0m - 1.5m";
      else return "Unknown";
    }

    /**
     * Maps S, M and L to size words. The letters must match exactly and in upper case, so "s" or
     * "Small" return "Unknown", and null returns "". decodeHarborSize also accepts these three
     * letters with the same words, but only it knows V.
     */
    public static String decodeSize( String s )
    {
      // A null letter returns "" before any equals call, which keeps null distinct from the
      // "Unknown" result for unmatched letters.
      if ( s == null ) return "";

      if ( s.equals("S") == true ) return "Small";
      else if ( s.equals("M") == true ) return "Medium";
      else if ( s.equals("L") == true ) return "Large";
      else return "Unknown";
    }

    /**
     * Only M and L are known, splitting at 500: M means up to and L means over. "S", which
     * decodeSize accepts, returns "Unknown" here.
     */
    public static String decodeMaxSizeVessel( String s )
    {
      if ( s == null ) return "";

      // "M" here means up to 500, while in decodeSize it means Medium, so the same letter decodes
      // differently depending on which field it came from.
      if ( s.equals("M") == true ) return "UP TO 500'";
      else if ( s.equals("L") == true ) return "OVER 500'";
      else return "Unknown";
    }

    /**
     * Looks up a two-letter country code in one long chain of exact, case-sensitive matches. It
     * returns the name for the equal key, "Unknown" for no match and "" for null. The pairs are
     * not ISO 3166 alpha-2: "GM" gives Germany, "SP" gives Spain and "UK" gives the United
     * Kingdom. A caller holding ISO codes therefore gets other names, or "Unknown", for many of
     * them. Each lookup makes one equals call per key until it hits, so keys near the end, such as
     * "ZI", cost the most comparisons.
     */
    public static String decodeCountryCode( String s )
    {
      // The null check must come first because s.equals would throw NullPointerException on a null
      // s.
      if ( s == null ) return "";

      // Keys are listed alphabetically, which helps a reader find an entry but plays no part in
      // matching. If a key were listed twice, only its first entry could ever be reached.
      // Two-letter strings with no entry, such as "AB", give "Unknown".
      if ( s.equals("AA") == true ) return "Aruba";
      else if ( s.equals("AC") == true ) return "Antigua and Barbuda";
      else if ( s.equals("AF") == true ) return "Afghanistan";
      else if ( s.equals("AG") == true ) return "Algeria";
      else if ( s.equals("AJ") == true ) return "Azerbaijan";
      else if ( s.equals("AL") == true ) return "Albania";
      else if ( s.equals("AM") == true ) return "Armenia";
      else if ( s.equals("AN") == true ) return "Andorra";
      else if ( s.equals("AO") == true ) return "Angola";
      else if ( s.equals("AQ") == true ) return "American Samoa";
      else if ( s.equals("AR") == true ) return "Argentina";
      else if ( s.equals("AS") == true ) return "Australia";
      else if ( s.equals("AT") == true ) return "Ashmore and Cartier Islands";
      else if ( s.equals("AU") == true ) return "Austria";
      else if ( s.equals("AV") == true ) return "Anguilla";
      else if ( s.equals("AY") == true ) return "Antarctica";
      else if ( s.equals("BA") == true ) return "Bahrain";
      else if ( s.equals("BB") == true ) return "Barbados";
      else if ( s.equals("BC") == true ) return "Botswana";
      else if ( s.equals("BD") == true ) return "Bermuda";
      else if ( s.equals("BE") == true ) return "Belgium";
      else if ( s.equals("BF") == true ) return "Bahamas, The";
      else if ( s.equals("BG") == true ) return "Bangladesh";
      else if ( s.equals("BH") == true ) return "Belize";
      else if ( s.equals("BK") == true ) return "Bosnia and Herzegovina";
      else if ( s.equals("BL") == true ) return "Bolivia";
      else if ( s.equals("BM") == true ) return "Burma";
      else if ( s.equals("BN") == true ) return "Benin";
      else if ( s.equals("BO") == true ) return "Belarus";
      else if ( s.equals("BP") == true ) return "Solomon Island";
      else if ( s.equals("BQ") == true ) return "Navassa Island";
      else if ( s.equals("BR") == true ) return "Brazil";
      else if ( s.equals("BS") == true ) return "Bassas da India";
      else if ( s.equals("BT") == true ) return "Bhutan";
      else if ( s.equals("BU") == true ) return "Bulgaria";
      else if ( s.equals("BV") == true ) return "Bouvet Island";
      else if ( s.equals("BX") == true ) return "Brunei";
      else if ( s.equals("BY") == true ) return "Burundi";
      else if ( s.equals("CA") == true ) return "Canada";
      else if ( s.equals("CB") == true ) return "Cambodia";
      else if ( s.equals("CD") == true ) return "Chad";
      else if ( s.equals("CE") == true ) return "Sri Lanka";
      else if ( s.equals("CF") == true ) return "Congo";
      else if ( s.equals("CG") == true ) return "Congo (Formerly Zaire)";
      else if ( s.equals("CH") == true ) return "China";
      else if ( s.equals("CI") == true ) return "Chile";
      else if ( s.equals("CJ") == true ) return "Cayman Islands";
      else if ( s.equals("CK") == true ) return "Cocos (Keeling) Islands";
      else if ( s.equals("CM") == true ) return "Cameroon";
      else if ( s.equals("CN") == true ) return "Comoros";
      else if ( s.equals("CO") == true ) return "Colombia";
      else if ( s.equals("CQ") == true ) return "Northern Mariana Islands";
      else if ( s.equals("CR") == true ) return "Coral Sea Islands";
      else if ( s.equals("CS") == true ) return "Costa Rica";
      else if ( s.equals("CT") == true ) return "Central African Republic";
      else if ( s.equals("CU") == true ) return "Cuba";
      else if ( s.equals("CV") == true ) return "Cape Verde";
      else if ( s.equals("CW") == true ) return "Cook Islands";
      else if ( s.equals("CY") == true ) return "Cyprus";
      else if ( s.equals("DA") == true ) return "Denmark";
      else if ( s.equals("DJ") == true ) return "Djibouti";
      else if ( s.equals("DO") == true ) return "Dominica";
      else if ( s.equals("DQ") == true ) return "Jarvis Island";
      else if ( s.equals("DR") == true ) return "Dominican Republic";
      else if ( s.equals("EC") == true ) return "Ecuador";
      else if ( s.equals("EG") == true ) return "Egypt";
      else if ( s.equals("EI") == true ) return "Ireland";
      else if ( s.equals("EK") == true ) return "Equatorial Guinea";
      else if ( s.equals("EN") == true ) return "Estonia";
      else if ( s.equals("ER") == true ) return "Eritrea";
      else if ( s.equals("ES") == true ) return "El Salvador";
      else if ( s.equals("ET") == true ) return "Ethiopia";
      else if ( s.equals("EU") == true ) return "Europa Island";
      else if ( s.equals("EZ") == true ) return "Czech Republic";
      else if ( s.equals("FG") == true ) return "French Guiana";
      else if ( s.equals("FI") == true ) return "Finland";
      else if ( s.equals("FJ") == true ) return "Fiji";
      else if ( s.equals("FK") == true ) return "Falkland Islands (Islas Malvinas)";
      else if ( s.equals("FM") == true ) return "Micronesia, Federated States of";
      else if ( s.equals("FO") == true ) return "Faroe Islands";
      else if ( s.equals("FP") == true ) return "French Polynesia";
      else if ( s.equals("FQ") == true ) return "Baker Island";
      else if ( s.equals("FR") == true ) return "France";
      else if ( s.equals("FS") == true ) return "French Southern and Antarctic Lands";
      else if ( s.equals("GA") == true ) return "Gambia, The";
      else if ( s.equals("GB") == true ) return "Gabon";
      else if ( s.equals("GG") == true ) return "Georgia";
      else if ( s.equals("GH") == true ) return "Ghana";
      else if ( s.equals("GI") == true ) return "Gibraltar";
      else if ( s.equals("GJ") == true ) return "Grenada";
      else if ( s.equals("GK") == true ) return "Guernsey";
      else if ( s.equals("GL") == true ) return "Greenland";
      else if ( s.equals("GM") == true ) return "Germany";
      else if ( s.equals("GO") == true ) return "Glorioso Islands";
      else if ( s.equals("GP") == true ) return "Guadeloupe";
      else if ( s.equals("GQ") == true ) return "Guam";
      else if ( s.equals("GR") == true ) return "Greece";
      else if ( s.equals("GT") == true ) return "Guatemala";
      else if ( s.equals("GV") == true ) return "Guinea";
      else if ( s.equals("GY") == true ) return "Guyana";
      else if ( s.equals("GZ") == true ) return "Gaza Strip";
      else if ( s.equals("HA") == true ) return "Haiti";
      else if ( s.equals("HK") == true ) return "Hong Kong";
      else if ( s.equals("HM") == true ) return "Heard Island and McDonald Islands";
      else if ( s.equals("HO") == true ) return "Honduras";
      else if ( s.equals("HQ") == true ) return "Howland Island";
      else if ( s.equals("HR") == true ) return "Croatia";
      else if ( s.equals("HU") == true ) return "Hungary";
      else if ( s.equals("IC") == true ) return "Iceland";
      else if ( s.equals("ID") == true ) return "Indonesia";
      else if ( s.equals("IM") == true ) return "Man, Isle of";
      else if ( s.equals("IN") == true ) return "India";
      else if ( s.equals("IO") == true ) return "British Indian Ocean Territory";
      else if ( s.equals("IP") == true ) return "Clipperton Island";
      else if ( s.equals("IR") == true ) return "Iran";
      else if ( s.equals("IS") == true ) return "Israel";
      else if ( s.equals("IT") == true ) return "Italy";
      else if ( s.equals("IV") == true ) return "C\ufffdte d'Ivoire";
      else if ( s.equals("IZ") == true ) return "Iraq";
      else if ( s.equals("JA") == true ) return "Japan";
      else if ( s.equals("JE") == true ) return "Jersey";
      else if ( s.equals("JM") == true ) return "Jamaica";
      else if ( s.equals("JN") == true ) return "Jan Mayen";
      else if ( s.equals("JO") == true ) return "Jordan";
      else if ( s.equals("JQ") == true ) return "Johnston Atoll";
      else if ( s.equals("JU") == true ) return "Juan De Nova Island";
      else if ( s.equals("KE") == true ) return "Kenya";
      else if ( s.equals("KG") == true ) return "Kyrgyzstan";
      else if ( s.equals("KN") == true ) return "Korea, North";
      else if ( s.equals("KQ") == true ) return "Kingman Reef";
      else if ( s.equals("KR") == true ) return "Kiribati";
      else if ( s.equals("KS") == true ) return "Korea, South";
      else if ( s.equals("KT") == true ) return "Christmas Island";
      else if ( s.equals("KU") == true ) return "Kuwait";
      else if ( s.equals("KZ") == true ) return "Kazakhstan";
      else if ( s.equals("LA") == true ) return "Laos";
      else if ( s.equals("LE") == true ) return "Lebanon";
      else if ( s.equals("LG") == true ) return "Latvia";
      else if ( s.equals("LH") == true ) return "Lithuania";
      else if ( s.equals("LI") == true ) return "Liberia";
      else if ( s.equals("LO") == true ) return "Slovakia";
      else if ( s.equals("LQ") == true ) return "Palmyra Atoll";
      else if ( s.equals("LS") == true ) return "Liechtenstein";
      else if ( s.equals("LT") == true ) return "Lesotho";
      else if ( s.equals("LU") == true ) return "Luxembourg";
      else if ( s.equals("LY") == true ) return "Libya";
      else if ( s.equals("MA") == true ) return "Madagascar";
      else if ( s.equals("MB") == true ) return "Martinique";
      else if ( s.equals("MC") == true ) return "Macau";
      else if ( s.equals("MD") == true ) return "Moldova";
      else if ( s.equals("MF") == true ) return "Mayotte";
      else if ( s.equals("MG") == true ) return "Mongolia";
      else if ( s.equals("MH") == true ) return "Montserrat";
      else if ( s.equals("MI") == true ) return "Malawi";
      else if ( s.equals("MK") == true ) return "Macedonia, The Former Yugoslav Republic of";
      else if ( s.equals("ML") == true ) return "Mali";
      else if ( s.equals("MN") == true ) return "Monaco";
      else if ( s.equals("MO") == true ) return "Morocco";
      else if ( s.equals("MP") == true ) return "Mauritius";
      else if ( s.equals("MQ") == true ) return "Midway Islands";
      else if ( s.equals("MR") == true ) return "Mauritania";
      else if ( s.equals("MT") == true ) return "Malta";
      else if ( s.equals("MU") == true ) return "Oman";
      else if ( s.equals("MV") == true ) return "Maldives";
      else if ( s.equals("MW") == true ) return "Monten\ufffdgro";
      else if ( s.equals("MX") == true ) return "Mexico";
      else if ( s.equals("MY") == true ) return "Malaysia";
      else if ( s.equals("MZ") == true ) return "Mozambique";
      else if ( s.equals("NC") == true ) return "New Caledonia";
      else if ( s.equals("NE") == true ) return "Niue";
      else if ( s.equals("NF") == true ) return "Norfolk Island";
      else if ( s.equals("NG") == true ) return "Niger";
      else if ( s.equals("NH") == true ) return "Vanuatu";
      else if ( s.equals("NI") == true ) return "Nigeria";
      else if ( s.equals("NL") == true ) return "Netherlands";
      else if ( s.equals("NO") == true ) return "Norway";
      else if ( s.equals("NP") == true ) return "Nepal";
      else if ( s.equals("NR") == true ) return "Nauru";
      else if ( s.equals("NS") == true ) return "Suriname";
      else if ( s.equals("NT") == true ) return "Netherlands Antilles";
      else if ( s.equals("NU") == true ) return "Nicaragua";
      else if ( s.equals("NZ") == true ) return "New Zealand";
      else if ( s.equals("PA") == true ) return "Paraguay";
      else if ( s.equals("PC") == true ) return "Pitcairn Islands";
      else if ( s.equals("PE") == true ) return "Peru";
      else if ( s.equals("PF") == true ) return "Paracel Islands";
      else if ( s.equals("PG") == true ) return "Spratly Islands";
      else if ( s.equals("PK") == true ) return "Pakistan";
      else if ( s.equals("PL") == true ) return "Poland";
      else if ( s.equals("PM") == true ) return "Panama";
      else if ( s.equals("PO") == true ) return "Portugal";
      else if ( s.equals("PP") == true ) return "Papua New Guinea";
      else if ( s.equals("PS") == true ) return "Pulau";
      else if ( s.equals("PU") == true ) return "Guinea-Bissau";
      else if ( s.equals("QA") == true ) return "Qatar";
      else if ( s.equals("RE") == true ) return "Reunion";
      else if ( s.equals("RM") == true ) return "Marshall Islands";
      else if ( s.equals("RO") == true ) return "Romania";
      else if ( s.equals("RP") == true ) return "Philippines";
      else if ( s.equals("RQ") == true ) return "Puerto Rico";
      else if ( s.equals("RS") == true ) return "Russia";
      else if ( s.equals("RW") == true ) return "Rwanda";
      else if ( s.equals("SA") == true ) return "Saudi Arabia";
      else if ( s.equals("SB") == true ) return "Saint Pierre and Miquelon";
      else if ( s.equals("SC") == true ) return "Saint Kitts and Nevis";
      else if ( s.equals("SE") == true ) return "Seychelles";
      else if ( s.equals("SF") == true ) return "South Africa";
      else if ( s.equals("SG") == true ) return "Senegal";
      else if ( s.equals("SH") == true ) return "Saint Helena";
      else if ( s.equals("SI") == true ) return "Slovenia";
      else if ( s.equals("SL") == true ) return "Sierra Leone";
      else if ( s.equals("SM") == true ) return "San Marino";
      else if ( s.equals("SN") == true ) return "Singapore";
      else if ( s.equals("SO") == true ) return "Somalia";
      else if ( s.equals("SP") == true ) return "Spain";
      else if ( s.equals("SR") == true ) return "Serbia";
      else if ( s.equals("ST") == true ) return "St. Lucia";
      else if ( s.equals("SU") == true ) return "Sudan";
      else if ( s.equals("SV") == true ) return "Svalbard";
      else if ( s.equals("SW") == true ) return "Sweden";
      else if ( s.equals("SX") == true ) return "South Georgia and the South Sandwich Islands";
      else if ( s.equals("SY") == true ) return "Syria";
      else if ( s.equals("SZ") == true ) return "Switzerland";
      else if ( s.equals("TC") == true ) return "United Arab Emirates";
      else if ( s.equals("TD") == true ) return "Trinidad and Tobago";
      else if ( s.equals("TE") == true ) return "Tromelin Island";
      else if ( s.equals("TH") == true ) return "Thailand";
      else if ( s.equals("TI") == true ) return "Tajikistan";
      else if ( s.equals("TK") == true ) return "Turks and Caicos Islands";
      else if ( s.equals("TL") == true ) return "Tokelau";
      else if ( s.equals("TN") == true ) return "Tonga";
      else if ( s.equals("TO") == true ) return "Togo";
      else if ( s.equals("TP") == true ) return "Sao Tome and Principe";
      else if ( s.equals("TS") == true ) return "Tunisia";
      else if ( s.equals("TU") == true ) return "Turkey";
      else if ( s.equals("TV") == true ) return "Tuvalu";
      else if ( s.equals("TW") == true ) return "Taiwan";
      else if ( s.equals("TX") == true ) return "Turkmenistan";
      else if ( s.equals("TZ") == true ) return "Tanzania";
      else if ( s.equals("UG") == true ) return "Uganda";
      else if ( s.equals("UK") == true ) return "United Kingdom";
      else if ( s.equals("UP") == true ) return "Ukraine";
      else if ( s.equals("US") == true ) return "United States";
      else if ( s.equals("UV") == true ) return "Burkina Faso";
      else if ( s.equals("UY") == true ) return "Uruguay";
      else if ( s.equals("UZ") == true ) return "Uzbekistan";
      else if ( s.equals("VC") == true ) return "Saint Vincent and the Grenadines";
      else if ( s.equals("VE") == true ) return "Venezuela";
      else if ( s.equals("VI") == true ) return "British Virgin Islands";
      else if ( s.equals("VM") == true ) return "Vietnam";
      else if ( s.equals("VQ") == true ) return "Virgin Islands";
      else if ( s.equals("VT") == true ) return "Holy See";
      else if ( s.equals("WA") == true ) return "Namibia";
      else if ( s.equals("WE") == true ) return "West Bank";
      else if ( s.equals("WF") == true ) return "Wallis and Futuna";
      else if ( s.equals("WI") == true ) return "Western Sahara";
      else if ( s.equals("WQ") == true ) return "Wake Island";
      else if ( s.equals("WS") == true ) return "Samoa";
      else if ( s.equals("WZ") == true ) return "Swaziland";
      else if ( s.equals("YM") == true ) return "Yemen";
      else if ( s.equals("ZA") == true ) return "Zambia";
      else if ( s.equals("ZI") == true ) return "Zimbabwe";
      else return "Unknown";
    }

    /**
     * Maps the harbor size letters L, M, S and V to Large through Very Small. Other strings give
     * "Unknown" and null gives "". The branches run largest first, but each key is an exact match,
     * so that order has no effect on results.
     */
    public static String decodeHarborSize( String s )
    {
      if ( s == null ) return "";

      // Only V is unique to harbor size; L, M and S return the same words that decodeSize gives.
      if ( s.equals("L") == true ) return "Large";
      else if ( s.equals("M") == true ) return "Medium";
      else if ( s.equals("S") == true ) return "Small";
      else if ( s.equals("V") == true ) return "Very Small";
      else return "Unknown";
    }

    /**
     * Maps two-letter harbor types. The first letter groups the setting (C for coastal, R for
     * river), and the second gives the form: N for natural, B for breakwater or basin depending on
     * the setting, and T for tide gate. LC, OR and TH stand alone. Matching is exact, so "cn" or
     * "C N" give "Unknown".
     */
    public static String decodeHarborType( String s )
    {
      // s.equals below would throw on a null argument, so null is answered with "" here first.
      if ( s == null ) return "";

      // Some of these strings are also keys in decodeCountryCode with a different meaning ("CN" is
      // Comoros and "TH" is Thailand there). Each value must therefore go to the decoder for its
      // own field.
      if ( s.equals("CN") == true ) return "Coastal Natural";
      else if ( s.equals("CB") == true ) return "Coastal Breakwater";
      else if ( s.equals("CT") == true ) return "Coastal Tide Gate";
      else if ( s.equals("RN") == true ) return "River Natural";
      else if ( s.equals("RB") == true ) return "River Basin";
      else if ( s.equals("RT") == true ) return "River Tide Gate";
      else if ( s.equals("LC") == true ) return "Lake or Canal";
      else if ( s.equals("OR") == true ) return "Open Roadstead";
      else if ( s.equals("TH") == true ) return "Typhoon Harbor";
      else return "Unknown";
    }

    /**
     * Maps a numeric region code, passed as a String, to a region name. Because comparison is on
     * text, "010" or " 10" do not match "10". An int converted with String.valueOf has no leading
     * zeros and matches directly; for example, 6585 becomes "6585" and returns "UNITED STATES E
     * COAST". Several codes share a name, such as "57740", "57815" and "57855", which all give
     * "CHINA", so a name does not identify a single code.
     */
    public static String decodeRegion( String s )
    {
      // A null code returns "" and never reaches the numeric keys, so it cannot be confused with a
      // listed or unlisted number.
      if ( s == null ) return "";
  
      // The chain starts with codes from 51760 upward, then restarts at 10, so it is not in
      // numeric order overall. Order does not change results because each branch is an exact
      // match, but a new key must not repeat an existing one or it would never be reached. Names
      // are returned exactly as written, including the doubled spaces in some of them, so any
      // comparison on the result must use the same text.
      if ( s.equals("51760") == true ) return "INDONESIA";
      else if ( s.equals("51970") == true ) return "SULAWESI";
      else if ( s.equals("52370") == true ) return "KEPULAUAN SULA";
      else if ( s.equals("52400") == true ) return "KEPULAUAN SANGIHE";
      else if ( s.equals("52470") == true ) return "KEPULAUAN TALAUD";
      else if ( s.equals("52500") == true ) return "PULAU TERNATE";
      else if ( s.equals("52520") == true ) return "PULAU BATCAN";
      else if ( s.equals("52530") == true ) return "KEPULAUAN OBI";
      else if ( s.equals("52540") == true ) return "HALMAHERA";
      else if ( s.equals("52620") == true ) return "MOROTAI";
      else if ( s.equals("52650") == true ) return "SERAM";
      else if ( s.equals("52735") == true ) return "BURU";
      else if ( s.equals("52770") == true ) return "KEPULAUAN BANDA";
      else if ( s.equals("52790") == true ) return "KEPULAUAN KAI";
      else if ( s.equals("52820") == true ) return "KEPULAUAN ARU";
      else if ( s.equals("52850") == true ) return "KEPULAUAN TANIMBAR";
      else if ( s.equals("52900") == true ) return "NEW GUINEA WEST COAST";
      else if ( s.equals("53135") == true ) return "PAPUA NEW GUINEA";
      else if ( s.equals("53140") == true ) return "NEW GUINEA SE COAST";
      else if ( s.equals("53210") == true ) return "NEW GUINEA NE COAST";
      else if ( s.equals("53290") == true ) return "AUSTRALIA";
      else if ( s.equals("54700") == true ) return "TASMANIA";
      else if ( s.equals("54990") == true ) return "NEW ZEALAND N ISLAND";
      else if ( s.equals("55260") == true ) return "NEW ZEALAND S ISLAND";
      else if ( s.equals("55460") == true ) return "CHATHAM ISLAND";
      else if ( s.equals("55490") == true ) return "NORFOLK ISLAND";
      else if ( s.equals("55510") == true ) return "FIJI";
      else if ( s.equals("55575") == true ) return "TONGA";
      else if ( s.equals("55585") == true ) return "TONGA";
      else if ( s.equals("55615") == true ) return "TUVALU";
      else if ( s.equals("55619") == true ) return "WALLIS AND FUTUNA";
      else if ( s.equals("55620") == true ) return "ILES DE HORNE";
      else if ( s.equals("55640") == true ) return "ILES WALLIS";
      else if ( s.equals("55660") == true ) return "SAMOA ISLANDS";
      else if ( s.equals("55665") == true ) return "SAMOA";
      else if ( s.equals("55675") == true ) return "AMERICAN SAMOA";
      else if ( s.equals("55685") == true ) return "NIUE";
      else if ( s.equals("55700") == true ) return "COOK ISLANDS";
      else if ( s.equals("55755") == true ) return "FRENCH POLYNESIA";
      else if ( s.equals("55765") == true ) return "SOCIETY ISLANDS";
      else if ( s.equals("55845") == true ) return "ILES AUSTRALES";
      else if ( s.equals("55855") == true ) return "RAPA ISLAND";
      else if ( s.equals("55860") == true ) return "ILES TUAMOTU";
      else if ( s.equals("56000") == true ) return "ILES MARQUISES";
      else if ( s.equals("56016") == true ) return "PITCAIRN ISLANDS";
      else if ( s.equals("56019") == true ) return "KIRIBATI";
      else if ( s.equals("56020") == true ) return "PHOENIX ISLANDS";
      else if ( s.equals("56030") == true ) return "CHRISTMAS ATOLL";
      else if ( s.equals("56037") == true ) return "FANNING ISLAND";
      else if ( s.equals("56045") == true ) return "UNITED STATES";
      else if ( s.equals("56050") == true ) return "HAWAIIAN ISLANDS";
      else if ( s.equals("56324") == true ) return "JOHNSTON ATOLL";
      else if ( s.equals("56327") == true ) return "MIDWAY ISLANDS";
      else if ( s.equals("56329") == true ) return "WAKE ISLAND";
      else if ( s.equals("56340") == true ) return "MARSHALL ISLANDS";
      else if ( s.equals("56425") == true ) return "KIRIBATI";
      else if ( s.equals("56430") == true ) return "GILBERT ISLANDS";
      else if ( s.equals("56470") == true ) return "OCEAN ISLAND";
      else if ( s.equals("56495") == true ) return "NAURU";
      else if ( s.equals("56515") == true ) return "NORTHERN MARIANA IS";
      else if ( s.equals("56545") == true ) return "GUAM";
      else if ( s.equals("56555") == true ) return "FEDERATED STATES OF MICRONESIA";
      else if ( s.equals("56560") == true ) return "CAROLINE ISLANDS";
      else if ( s.equals("56695") == true ) return "PAPUA NEW GUINEA";
      else if ( s.equals("56700") == true ) return "BISMARCK ARCHIPELAGO";
      else if ( s.equals("56940") == true ) return "SOLOMON ISLANDS";
      else if ( s.equals("57140") == true ) return "SANTA CRUZ ISLANDS";
      else if ( s.equals("57160") == true ) return "VANUATU";
      else if ( s.equals("57260") == true ) return "NEW CALEDONIA";
      else if ( s.equals("57400") == true ) return "MALAYSIA";
      else if ( s.equals("57431") == true ) return "THAILAND";
      else if ( s.equals("57478") == true ) return "CAMBODIA";
      else if ( s.equals("57510") == true ) return "VIETNAM";
      else if ( s.equals("57740") == true ) return "CHINA";
      else if ( s.equals("57805") == true ) return "MACAO";
      else if ( s.equals("57815") == true ) return "CHINA";
      else if ( s.equals("57835") == true ) return "HONG KONG";
      else if ( s.equals("57855") == true ) return "CHINA";
      else if ( s.equals("57880") == true ) return "TAIWAN";
      else if ( s.equals("57940") == true ) return "PENG HU LIFH TAO";
      else if ( s.equals("57960") == true ) return "PHILIPPINE ISLANDS";
      else if ( s.equals("59850") == true ) return "CHINA CONTINUED";
      else if ( s.equals("60270") == true ) return "NORTH KOREA";
      else if ( s.equals("60315") == true ) return "SOUTH KOREA";
      else if ( s.equals("60438") == true ) return "NORTH KOREA CONTINUED";
      else if ( s.equals("60530") == true ) return "RUSSIA";
      else if ( s.equals("60840") == true ) return "SAKHALIN";
      else if ( s.equals("61070") == true ) return "KURIL ISLANDS";
      else if ( s.equals("61100") == true ) return "JAPAN";
      else if ( s.equals("62470") == true ) return "NANSEI SHOTO";
      else if ( s.equals("62530") == true ) return "RUSSIA";
      else if ( s.equals("63060") == true ) return "ANTARCTICA";
      else if ( s.equals("10") == true ) return "GREENLAND   EAST COAST";
      else if ( s.equals("60") == true ) return "ICELAND  WEST COAST";
      else if ( s.equals("200") == true ) return "ICELAND  NORTH COAST";
      else if ( s.equals("360") == true ) return "ICELAND  EAST COAST";
      else if ( s.equals("490") == true ) return "ICELAND  SOUTH COAST";
      else if ( s.equals("540") == true ) return "GREENLAND EAST COAST";
      else if ( s.equals("545") == true ) return "GREENLAND  WEST COAST";
      else if ( s.equals("1005") == true ) return "CANADA EAST COAST";
      else if ( s.equals("1010") == true ) return "BAFFIN ISLAND";
      else if ( s.equals("1070") == true ) return "HUDSON BAY";
      else if ( s.equals("1160") == true ) return "HUDSON STRAIT";
      else if ( s.equals("1230") == true ) return "LABRADOR";
      else if ( s.equals("1410") == true ) return "NEWFOUNDLAND  E COAST";
      else if ( s.equals("1680") == true ) return "NEWFOUNDLAND S COAST";
      else if ( s.equals("1740") == true ) return "ILE ST PIERRE";
      else if ( s.equals("1760") == true ) return "ILE MIQUELON";
      else if ( s.equals("1780") == true ) return "NEWFOUNDLAND CONT.";
      else if ( s.equals("1800") == true ) return "NEWFOUNDLAND  W COAST";
      else if ( s.equals("1870") == true ) return "GULF OF ST LAWRENCE";
      else if ( s.equals("1871") == true ) return "NORTH SIDE";
      else if ( s.equals("1910") == true ) return "ANTICOSTI ISLAND";
      else if ( s.equals("1930") == true ) return "CANADA ST LAWRENCE R";
      else if ( s.equals("2270") == true ) return "OTTAWA RIVER";
      else if ( s.equals("2545") == true ) return "CANADA ST LAWRENCE R";
      else if ( s.equals("2750") == true ) return "US ST LAWRENCE R";
      else if ( s.equals("2820") == true ) return "CANADA LAKE ONTARIO";
      else if ( s.equals("3120") == true ) return "US LAKE ONTARIO";
      else if ( s.equals("3240") == true ) return "CANADA LAKE ERIE";
      else if ( s.equals("3400") == true ) return "US LAKE ERIE";
      else if ( s.equals("3640") == true ) return "CANADA LAKE HURON";
      else if ( s.equals("4300") == true ) return "US LAKE HURON";
      else if ( s.equals("4570") == true ) return "US LAKE MICHIGAN";
      else if ( s.equals("5120") == true ) return "CANADA LAKE SUPERIOR";
      else if ( s.equals("5230") == true ) return "US LAKE SUPERIOR";
      else if ( s.equals("5500") == true ) return "GULF OF ST LAWRENCE";
      else if ( s.equals("5501") == true ) return "SOUTH SIDE";
      else if ( s.equals("5555") == true ) return "NEW BRUNSWICK";
      else if ( s.equals("5685") == true ) return "MAGDALEN ISLANDS";
      else if ( s.equals("5705") == true ) return "PRINCE EDWARD ISLAND";
      else if ( s.equals("5775") == true ) return "NOVA SCOTIA";
      else if ( s.equals("5860") == true ) return "CAPE BRETON ISLAND";
      else if ( s.equals("6070") == true ) return "NOVA SCOTIA CONT";
      else if ( s.equals("6585") == true ) return "UNITED STATES E COAST";
      else if ( s.equals("8650") == true ) return "US GULF COAST";
      else if ( s.equals("9350") == true ) return "MEXICO EAST COAST";
      else if ( s.equals("9580") == true ) return "BELIZE";
      else if ( s.equals("9600") == true ) return "GUATEMALA EAST COAST";
      else if ( s.equals("9630") == true ) return "HONDURAS EAST COAST";
      else if ( s.equals("9705") == true ) return "ISLA DE GUANAJA";
      else if ( s.equals("9740") == true ) return "NICARAGUA EAST COAST";
      else if ( s.equals("9800") == true ) return "COSTA RICA E COAST";
      else if ( s.equals("9820") == true ) return "PANAMA EAST COAST";
      else if ( s.equals("9930") == true ) return "BERMUDA ISLANDS";
      else if ( s.equals("9970") == true ) return "WEST INDIES";
      else if ( s.equals("9980") == true ) return "BAHAMA ISLANDS";
      else if ( s.equals("10016") == true ) return "TURKS AND CAICOS IS";
      else if ( s.equals("10030") == true ) return "CUBA NORTH COAST";
      else if ( s.equals("10310") == true ) return "CUBA SOUTH COAST";
      else if ( s.equals("10575") == true ) return "CAYMAN ISLANDS";
      else if ( s.equals("10590") == true ) return "JAMAICA NORTH COAST";
      else if ( s.equals("10730") == true ) return "JAMAICA SOUTH COAST";
      else if ( s.equals("10810") == true ) return "HAITI";
      else if ( s.equals("10950") == true ) return "DOMINICAN REPUBLIC";
      else if ( s.equals("11080") == true ) return "PUERTO RICO";
      else if ( s.equals("11302") == true ) return "VIRGIN ISLANDS";
      else if ( s.equals("11305") == true ) return "ST THOMAS";
      else if ( s.equals("11315") == true ) return "ST JOHN";
      else if ( s.equals("11325") == true ) return "ST CROIX";
      else if ( s.equals("11345") == true ) return "TORTOLA ISLAND";
      else if ( s.equals("11355") == true ) return "ST MARTIN";
      else if ( s.equals("11375") == true ) return "ST BARTHELEMY";
      else if ( s.equals("11382") == true ) return "NETHERLANDS ANTILLES";
      else if ( s.equals("11385") == true ) return "SAINT EUSTATIUS";
      else if ( s.equals("11392") == true ) return "SAINT KITTS AND NEVIS";
      else if ( s.equals("11415") == true ) return "MONTSERRAT";
      else if ( s.equals("11426") == true ) return "ANTIGUA AND BARBUDA";
      else if ( s.equals("11445") == true ) return "GUADELOUPE";
      else if ( s.equals("11486") == true ) return "MAIE GALANTE";
      else if ( s.equals("11505") == true ) return "ILES DES SAINTES";
      else if ( s.equals("11515") == true ) return "DOMINICA";
      else if ( s.equals("11535") == true ) return "MARTINIQUE";
      else if ( s.equals("11615") == true ) return "SAINT LUCIA";
      else if ( s.equals("11636") == true ) return "ST VINCENT GRENADINES";
      else if ( s.equals("11637") == true ) return "SAINT VINCENT";
      else if ( s.equals("11665") == true ) return "GRENADA";
      else if ( s.equals("11675") == true ) return "BARBADOS";
      else if ( s.equals("11692") == true ) return "TRINIDAD AND TOBAGO";
      else if ( s.equals("11695") == true ) return "TOBAGO";
      else if ( s.equals("11705") == true ) return "TRINIDAD";
      else if ( s.equals("11773") == true ) return "NETHERLANDS ANTILLES";
      else if ( s.equals("11775") == true ) return "BONAIRE";
      else if ( s.equals("11785") == true ) return "CURACAO";
      else if ( s.equals("11825") == true ) return "ARUBA";
      else if ( s.equals("11860") == true ) return "COLOMBIA NORTH COAST";
      else if ( s.equals("11950") == true ) return "VENEZUELA";
      else if ( s.equals("12350") == true ) return "GUYANA";
      else if ( s.equals("12395") == true ) return "SURINAME";
      else if ( s.equals("12440") == true ) return "FRENCH GUIANA";
      else if ( s.equals("12470") == true ) return "BRAZIL NE COAST";
      else if ( s.equals("12565") == true ) return "PERU AMAZON RIVER";
      else if ( s.equals("12575") == true ) return "BRAZIL NE COAST CONT";
      else if ( s.equals("12700") == true ) return "BRAZIL SE COAST";
      else if ( s.equals("13090") == true ) return "URUGUAY";
      else if ( s.equals("13190") == true ) return "PARAGUAY";
      else if ( s.equals("13310") == true ) return "ARGENTINA";
      else if ( s.equals("13990") == true ) return "FALKLAND ISLANDS";
      else if ( s.equals("14010") == true ) return "SOUTH GEORGIA";
      else if ( s.equals("14070") == true ) return "CHILE";
      else if ( s.equals("14830") == true ) return "PERU";
      else if ( s.equals("15240") == true ) return "ECUADOR";
      else if ( s.equals("15340") == true ) return "ARCHIPIELAGO DE COLON";
      else if ( s.equals("15350") == true ) return "COLOMBIA WEST COAST";
      else if ( s.equals("15380") == true ) return "PANAMA WEST COAST";
      else if ( s.equals("15470") == true ) return "COSTA RICA WEST COAST";
      else if ( s.equals("15520") == true ) return "NICARAGUA WEST COAST";
      else if ( s.equals("15560") == true ) return "HONDURAS WEST COAST";
      else if ( s.equals("15590") == true ) return "EL SALVADOR";
      else if ( s.equals("15650") == true ) return "GUATEMALA WEST COAST";
      else if ( s.equals("15700") == true ) return "MEXICO WEST COAST";
      else if ( s.equals("16000") == true ) return "UNITED STATES W COAST";
      else if ( s.equals("18080") == true ) return "CANADA WEST COAST";
      else if ( s.equals("19070") == true ) return "UNITED STATES";
      else if ( s.equals("19080") == true ) return "ALASKA";
      else if ( s.equals("20095") == true ) return "ALEUTIAN ISLANDS";
      else if ( s.equals("20185") == true ) return "ALASKA CONTINUED";
      else if ( s.equals("20490") == true ) return "CANADA NORTH COAST";
      else if ( s.equals("20540") == true ) return "SVALBARD";
      else if ( s.equals("20620") == true ) return "NORWAY";
      else if ( s.equals("23860") == true ) return "SWEDEN";
      else if ( s.equals("24735") == true ) return "OLAND";
      else if ( s.equals("24806") == true ) return "GOTLAND";
      else if ( s.equals("24975") == true ) return "SWEDEN CONT";
      else if ( s.equals("27380") == true ) return "FINLAND";
      else if ( s.equals("28250") == true ) return "RUSSIA";
      else if ( s.equals("28420") == true ) return "ESTONIA";
      else if ( s.equals("28600") == true ) return "LATVIA";
      else if ( s.equals("28650") == true ) return "LITHUANIA";
      else if ( s.equals("28670") == true ) return "RUSSIA";
      else if ( s.equals("28700") == true ) return "POLAND";
      else if ( s.equals("28826") == true ) return "GERMANY";
      else if ( s.equals("29010") == true ) return "DENMARK";
      else if ( s.equals("29020") == true ) return "BORNHOLM";
      else if ( s.equals("29150") == true ) return "SJAELLAND";
      else if ( s.equals("29570") == true ) return "FALSTER";
      else if ( s.equals("29650") == true ) return "LOLLAND";
      else if ( s.equals("29730") == true ) return "LANGELAND";
      else if ( s.equals("29780") == true ) return "AERO";
      else if ( s.equals("29820") == true ) return "FYN";
      else if ( s.equals("29970") == true ) return "SAMSO";
      else if ( s.equals("30020") == true ) return "JYLLAND";
      else if ( s.equals("30650") == true ) return "GERMANY";
      else if ( s.equals("30980") == true ) return "NETHERLANDS";
      else if ( s.equals("31240") == true ) return "BELGIUM";
      else if ( s.equals("31325") == true ) return "UNITED KINGDOM";
      else if ( s.equals("31330") == true ) return "ENGLAND EAST COAST";
      else if ( s.equals("31870") == true ) return "SCOTLAND EAST COAST";
      else if ( s.equals("32390") == true ) return "ORKNEY ISLANDS";
      else if ( s.equals("32510") == true ) return "SHETLAND ISLANDS";
      else if ( s.equals("32660") == true ) return "FAROE ISLANDS";
      else if ( s.equals("32755") == true ) return "UNITED KINGDOM CONT";
      else if ( s.equals("32760") == true ) return "SCOTLAND NORTH COAST";
      else if ( s.equals("32790") == true ) return "SCOTLAND WEST COAST";
      else if ( s.equals("33580") == true ) return "ISLE OF MAN";
      else if ( s.equals("33630") == true ) return "NORTHERN IRELAND";
      else if ( s.equals("33840") == true ) return "IRELAND";
      else if ( s.equals("34580") == true ) return "ENGLAND WEST COAST";
      else if ( s.equals("34710") == true ) return "WALES";
      else if ( s.equals("35030") == true ) return "ENGLAND SW COAST";
      else if ( s.equals("35220") == true ) return "ENGLAND SOUTH COAST";
      else if ( s.equals("35720") == true ) return "FRANCE NW COAST";
      else if ( s.equals("35970") == true ) return "CHANNEL ISLANDS";
      else if ( s.equals("36060") == true ) return "FRANCE NW COAST CONT";
      else if ( s.equals("36450") == true ) return "FRANCE WEST COAST";
      else if ( s.equals("37270") == true ) return "SPAIN N COAST";
      else if ( s.equals("37930") == true ) return "PORTUGAL";
      else if ( s.equals("38060") == true ) return "ACORES";
      else if ( s.equals("38120") == true ) return "ARQUIPELAGO DA MADEIRA";
      else if ( s.equals("38135") == true ) return "SPAIN";
      else if ( s.equals("38140") == true ) return "ISLAS CANARIAS";
      else if ( s.equals("38200") == true ) return "SPAIN SW COAST";
      else if ( s.equals("38320") == true ) return "GIBRALTAR";
      else if ( s.equals("38340") == true ) return "SPAIN SE COAST";
      else if ( s.equals("38600") == true ) return "ISLAS BALEARES";
      else if ( s.equals("38710") == true ) return "FRANCE SOUTH COAST";
      else if ( s.equals("39020") == true ) return "MONACO";
      else if ( s.equals("39030") == true ) return "FRANCE CONTINUED";
      else if ( s.equals("39040") == true ) return "CORSE";
      else if ( s.equals("39125") == true ) return "ITALY";
      else if ( s.equals("39130") == true ) return "SARDEGNA";
      else if ( s.equals("39330") == true ) return "ITALY WEST COAST";
      else if ( s.equals("39620") == true ) return "ELBA";
      else if ( s.equals("39730") == true ) return "ITALY WEST COAST CONT";
      else if ( s.equals("40090") == true ) return "SICILIA";
      else if ( s.equals("40290") == true ) return "ISOLE EOLIE";
      else if ( s.equals("40320") == true ) return "MALTA";
      else if ( s.equals("40345") == true ) return "ITALY";
      else if ( s.equals("40350") == true ) return "ISOLA DI PANTELLERIA";
      else if ( s.equals("40370") == true ) return "ISOLA DI LAMPEDUSA";
      else if ( s.equals("40390") == true ) return "ITALY EAST COAST";
      else if ( s.equals("40850") == true ) return "SLOVENIA";
      else if ( s.equals("40877") == true ) return "CROATIA";
      else if ( s.equals("41305") == true ) return "KASTELANSKI ZALIV";
      else if ( s.equals("41560") == true ) return "MONTENEGRO *";
      else if ( s.equals("41650") == true ) return "ALBANIA";
      else if ( s.equals("41710") == true ) return "GREECE WEST COAST";
      else if ( s.equals("42010") == true ) return "GREECE EAST COAST";
      else if ( s.equals("42640") == true ) return "AEGEAN ISLANDS";
      else if ( s.equals("42870") == true ) return "KIKLADHES";
      else if ( s.equals("43080") == true ) return "KRITI";
      else if ( s.equals("43180") == true ) return "DHODHEKANISOS";
      else if ( s.equals("43325") == true ) return "TURKEY EUROPE";
      else if ( s.equals("43460") == true ) return "BULGARIA";
      else if ( s.equals("43540") == true ) return "ROMANIA";
      else if ( s.equals("43620") == true ) return "UKRAINE";
      else if ( s.equals("44030") == true ) return "RUSSIA";
      else if ( s.equals("44275") == true ) return "GEORGIA";
      else if ( s.equals("44360") == true ) return "TURKEY ASIA";
      else if ( s.equals("44890") == true ) return "CYPRUS";
      else if ( s.equals("45000") == true ) return "SYRIA";
      else if ( s.equals("45020") == true ) return "LEBANON";
      else if ( s.equals("45060") == true ) return "ISRAEL";
      else if ( s.equals("45120") == true ) return "EGYPT MEDITERRANEAN";
      else if ( s.equals("45200") == true ) return "LIBYA";
      else if ( s.equals("45360") == true ) return "TUNISIA";
      else if ( s.equals("45470") == true ) return "ALGERIA";
      else if ( s.equals("45690") == true ) return "SPANISH MOROCCO";
      else if ( s.equals("45750") == true ) return "MOROCCO";
      else if ( s.equals("45805") == true ) return "WESTERN SAHARA";
      else if ( s.equals("45810") == true ) return "MAURITANIA";
      else if ( s.equals("45817") == true ) return "SENEGAL";
      else if ( s.equals("45823") == true ) return "GAMBIA";
      else if ( s.equals("45833") == true ) return "GUINEA BISSAU";
      else if ( s.equals("45842") == true ) return "GUINEA";
      else if ( s.equals("45860") == true ) return "SIERRA LEONE";
      else if ( s.equals("45869") == true ) return "CAPE VERDE";
      else if ( s.equals("45920") == true ) return "LIBERIA";
      else if ( s.equals("45960") == true ) return "COTE D'IVOIRE";
      else if ( s.equals("46010") == true ) return "GHANA";
      else if ( s.equals("46080") == true ) return "TOGO";
      else if ( s.equals("46100") == true ) return "BENIN";
      else if ( s.equals("46120") == true ) return "NIGERIA";
      else if ( s.equals("46250") == true ) return "CAMEROON";
      else if ( s.equals("46300") == true ) return "EQUATORIAL GUINEA";
      else if ( s.equals("46310") == true ) return "MACIAS NGUEMA BIYOGO";
      else if ( s.equals("46370") == true ) return "SAO TOME";
      else if ( s.equals("46410") == true ) return "GABON";
      else if ( s.equals("46455") == true ) return "CONGO (BRAZZAVILLE)";
      else if ( s.equals("46478") == true ) return "ANGOLA";
      else if ( s.equals("46500") == true ) return "CONGO (KINSHASA)";
      else if ( s.equals("46540") == true ) return "ANGOLA";
      else if ( s.equals("46635") == true ) return "NAMIBIA";
      else if ( s.equals("46655") == true ) return "ST HELENA";
      else if ( s.equals("46660") == true ) return "ASCENSION";
      else if ( s.equals("46700") == true ) return "TRISTAN ISLAND";
      else if ( s.equals("46715") == true ) return "SOUTH AFRICA";
      else if ( s.equals("46725") == true ) return "SOUTH AFRICA";
      else if ( s.equals("46860") == true ) return "MOZAMBIQUE";
      else if ( s.equals("46965") == true ) return "TANZANIA";
      else if ( s.equals("47090") == true ) return "KENYA";
      else if ( s.equals("47120") == true ) return "SOMALIA";
      else if ( s.equals("47210") == true ) return "SEYCHELLES";
      else if ( s.equals("47295") == true ) return "COMOROS";
      else if ( s.equals("47350") == true ) return "MADAGASCAR";
      else if ( s.equals("47670") == true ) return "REUNION";
      else if ( s.equals("47710") == true ) return "MAURITIUS";
      else if ( s.equals("47740") == true ) return "RODRIGUES";
      else if ( s.equals("47755") == true ) return "BRITISH IND OCEAN TER";
      else if ( s.equals("47760") == true ) return "CHAGOS ARCHIPELAGO";
      else if ( s.equals("47810") == true ) return "SOMALIA";
      else if ( s.equals("47840") == true ) return "DJIBOUTI";
      else if ( s.equals("47870") == true ) return "ETHIOPIA";
      else if ( s.equals("47910") == true ) return "SUDAN";
      else if ( s.equals("47950") == true ) return "EGYPT RED SEA";
      else if ( s.equals("48075") == true ) return "ISRAEL";
      else if ( s.equals("48080") == true ) return "JORDAN";
      else if ( s.equals("48100") == true ) return "SAUDI ARABIA";
      else if ( s.equals("48143") == true ) return "YEMEN ADEN";
      else if ( s.equals("48195") == true ) return "YEMEN SANAA";
      else if ( s.equals("48225") == true ) return "OMAN";
      else if ( s.equals("48260") == true ) return "UNITED ARAB EMIRATES";
      else if ( s.equals("48285") == true ) return "QATAR";
      else if ( s.equals("48305") == true ) return "BAHRAIN";
      else if ( s.equals("48330") == true ) return "SAUDI ARABIA CONTINUED";
      else if ( s.equals("48350") == true ) return "KUWAIT";
      else if ( s.equals("48375") == true ) return "IRAQ";
      else if ( s.equals("48410") == true ) return "IRAN";
      else if ( s.equals("48580") == true ) return "PAKISTAN";
      else if ( s.equals("48610") == true ) return "INDIA WEST COAST";
      else if ( s.equals("49190") == true ) return "MALDIVE ISLANDS";
      else if ( s.equals("49210") == true ) return "SRI LANKA";
      else if ( s.equals("49310") == true ) return "INDIA EAST COAST";
      else if ( s.equals("49570") == true ) return "BANGLADESH";
      else if ( s.equals("49610") == true ) return "BURMA";
      else if ( s.equals("49705") == true ) return "INDIA";
      else if ( s.equals("49710") == true ) return "ANDAMAN ISLANDS";
      else if ( s.equals("49730") == true ) return "NICOBAR ISLANDS";
      else if ( s.equals("49760") == true ) return "THAILAND";
      else if ( s.equals("49820") == true ) return "MALAYSIA";
      else if ( s.equals("49990") == true ) return "SINGAPORE";
      else if ( s.equals("50020") == true ) return "INDONESIA";
      else if ( s.equals("50515") == true ) return "SUMATERA";
      else if ( s.equals("50840") == true ) return "KEPULAUAN BATU";
      else if ( s.equals("50855") == true ) return "PULAU NIAS";
      else if ( s.equals("50880") == true ) return "COCOS ISLANDS";
      else if ( s.equals("50900") == true ) return "CHRISTMAS ISLAND";
      else if ( s.equals("50915") == true ) return "INDONESIA";
      else if ( s.equals("50920") == true ) return "JAWA";
      else if ( s.equals("51250") == true ) return "LESSER SUNDA ISLANDS";
      else if ( s.equals("51380") == true ) return "TIMOR";
      else if ( s.equals("51460") == true ) return "KEPULAUAN TAMBELAN";
      else if ( s.equals("51480") == true ) return "KEPULAUAN ANAMBAS";
      else if ( s.equals("51510") == true ) return "KEPULAUAN NATUNA";
      else if ( s.equals("51540") == true ) return "KEPULAUAN NATUNA BESA";
      else if ( s.equals("51548") == true ) return "MALAYSIA";
      else if ( s.equals("51550") == true ) return "SARAWAK";
      else if ( s.equals("51610") == true ) return "BRUNEI";
      else if ( s.equals("51647") == true ) return "MALAYSIA";
      else if ( s.equals("51650") == true ) return "SABAH";
      else return "Unknown";
    }

    /**
     * Maps the shelter grades E, G, F and P to Excellent through Poor, and N to None. "None" is a
     * real grade meaning no shelter, distinct from both "" for null and "Unknown" for an unmatched
     * letter.
     */
    public static String decodeShelter( String s )
    {
      if ( s == null ) return "";

      
      // Grades are checked from best to worst, then N. Lowercase letters or others such as "X"
      // return "Unknown".
      if ( s.equals("E") == true ) return "Excellent";
      else if ( s.equals("G") == true ) return "Good";
      else if ( s.equals("F") == true ) return "Fair";
      else if ( s.equals("P") == true ) return "Poor";
      else if ( s.equals("N") == true ) return "None";
      else return "Unknown";
    }

    /**
     * Maps repair capability: letters A to D run from Major down to Emergency Only, and N means
     * none. The letters follow that ranking, but the method only compares text and does no
     * ordering itself.
     */
    public static String decodeRepairsCode( String s )
    {
      if ( s == null ) return "";

      // A to D and N are the only recognised letters. "E", lowercase letters and multi-letter
      // strings like "AB" return "Unknown", and null has already returned "".
      if ( s.equals("A") == true ) return "Major";
      else if ( s.equals("B") == true ) return "Moderate";
      else if ( s.equals("C") == true ) return "Limited";
      else if ( s.equals("D") == true ) return "Emergency Only";
      else if ( s.equals("N") == true ) return "None";
      else return "Unknown";
    }




}
