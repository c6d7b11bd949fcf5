/*
 * Defines two enums, for detection event and affiliation values, each with lookups by text and by
 * ordinal that return ILLEGAL instead of throwing. Constants with underscores override toString to
 * show spaces, and valueOfStr turns spaces back into underscores, so toString text round-trips:
 * "Access Denied" becomes Access_Denied and prints as "Access Denied" again.
 */
package com.norteria.athena.constants;

public final class XMLRadarInterfaceTypes {

    public enum DetectionEventType {
        /**
         * ZeroType fills ordinal 0, so valueOf(1) gives Personnel; ILLEGAL sits at ordinal 7, so
         * valueOf(7) and a failed lookup return the same constant.
         */
        ZeroType,
        
        Personnel,
        TrackedVehicle,
        WheeledVehicle,
        ShellSpoil,
        Unknown,
        Clutter,
        ILLEGAL,    
        
        Access_Denied {
            @Override
            public String toString() {
                return "Access Denied";
            }
        },
        Acoustic,
        Aircraft,
        Attack,
        Authorization_Failure {
            @Override
            public String toString() {
                return "Authorization Failure";
            }
        },
        Biological_Agent {
            @Override
            public String toString() {
                return "Biological Agent";
            }
        },
        Blister_Agent {
            @Override
            public String toString() {
                return "Blister Agent";
            }
        },
        Blood_Agent {
            @Override
            public String toString() {
                return "Blood Agent";
            }
        },
        Chemical_Agent {
            @Override
            public String toString() {
                return "Chemical Agent";
            }
        },
        Crawler,
        Door_Forced {
            @Override
            public String toString() {
                return "Door Forced";
            }
        },
        Duress,
        Emergency,
        Explosive,
        Explosion,
        Fault,
        Fire,
        HeavyVehicle,
        IED,
        Impact,
        Intrusion,
        Launch,
        LightVehicle,
        Mortar,
        Motion,
        Nerve_Agent {
            @Override
            public String toString() {
                return "Nerve Agent";
            }
        },
        Other,
        Passback,
        PointOfImpact, 
        PointOfOrigin,
        Radiation,
        Rocket,
        Runner,
        Seismic,
        Tailgate,
        Tamper,
        Thermal,
        Timeout,
        Vehicle,
        Visual,
        Walker;

        // Spaces in the key map to underscores in the constant names; unmatched keys give ILLEGAL
        public static DetectionEventType valueOfStr(final String key) {
            // Case-sensitive: "personnel" gives ILLEGAL; a null key throws NullPointerException on
            // replace, which the catch also turns into ILLEGAL.
            try {
                return valueOf(key.replace(' ', '_'));
            } catch (final Exception e) {
                return ILLEGAL;
            }
        }

        /**
         * Overloads the built-in valueOf(String); an index below 0 or at least values().length
         * throws ArrayIndexOutOfBoundsException, which is caught here to give ILLEGAL.
         */
        public static DetectionEventType valueOf(final int ordinal) {
            try {
                return values()[ordinal];
            } catch (final Exception e) {
                return ILLEGAL;
            }
        }
    }
    
    public enum AffiliationType {
        /**
         * Ordinals run from ZeroType at 0 through Assumed_Friend at 10 and Pending at 11 to
         * ILLEGAL at 12, so valueOf(12) also returns ILLEGAL.
         */
        ZeroType,
        
        Hostile,
        Neutral,
        Friendly,
        Unknown,
        Joker,
        Faker,
        Suspect,
        None,
        Undefined,
        
        /**
         * name() still returns "Assumed_Friend"; only toString gives the spaced form, which
         * valueOfStr accepts.
         */
        Assumed_Friend
        {
            @Override
            public String toString()
            {
                return "Assumed Friend";
            }
        },
        
        Pending,
        
        ILLEGAL;
        
        // Spaces in the key map to underscores in the constant names; unmatched keys give ILLEGAL
        public static AffiliationType valueOfStr(final String key) {
            try {
                return valueOf(key.replace(' ', '_'));
            } catch (final Exception e) {
                return ILLEGAL;
            }
        }

        public static AffiliationType valueOf(final int ordinal) {
            // Bounds are handled as in the detection lookup: valueOf(13) or valueOf(-1) falls into
            // the catch and yields ILLEGAL.
            try {
                return values()[ordinal];
            } catch (final Exception e) {
                return ILLEGAL;
            }
        }
        
    }
}
