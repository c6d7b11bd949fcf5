/*
 * Checks AISDecoding's lookups from AIS numeric fields and port-record codes to display text, its
 * ETA formatting, and its cleanup of padded AIS strings. Numeric decoders return an empty string
 * for numbers outside their tables. Port-code decoders return an empty string for null and
 * "Unknown" for codes they do not list.
 */
package com.norteria.athena.utils.ais;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AISDecodingTest {

    @Test
    public void numericCodes() {
        assertEquals("GPS", AISDecoding.DecodePositionDevice(1));
        assertEquals("Not used", AISDecoding.DecodePositionDevice(12));
        assertEquals("Moored", AISDecoding.DecodeNavStatus(5));
        assertEquals("Reserved for future amendment of navigational status for ships carrying DG, HS or MP, "
                + "or IMO hazard or pollutant category A (WIG)", AISDecoding.DecodeNavStatus(10));
        assertEquals("Reserved for future use", AISDecoding.DecodeNavStatus(13));
        assertEquals("High", AISDecoding.DecodePosAccuracy(1));
    }

    @Test
    public void typeAndCargoCombinesClassAndCategory() {
        // 52 maps to a single name. 72 joins the ship class for 7 with hazard category B for 2
        // using " : ". 70 gives only the class, 14 only the category, and 38 and 0 give nothing.
        assertEquals("Tug", AISDecoding.DecodeTypeAndCargo(52));
        assertEquals("Cargo ship : Carrying DG, HS, or MP, IMO hazard or pollutant category B", AISDecoding.DecodeTypeAndCargo(72));
        assertEquals("Cargo ship", AISDecoding.DecodeTypeAndCargo(70));
        assertEquals("Carrying DG, HS, or MP, IMO hazard or pollutant category D", AISDecoding.DecodeTypeAndCargo(14));
        assertEquals("", AISDecoding.DecodeTypeAndCargo(38));
        assertEquals("", AISDecoding.DecodeTypeAndCargo(0));
    }

    @Test
    public void unlistedNumbersGiveEmptyText() {
        // Each value lies just outside what its decoder lists: 16 above the devices, -1 below the
        // statuses and 2 above the accuracy values.
        assertEquals("", AISDecoding.DecodePositionDevice(16));
        assertEquals("", AISDecoding.DecodeNavStatus(-1));
        assertEquals("", AISDecoding.DecodePosAccuracy(2));
        assertEquals("", AISDecoding.DecodeTypeAndCargo(-1));
    }

    @Test
    public void portCodes() {
        assertEquals("76ft - OVER", AISDecoding.decodeDepthFt("A"));
        assertEquals("0m - 1.5m", AISDecoding.decodeDepthM("Q"));
        assertEquals("Medium", AISDecoding.decodeSize("M"));
        assertEquals("OVER 500'", AISDecoding.decodeMaxSizeVessel("L"));
        assertEquals("Afghanistan", AISDecoding.decodeCountryCode("AF"));
        assertEquals("Zimbabwe", AISDecoding.decodeCountryCode("ZI"));
        assertEquals("Very Small", AISDecoding.decodeHarborSize("V"));
        assertEquals("Coastal Natural", AISDecoding.decodeHarborType("CN"));
        assertEquals("INDONESIA", AISDecoding.decodeRegion("51760"));
        assertEquals("None", AISDecoding.decodeShelter("N"));
        assertEquals("Emergency Only", AISDecoding.decodeRepairsCode("D"));
    }

    @Test
    public void missingAndUnlistedCodes() {
        // A null code gives an empty string, unlike a present but unlisted code. Matching is
        // exact, so lower-case "af" and " E" with its leading space give "Unknown".
        assertEquals("", AISDecoding.decodeCountryCode(null));
        assertEquals("", AISDecoding.decodeRegion(null));
        assertEquals("Unknown", AISDecoding.decodeCountryCode("af"));
        assertEquals("Unknown", AISDecoding.decodeMaxSizeVessel("S"));
        assertEquals("Unknown", AISDecoding.decodeDepthFt("I"));
        assertEquals("Unknown", AISDecoding.decodeRegion("060"));
        assertEquals("Unknown", AISDecoding.decodeShelter(" E"));
    }

    @Test
    public void etaAndPaddedText() {
        AISDecoding decoding = new AISDecoding();
        // The output is month/day hour:minute with only the minute padded to two digits, so 3, 7,
        // 9, 5 gives "3/7 9:05".
        assertEquals("3/7 9:05", decoding.formatETA(3, 7, 9, 5));
        assertEquals("12/25 14:30", decoding.formatETA(12, 25, 14, 30));
        // Trailing '@' padding is removed first and surrounding spaces after: " AB  @@" ends as
        // "AB". In "AB@@  " the spaces hide the '@', which remains, and null gives an empty
        // string.
        assertEquals("NAME", decoding.declutterAISString("NAME@@@"));
        assertEquals("AB", decoding.declutterAISString(" AB  @@"));
        assertEquals("AB@@", decoding.declutterAISString("AB@@  "));
        assertEquals("", decoding.declutterAISString(null));
    }
}
