/*
 * Names integer source type codes as constants on an interface. The codes have gaps: 5, 8, 11, 12,
 * 14 and 17 have no name here, so the values cannot be treated as a dense range.
 */
package com.norteria.athena.constants;

public interface SourceTypes
{
  public static final int SourceTypeUnknown = 0;
  public static final int SourceTypeRadar = 1;
  public static final int SourceTypeAIS = 2;
  public static final int SourceTypeTTLBeacon = 3;
  public static final int SourceTypeImage = 4;
  public static final int SourceTypeGRTAssessment = 6;
  public static final int SourceTypeNOAD = 7;
  public static final int SourceTypeOTG = 9;
  public static final int SourceTypeXML = 10;
  public static final int SourceTypeUnitrac = 13;
  public static final int SourceTypeOilstock = 15;
  public static final int SourceTypeXMLRadar = 16;
  public static final int SourceTypeDiver = 18;
  public static final int SourceTypeCompassCom = 19;
}
