/*
 * Maps identity codes and enum constants to display strings and checks strings against the eight
 * identity names. The int codes follow a different order from IdentityEnum, so an enum ordinal
 * cannot be used as a code: UNDEFINED is ordinal 0 but code 7, and PENDING is ordinal 1 but code
 * 0.
 */
package com.norteria.athena.constants;

public class IdentityConstants
{
	public static final String UNDEFINED = "Undefined";
	public static final String PENDING = "Pending";
	public static final String UNKNOWN = "Unknown";
	public static final String ASSUMED_FRIEND = "Assumed Friend";
	public static final String FRIEND = "Friend";
	public static final String NEUTRAL = "Neutral";
	public static final String SUSPECT = "Suspect";
	public static final String HOSTILE = "Hostile";
	
	public static final int MSCT_ID_PENDING = 0;
	public static final int MSCT_ID_UNKNOWN = 1;
	public static final int MSCT_ID_ASSUMED_FRIEND = 2;
	public static final int MSCT_ID_FRIEND = 3;
	public static final int MSCT_ID_NEUTRAL = 4;
	public static final int MSCT_ID_SUSPECT = 5;
	public static final int MSCT_ID_HOSTILE = 6;
	public static final int MSCT_ID_UNDEFINED = 7;
    /**
     * These are aliases rather than new codes, so getIdentityFromInt(MSCT_ID_JOKER) returns
     * "Suspect" and MSCT_ID_FAKER gives "Hostile".
     */
    public static final int MSCT_ID_JOKER = MSCT_ID_SUSPECT;
    public static final int MSCT_ID_FAKER = MSCT_ID_HOSTILE;
	
	public enum IdentityEnum
	{
		UNDEFINED,
		PENDING,
		UNKNOWN,
		ASSUMED_FRIEND,
		FRIEND,
		NEUTRAL,
		SUSPECT,
		HOSTILE
	};

	public static String getIdentityFromInt(int category)
	{
		switch (category)
		{
			case MSCT_ID_PENDING:
				return PENDING;
			case MSCT_ID_UNKNOWN:
				return UNKNOWN;
			case MSCT_ID_ASSUMED_FRIEND:
				return ASSUMED_FRIEND;
			case MSCT_ID_FRIEND:
				return FRIEND;
			case MSCT_ID_NEUTRAL:
				return NEUTRAL;
			case MSCT_ID_SUSPECT:
				return SUSPECT;
			case MSCT_ID_HOSTILE:
				return HOSTILE;
			case MSCT_ID_UNDEFINED:	
				return UNDEFINED;
			// Any code outside 0 to 7, such as 8 or -1, is reported as Pending, the same string as
			// code 0.
			default:
				return PENDING;
		}
	}
	
	public static String getStringFromEnum(IdentityEnum identityType)
	{
		// Throws NullPointerException for a null argument; every constant has its own case, so the
		// null default is not reached.
		switch (identityType)
		{
			case UNDEFINED:
				return UNDEFINED;
			case PENDING:
				return PENDING;
			case UNKNOWN:
				return UNKNOWN;
			case ASSUMED_FRIEND:
				return ASSUMED_FRIEND;
			case FRIEND:
				return FRIEND;
			case NEUTRAL:
				return NEUTRAL;
			case SUSPECT:
				return SUSPECT;
			case HOSTILE:
				return HOSTILE;
			default:
				return null;
		}
	}
	
	public static boolean isValidIdentity(String identity)
	{
		boolean retValue = false;
		// Case-sensitive exact match against all eight names; null input throws
		// NullPointerException.
		if(identity.equals(UNDEFINED) ||
		   identity.equals(PENDING) ||
		   identity.equals(UNKNOWN) ||
		   identity.equals(ASSUMED_FRIEND) ||
		   identity.equals(FRIEND) ||
		   identity.equals(NEUTRAL) ||
		   identity.equals(SUSPECT) ||
		   identity.equals(HOSTILE))
		{
			retValue = true;
		}
		
		return retValue;
	}
}
