/*
 * Converts category codes and enum constants to display strings, and checks whether a string is
 * one of the five named categories; the codes, the enum and the strings line up only through these
 * switch statements.
 */
package com.norteria.athena.constants;

public class CategoryConstants
{
	public static final String AIR = "Air";
	public static final String LAND = "Land";
	public static final String SURFACE = "Surface";
	public static final String SUBSURFACE = "Subsurface";
	public static final String SPACE = "Space";
	public static final String UNKNOWN = "Unknown";
	
    public static final int MSCT_CATEGORY_AIR = 0;
	public static final int MSCT_CATEGORY_LAND = 1;
	public static final int MSCT_CATEGORY_SURFACE = 2;
	public static final int MSCT_CATEGORY_SUBSURFACE = 3;
	public static final int MSCT_CATEGORY_SPACE = 4;
	public static final int MSCT_CATEGORY_UNKNOWN = 2;
	
	/**
	 * Ordinals match the codes above, AIR 0 through SPACE 4, and there is no unknown constant.
	 */
	public enum CategoryEnum
	{
		AIR,
		LAND,
		SURFACE,
		SUBSURFACE,
		SPACE
	};
	
	public static String getCategoryFromInt(int category)
	{	
		switch (category)
		{
			case MSCT_CATEGORY_AIR:
				return AIR;
			case MSCT_CATEGORY_LAND:
				return LAND;
			case MSCT_CATEGORY_SURFACE:
				return SURFACE;
			case MSCT_CATEGORY_SUBSURFACE:
				return SUBSURFACE;
			case MSCT_CATEGORY_SPACE:
				return SPACE;
			default:
				// Unknown values map to Surface
				return SURFACE;
		}
	}
	
	public static String getStringFromEnum(CategoryEnum catType)
	{	
		// A null argument throws NullPointerException at the switch; none of the five constants
		// reaches the null default.
		switch (catType)
		{
			case AIR:
				return AIR;
			case LAND:
				return LAND;
			case SURFACE:
				return SURFACE;
			case SUBSURFACE:
				return SUBSURFACE;
			case SPACE:
				return SPACE;
			default:
				return null;
		}
	}
	
	public static boolean isValidCategory(String category)
	{
		boolean retValue = false;
		// Exact, case-sensitive match: "Unknown" and "air" both give false, and a null argument
		// throws NullPointerException.
		if(category.equals(AIR) ||
		   category.equals(LAND) ||
		   category.equals(SPACE) ||
		   category.equals(SUBSURFACE) ||
		   category.equals(SURFACE))
		{
			retValue = true;
		}
		
		return retValue;
	}
}
