/*
 * Checks the two enums nested in XMLRadarInterfaceTypes: lookup by integer code through
 * valueOf(int), lookup by display text through valueOfStr, and toString, which writes the
 * underscores in constant names as spaces. Text and codes that match nothing, including null and
 * codes past the last constant, resolve to ILLEGAL rather than throwing.
 */
package com.norteria.athena.constants;

import static org.junit.Assert.assertEquals;

import com.norteria.athena.constants.XMLRadarInterfaceTypes.AffiliationType;
import com.norteria.athena.constants.XMLRadarInterfaceTypes.DetectionEventType;

import org.junit.Test;

public class XMLRadarInterfaceTypesTest {

    @Test
    public void detectionEventsByTextAndCode() {
        assertEquals(DetectionEventType.Personnel, DetectionEventType.valueOf(1));
        assertEquals(DetectionEventType.Door_Forced, DetectionEventType.valueOfStr("Door Forced"));
        // Underscores in the constant name become spaces in the text, while a name without one is
        // returned unchanged.
        assertEquals("Door Forced", DetectionEventType.Door_Forced.toString());
        assertEquals("Walker", DetectionEventType.Walker.toString());
    }

    @Test
    public void spacedNamesRoundTripThroughText() {
        // Every constant, ILLEGAL included, must come back from its own text, so toString and
        // valueOfStr have to stay inverses of each other.
        for (DetectionEventType type : DetectionEventType.values()) {
            assertEquals(type, DetectionEventType.valueOfStr(type.toString()));
        }
        assertEquals("Nerve Agent", DetectionEventType.Nerve_Agent.toString());
        for (AffiliationType type : AffiliationType.values()) {
            assertEquals(type, AffiliationType.valueOfStr(type.toString()));
        }
    }

    @Test
    public void affiliationsByTextAndCode() {
        assertEquals(AffiliationType.Hostile, AffiliationType.valueOf(1));
        assertEquals(AffiliationType.Assumed_Friend, AffiliationType.valueOfStr("Assumed Friend"));
        assertEquals("Assumed Friend", AffiliationType.Assumed_Friend.toString());
    }

    @Test
    public void unknownTextAndCodesGiveIllegal() {
        assertEquals(DetectionEventType.ILLEGAL, DetectionEventType.valueOfStr("Spaceship"));
        assertEquals(DetectionEventType.ILLEGAL, DetectionEventType.valueOf(-1));
        // A code equal to values().length is one past the last ordinal, and it still gives
        // ILLEGAL.
        assertEquals(DetectionEventType.ILLEGAL, DetectionEventType.valueOf(DetectionEventType.values().length));
        assertEquals(AffiliationType.ILLEGAL, AffiliationType.valueOfStr(null));
        assertEquals(AffiliationType.ILLEGAL, AffiliationType.valueOf(13));
    }
}
