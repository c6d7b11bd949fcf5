/*
 * Turns a numeric track type code into its display string; codes 0 to 15 each have a name, and
 * anything else falls back to Other.
 */
package com.norteria.athena.constants;

public class TrackTypeConstants
{
	public static final String OTHER = "Other";
	public static final String OWNSHIP = "Ownship";
	public static final String SITE = "Site";
	public static final String SPECIAL_POINT = "Special Point";
	public static final String ECM = "ECM";
	public static final String ESM = "ESM";
	public static final String IMAGE = "Image";
	public static final String TBM = "TBM";				// Ballistic missile
	public static final String LOST = "Lost";
	public static final String SIMULATED = "Simulated";
	public static final String TRAINING = "Training";
	public static final String MANUAL = "Manual";
	public static final String RADAR = "Radar";
	public static final String TENTATIVE = "Tentative";
	public static final String COMPOSITE = "Composite";
	public static final String BACKLINK = "Backlink";
	
	public static String getTrackTypeFromInt(int type)
	{
		String retString;
		// The case numbers follow the declaration order of the constants above, so 7 gives "TBM"
		// and 15 gives "Backlink"; reordering the fields does not change this mapping, only
		// editing the cases does.
		switch (type)
		{
		case 0:
			retString = OTHER;
			break;
		case 1:
			retString = OWNSHIP;
			break;
		case 2:
			retString = SITE;
			break;
		case 3:
			retString = SPECIAL_POINT;
			break;
		case 4:
			retString = ECM;
			break;
		case 5:
			retString = ESM;
			break;
		case 6:
			retString = IMAGE;
			break;
		case 7:
			retString = TBM;
			break;
		case 8:
			retString = LOST;
			break;
		case 9:
			retString = SIMULATED;
			break;
		case 10:
			retString = TRAINING;
			break;
		case 11:
			retString = MANUAL;
			break;
		case 12:
			retString = RADAR;
			break;
		case 13:
			retString = TENTATIVE;
			break;
		case 14:
			retString = COMPOSITE;
			break;
		case 15:
			retString = BACKLINK;
			break;
		default:
			// Unmapped codes such as 16 or -1 give "Other", the same string as code 0, so the
			// result cannot tell them apart.
			retString = OTHER;
			break;
		}
		
		return retString;
	}
}
