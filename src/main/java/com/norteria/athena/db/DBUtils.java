package com.norteria.athena.db;

import com.norteria.athena.utils.AviationFormulary;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;

public class DBUtils {
	private static final Logger logger = Logger.getLogger(DBUtils.class);

	/**
	 * Get string formated for sql statement
	 * @return the object as sql value string.
	 */
	public static String GetSqlValue(Object obj) {
		// A null argument becomes the bare SQL keyword NULL, unquoted.
		String ret = "NULL"; // Null String

		if (obj != null) { // Not a Null String
			// Does object require quotes?
			if (obj.getClass() == String.class) {
				// Embedded quotes are doubled so the literal stays intact
				ret = "'" + obj.toString().replace("'", "''") + "'";
			} else {
				// No quotes
				ret = obj.toString();
			}
		}
		
		return ret;
	}
	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as an integer
	 * @return the integer or null
	 */
	public static Integer GetInteger(ResultSet resultSet, String column) {
		Integer integerObj = null;
		
		try {
			// getInt returns 0 for SQL NULL, so wasNull() must be checked right after the read to
			// tell NULL from a real 0. On SQLException the error is logged and null is returned,
			// so callers cannot tell a failure from NULL.
			integerObj = new Integer(resultSet.getInt(column));
			if ( resultSet.wasNull() ) {
				integerObj = null;
			}
			
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return integerObj;
	}
	
	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a string
	 * @return the string or null
	 */
	public static String GetString(ResultSet resultSet, String column) {
		String stringObj = null;
		
		try {
			stringObj =  resultSet.getString(column);
		}catch ( SQLException e ) {
			logger.info("Could not read column:" + column);
			logger.error(e, e);
		}
		return stringObj;
	}
	
	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a string
	 * @param trim true if trailing spaces are to be removed
	 * @return the string or null
	 */
	public static String GetString(ResultSet resultSet, String column, boolean trim) {
		String stringObj = null;
		
		try {
			stringObj =  resultSet.getString(column);
			
			if ( trim && stringObj != null ) {
				stringObj = stringObj.trim();
			}
		}catch ( SQLException e ) {
			logger.error(e, e);
		}
		return stringObj;
	}
	
	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Long
	 * @return the Long or null
	 */
	public static Long GetLong(ResultSet resultSet, String column) {
		Long longObj = null;
		
		try {
			// Same pattern as GetInteger: 0 from getLong is ambiguous until wasNull() is checked,
			// and a failed read also yields null.
			longObj = new Long(resultSet.getLong(column));
			if ( resultSet.wasNull() ) {
				longObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return longObj;
	}
	
	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Double
	 * @return the Double or null
	 */
	public static Double GetDouble(ResultSet resultSet, String column) {
		Double doubleObj = null;
		
		try {
			// getDouble returns 0.0 for NULL; wasNull() turns that into null.
			doubleObj = new Double(resultSet.getDouble(column));
			if ( resultSet.wasNull() ) {
				doubleObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return doubleObj;
	}

	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Float
	 * @return the Float or null
	 */
	public static Float GetFloat(ResultSet resultSet, String column) {
		Float floatObj = null;
		
		try {
			// getFloat returns 0.0f for NULL; wasNull() turns that into null.
			floatObj = new Float(resultSet.getFloat(column));
			if ( resultSet.wasNull() ) {
				floatObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return floatObj;
	}

	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Boolean
	 * @return the Boolean or null
	 */
	public static Boolean GetBoolean(ResultSet resultSet, String column) {
		Boolean booleanObj = null;
		
		try {
			// getBoolean returns false for NULL; wasNull() turns that into null rather than false.
			booleanObj = new Boolean(resultSet.getBoolean(column));
			if ( resultSet.wasNull() ) {
				booleanObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return booleanObj;
	}

	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	// Oracle Spatial (SDO_GEOMETRY) Objects
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * SDO_GEOMETRY for WGS84 datum
	 */
	public static final int SRID_WGS_84 = 8307;
	
	/**
	 * Create a SDO_POINT.
	 * @param srid Geometry ID see: TB_SPATIAL_REF_SYS table
	 * @param latitude 
	 * @param longitude
	 * @return Oracle SDO_GEOMETRY as a SQL string
	 */
	public static String GetSdoPoint(int srid, double latitude, double longitude) {
		// Emits longitude before latitude, so the point is x=longitude, y=latitude. For example,
		// lat 40.5 and lon -75.2 give SDO_POINT_TYPE(-75.2,40.5,NULL).
		StringBuffer buffer = new StringBuffer(128);
		
		// type 2001: Point
		buffer.append("SDO_GEOMETRY(2001,");
		buffer.append(Integer.toString(srid));
		buffer.append(",SDO_POINT_TYPE(");
		buffer.append(Double.toString(longitude));
		buffer.append(",");
		buffer.append(Double.toString(latitude));
		buffer.append(",NULL),NULL,NULL)");
		
		return buffer.toString();
	}

	/**
	 * Create a SDO_CIRCLE.
	 * @param srid Geometry ID see: TB_SPATIAL_REF_SYS table
	 * @param p1x (latitude for WGS-84)
	 * @param p1y (longitude for WGS-84)
	 * @param p2x (latitude for WGS-84)
	 * @param p2y (longitude for WGS-84)
	 * @param p3x (latitude for WGS-84)
	 * @param p3y (longitude for WGS-84)
	 * @return Oracle SDO_GEOMETRY as a SQL string
	 */
	public static String GetSdoCircle(int srid, double p1x, double p1y, double p2x, double p2y, double p3x, double p3y) {
		// The three points are written in the order given, as three points on the circle's edge
		// (element interpretation 4). Nothing here checks that they are distinct or not collinear.
		StringBuffer buffer = new StringBuffer(128);
		
		// type 2003: Polygon
		buffer.append("SDO_GEOMETRY(2003,");
		buffer.append(Integer.toString(srid));
		buffer.append(",NULL,SDO_ELEM_INFO_ARRAY(1,1003,4),SDO_ORDINATE_ARRAY(");
		buffer.append(Double.toString(p1x)); buffer.append(","); buffer.append(Double.toString(p1y)); buffer.append(",");
		buffer.append(Double.toString(p2x)); buffer.append(","); buffer.append(Double.toString(p2y)); buffer.append(",");
		buffer.append(Double.toString(p3x)); buffer.append(","); buffer.append(Double.toString(p3y));
		buffer.append("))");
		
		return buffer.toString();
	}
	
	/**
	 * Create a SDO_LINESTRING from an array of latitudes and longitudes.
	 * @param srid Geometry ID see: TB_SPATIAL_REF_SYS table
	 * @param lat latitudes
	 * @param lon longitudes
	 * @return Oracle SDO_GEOMETRY as a SQL string
	 */
	public static String GetSdoLineString(int srid, double[] lat, double[] lon) {
		// Needs matching array lengths and at least two points; otherwise the result is null.
		// Lengths are read before any check, so a null array throws. Each point is written lon
		// then lat (x, y), as in GetSdoPoint, in the array's own order.
		String out = new String();
		
		int latSize = lat.length;
		int lonSize = lon.length;
		if (latSize != lonSize || latSize <= 1) {
			out = null;
		} else {
			// type 2002: LineString
			out += "SDO_GEOMETRY(2002,";
			out += Integer.toString(srid);
			out += ",NULL,SDO_ELEM_INFO_ARRAY(1,2,1),SDO_ORDINATE_ARRAY(";
			out += Double.toString(lon[0]) + ",";
			out += Double.toString(lat[0]);
			for (int i = 1; i < lat.length; i++) {
				out += ",";
				out += Double.toString(lon[i]);
				out += ",";
				out += Double.toString(lat[i]);
			}
			out += "))";
		}
		
		return out;
	}
	
	/**
	 * Create a SDO_LINESTRING from an array of latitudes and longitudes.
	 * @param srid Geometry ID see: TB_SPATIAL_REF_SYS table
	 * @param latlon latitudes and longitudes
	 * @return Oracle SDO_GEOMETRY as a SQL string
	 */
	public static String GetSdoLineString(int srid, double[] latlon) {
		// Takes interleaved ordinates as given. Two points (four values) or more are required,
		// otherwise the result is null. An odd count is passed through unchanged.
		String out = new String();

		if (latlon.length < 4) {
			out = null;
		} else {
			// type 2002: LineString
			out += "SDO_GEOMETRY(2002,";
			out += Integer.toString(srid);
			out += ",NULL,SDO_ELEM_INFO_ARRAY(1,2,1),SDO_ORDINATE_ARRAY(";
			out += Double.toString(latlon[0]);
			for (int i = 1; i < latlon.length; i++) {
				out += ",";
				out += Double.toString(latlon[i]);
			}
			out += "))";
		}
		
		return out;
	}
	
	/**
	 * Create a SDO_POLYGON.
	 * @param srid Geometry ID see: TB_SPATIAL_REF_SYS table
	 * @param x (latitude for WGS-84)
	 * @param y (longitude for WGS-84)
	 * @return Oracle SDO_GEOMETRY as a SQL string
	 */
	public static String GetSdoPolygon(int srid, double[] x, double[] y) {
		// y must be at least as long as x. An empty x throws when the ring is closed on x[0].
		StringBuffer buffer = new StringBuffer(128);

		// type 2003: Polygon
		buffer.append("SDO_GEOMETRY(2003,");
		buffer.append(Integer.toString(srid));
		buffer.append(",NULL,SDO_ELEM_INFO_ARRAY(1,1003,1),SDO_ORDINATE_ARRAY(");
		for (int index = 0; index < x.length; index++) {
			buffer.append(Double.toString(x[index]));
			buffer.append(",");
			buffer.append(Double.toString(y[index]));
			buffer.append(",");
		}
		// Close the ring with the first point
		buffer.append(Double.toString(x[0]));
		buffer.append(",");
		buffer.append(Double.toString(y[0]));
		buffer.append("))");
		
		return buffer.toString();
	}

	/**
	 * Returns a new array holding ordinates followed by append; neither input is modified.
	 */
	public static double[] AppendOrdinates(double[] ordinates, double[] append) {
		double [] ret = new double[ordinates.length+append.length];
		
		for ( int index = 0; index < ordinates.length; index++ ) {
			ret[index] = ordinates[index];
		}
		
		for ( int index = 0; index < append.length; index++ ) {
			ret[index + ordinates.length] = append[index];
		}
		
		return ret;
	}
	
	/**
	 * Create latitude/longitude points for a circle
	 * @param latDeg
	 * @param lonDeg
	 * @param radiusNM
	 * @param numSegmentsCircle
	 * @return
	 */
	public static double[] createCircleOrdinates(double latDeg, double lonDeg, double radiusNM, int numSegmentsCircle) {
		// The result holds segments+1 points, i.e. (segments+1)*2 doubles. For example, 36
		// segments give 74 values, the last pair repeating the first. Zero segments gives a
		// 2-element array that is never filled, because the loop does not run.
		int segments = numSegmentsCircle;
				
		double [] ordinates;
		
		// Each segment has a pair of values lat/lon at the end points + 1
		ordinates = new double[(segments + 1)*2];
		
		for ( int i = 0; i < segments; i++ ) {
			double course;
			double radiusRad;

			// Courses step downward from 360. For example, 4 segments give 360, 270, 180, 90, so
			// points run counterclockwise starting due north.
			course = 360.0 - 360.0 * i / segments;
			logger.debug("Course: " + course);

			// The radius does not change per segment, so this conversion gives the same value
			// every pass.
			radiusRad = AviationFormulary.RadiansFromNm(radiusNM);
			
			// get the lat/lon for the position
			double [] location = AviationFormulary.LocationDeg(latDeg, lonDeg, radiusRad, course);

			// stuff point into results in (x,y) order. Longitude is x, latitude is y.
			ordinates[2*i + 0] = location[1];
			ordinates[2*i + 1] = location[0];  
		}
		
		// Close off the polygon by connecting
		// last point to first point. Reuse values.
		ordinates[2*segments + 0] = ordinates[0];
		ordinates[2*segments + 1] = ordinates[1];
		
		return ordinates;
	}
	
	/**
	 * Create latitude/longitude points for an ellipse
	 * @param latDeg
	 * @param lonDeg
	 * @param radiusANm
	 * @param radiusBNm
	 * @param orientationDeg
	 * @param numSegmentsCircle
	 * @return
	 */
	public static double[] createEllipseOrdinates(double latDeg, double lonDeg, double radiusANm, double radiusBNm, double orientationDeg, int numSegmentsCircle) {
		int segments = numSegmentsCircle;
				
		double [] ordinates;
		
		// Each segment has a pair of values lat/lon at the end points + 1
		ordinates = new double[(segments + 1)*2];
		
		for ( int i = 0; i < segments; i++ ) {
			double course;
			double radiusRad;

			// Same counterclockwise stepping as the circle: 4 segments give 360, 270, 180, 90.
			course = 360.0 - 360.0 * i / segments;
						
			double radiusA = radiusANm;
			double radiusB = radiusBNm;
			// Converts a compass course (clockwise from north) to a math angle (counterclockwise
			// from east), so A lies along east-west and B along north-south before rotation.
			double courseRadians = Math.toRadians(90 - course);
			
			// Polar radius of an ellipse: r = ab / sqrt((b cos t)^2 + (a sin t)^2). With A=10 and
			// B=5, course 0 gives t=90 and r=5; course 90 gives t=0 and r=10.
			double radiusNm = (radiusA*radiusB) / Math.sqrt(radiusB*Math.cos(courseRadians)*radiusB*Math.cos(courseRadians) + radiusA*Math.sin(courseRadians)*radiusA*Math.sin(courseRadians));
			radiusRad = AviationFormulary.RadiansFromNm(radiusNm);
		    
			logger.debug("Course: " + course + "RadiusNm: " + radiusNm);
		    
			// get the lat/lon for the position
			double [] location = AviationFormulary.LocationDeg(latDeg, lonDeg, radiusRad, course + orientationDeg);

			// stuff point into results in (x,y) order. Longitude is x, latitude is y.
			ordinates[2*i + 0] = location[1];
			ordinates[2*i + 1] = location[0];  
		}
		
		// Close off the polygon by connecting
		// last point to first point. Reuse values.
		ordinates[2*segments + 0] = ordinates[0];
		ordinates[2*segments + 1] = ordinates[1];
		
		return ordinates;
	}

	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	// Time / Date Objects
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	/**
	 * Get a time value from a column name. 
	 * @param resultSet the results of a Query
	 * @param column column name / label as a String
	 * @return the value as an object or null if the column is invalid.
	 */
	public static Date getTime(ResultSet resultSet, String column) {
		Date dateObj = null;
		try {
			// getLong returns 0 for NULL; wasNull() turns that into null.
			long result = resultSet.getLong(column);
			dateObj = new Date(result);
			if ( resultSet.wasNull() ) {
				dateObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		return dateObj;
	}

	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Date
	 * @return the Date or null
	 */
	static public Date GetDate(ResultSet resultSet, String column ) {
		
		Date dateObj = null;
		java.sql.Date sqlDateObj = null;
		
		try {
			
			sqlDateObj = resultSet.getDate(column);
			// The result is converted to a plain java.util.Date holding the same millisecond
			// value.
			if ( sqlDateObj != null ) {
				dateObj = new Date(sqlDateObj.getTime());
			}
			if ( resultSet.wasNull() ) {
				dateObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		} 
		
		return dateObj;
	}

	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a Timestamp
	 * @return a Date of the Timestamp or null
	 */
	static public Date GetTimestamp(ResultSet resultSet, String column ) {
		
		Date dateObj = null;
		Timestamp sqlTsObj = null;
		
		try {
			
			sqlTsObj = resultSet.getTimestamp(column);
			// Only the millisecond value is kept; sub-millisecond nanos of the Timestamp are
			// dropped.
			if ( sqlTsObj != null ) {
				dateObj = new Date(sqlTsObj.getTime());
			}
			if ( resultSet.wasNull() ) {
				dateObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return dateObj;
	}

	/**
	 *  byte object handling
	 */
	public static Byte GetByte(ResultSet resultSet, String column) {
		Byte byteObj = null;
		
		try {
			// getByte returns 0 for NULL; wasNull() turns that into null.
			byteObj = new Byte(resultSet.getByte(column));
			if ( resultSet.wasNull() ) {
				byteObj = null;
			}
		} catch (SQLException e) {
			logger.error(e, e);
		}
		
		return byteObj;
	}

	/**
	 * 
	 * @param resultSet the results of a query
	 * @param column the column name to retrieve as a UUID
	 * @return the UUID or null
	 */
	public static UUID GetUuid(ResultSet resultSet, String column) {
		UUID uuid = null;
		
		// A read failure is already logged inside GetString and yields null. Text that is not a
		// UUID is logged and also yields null.
		String uuidStr = GetString(resultSet, column);
		try {
			if (uuidStr != null) {
				uuid = UUID.fromString(uuidStr);
			}
		} catch (IllegalArgumentException e) {
			logger.error(e, e);
		}
		
		return uuid;
	}

}
