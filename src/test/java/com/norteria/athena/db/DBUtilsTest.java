/*
 * Runs the typed column readers of DBUtils against an in-memory H2 table, and checks its SQL
 * literal and Oracle SDO_GEOMETRY text builders. The table is created once before all tests and
 * read by id. Row 1 fills every column, row 2 only the id, and row 3 holds zero, false and a
 * malformed UUID. The remaining tests build strings and coordinate arrays without the database.
 */
package com.norteria.athena.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DBUtilsTest {
	/**
	 * Shared by all tests and closed after them; the in-memory database exists only while this
	 * connection stays open.
	 */
	private static Connection connection;

	@BeforeClass
	public static void createTable() throws Exception {
		connection = DriverManager.getConnection("jdbc:h2:mem:dbutils");
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE T (ID INT, I INT, S VARCHAR(20), L BIGINT, D DOUBLE, F REAL, B BOOLEAN, "
				+ "MS BIGINT, DT DATE, TS TIMESTAMP, BY TINYINT, U VARCHAR(40))");
		statement.execute("INSERT INTO T VALUES (1, 42, 'Alpha  ', 9000000000, 2.5, 1.5, TRUE, 86400000, "
				+ "DATE '2020-12-25', TIMESTAMP '2020-12-25 14:30:00', 7, '123e4567-e89b-12d3-a456-426614174000')");
		// Row 2 leaves every other column as SQL NULL.
		statement.execute("INSERT INTO T (ID) VALUES (2)");
		// Row 3 tells zero and false apart from NULL, and gives U text that does not parse as a
		// UUID.
		statement.execute("INSERT INTO T (ID, I, B, U) VALUES (3, 0, FALSE, 'not a uuid')");
	}

	@AfterClass
	public static void close() throws Exception {
		connection.close();
	}

	/**
	 * Returns a result set already moved onto the row with the given id, so callers can read
	 * columns without calling next.
	 */
	private static ResultSet row(int id) throws Exception {
		ResultSet resultSet = connection.createStatement().executeQuery("SELECT * FROM T WHERE ID = " + id);
		resultSet.next();
		return resultSet;
	}

	@Test
	public void readsEachColumnType() throws Exception {
		ResultSet resultSet = row(1);
		assertEquals(Integer.valueOf(42), DBUtils.GetInteger(resultSet, "I"));
		assertEquals("Alpha  ", DBUtils.GetString(resultSet, "S"));
		// Passing true trims the trailing spaces stored in the column.
		assertEquals("Alpha", DBUtils.GetString(resultSet, "S", true));
		assertEquals(Long.valueOf(9000000000L), DBUtils.GetLong(resultSet, "L"));
		assertEquals(Double.valueOf(2.5), DBUtils.GetDouble(resultSet, "D"));
		assertEquals(Float.valueOf(1.5f), DBUtils.GetFloat(resultSet, "F"));
		assertEquals(Boolean.TRUE, DBUtils.GetBoolean(resultSet, "B"));
		// A BIGINT column is read as milliseconds since the epoch, so 86400000 gives the Date one
		// day after the epoch.
		assertEquals(new Date(86400000L), DBUtils.getTime(resultSet, "MS"));
		// Only the instants are compared, not the objects.
		assertEquals(java.sql.Date.valueOf("2020-12-25").getTime(), DBUtils.GetDate(resultSet, "DT").getTime());
		assertEquals(java.sql.Timestamp.valueOf("2020-12-25 14:30:00").getTime(), DBUtils.GetTimestamp(resultSet, "TS").getTime());
		assertEquals(Byte.valueOf((byte) 7), DBUtils.GetByte(resultSet, "BY"));
		assertEquals(UUID.fromString("123e4567-e89b-12d3-a456-426614174000"), DBUtils.GetUuid(resultSet, "U"));
	}

	@Test
	public void sqlNullReadsAsNull() throws Exception {
		ResultSet resultSet = row(2);
		// Each reader returns null for SQL NULL, so callers can tell a missing value from zero or
		// false.
		assertNull(DBUtils.GetInteger(resultSet, "I"));
		assertNull(DBUtils.GetString(resultSet, "S"));
		assertNull(DBUtils.GetString(resultSet, "S", true));
		assertNull(DBUtils.GetLong(resultSet, "L"));
		assertNull(DBUtils.GetDouble(resultSet, "D"));
		assertNull(DBUtils.GetFloat(resultSet, "F"));
		assertNull(DBUtils.GetBoolean(resultSet, "B"));
		assertNull(DBUtils.getTime(resultSet, "MS"));
		assertNull(DBUtils.GetDate(resultSet, "DT"));
		assertNull(DBUtils.GetTimestamp(resultSet, "TS"));
		assertNull(DBUtils.GetByte(resultSet, "BY"));
		assertNull(DBUtils.GetUuid(resultSet, "U"));
	}

	@Test
	public void zeroFalseAndBadValuesAreNotNull() throws Exception {
		ResultSet resultSet = row(3);
		assertEquals(Integer.valueOf(0), DBUtils.GetInteger(resultSet, "I"));
		assertEquals(Boolean.FALSE, DBUtils.GetBoolean(resultSet, "B"));
		// A value that is not a valid UUID reads as null rather than throwing.
		assertNull(DBUtils.GetUuid(resultSet, "U"));
		// An unknown column name also gives null instead of an exception.
		assertNull(DBUtils.GetInteger(resultSet, "NO_SUCH_COLUMN"));
	}

	@Test
	public void sqlLiterals() {
		assertEquals("NULL", DBUtils.GetSqlValue(null));
		// Strings are quoted with any embedded single quote doubled, numbers are written bare, and
		// null becomes the keyword NULL.
		assertEquals("'O''Brien'", DBUtils.GetSqlValue("O'Brien"));
		assertEquals("42", DBUtils.GetSqlValue(42));
		assertEquals("2.5", DBUtils.GetSqlValue(2.5));
	}

	@Test
	public void oracleSpatialText() {
		// 8307 is the value of SRID_WGS_84, and the point is written longitude first, so latitude
		// 40.5 and longitude -75.2 become x -75.2 and y 40.5.
		assertEquals("SDO_GEOMETRY(2001,8307,SDO_POINT_TYPE(-75.2,40.5,NULL),NULL,NULL)",
				DBUtils.GetSdoPoint(DBUtils.SRID_WGS_84, 40.5, -75.2));
		// The six arguments are copied in order into the ordinate array, with element info
		// 1,1003,4 marking a circle.
		assertEquals("SDO_GEOMETRY(2003,8307,NULL,SDO_ELEM_INFO_ARRAY(1,1003,4),SDO_ORDINATE_ARRAY(1.0,2.0,3.0,4.0,5.0,6.0))",
				DBUtils.GetSdoCircle(8307, 1, 2, 3, 4, 5, 6));
		String line = "SDO_GEOMETRY(2002,8307,NULL,SDO_ELEM_INFO_ARRAY(1,2,1),SDO_ORDINATE_ARRAY(1.0,2.0,3.0,4.0))";
		// Latitudes {2, 4} and longitudes {1, 3}: each point is written x = longitude, y = latitude.
		assertEquals(line, DBUtils.GetSdoLineString(8307, new double[] {2, 4}, new double[] {1, 3}));
		// The single-array form takes ordinates already interleaved as longitude, latitude pairs
		// and yields the same text as the two-array form.
		assertEquals(line, DBUtils.GetSdoLineString(8307, new double[] {1, 2, 3, 4}));
		// Three corners become four points, because the polygon is closed by repeating the first
		// point, here 0,0.
		assertEquals("SDO_GEOMETRY(2003,8307,NULL,SDO_ELEM_INFO_ARRAY(1,1003,1),SDO_ORDINATE_ARRAY(0.0,0.0,1.0,0.0,1.0,1.0,0.0,0.0))",
				DBUtils.GetSdoPolygon(8307, new double[] {0, 1, 1}, new double[] {0, 0, 1}));
		// The result is the first array followed by the second.
		assertArrayEquals(new double[] {1, 2, 3}, DBUtils.AppendOrdinates(new double[] {1, 2}, new double[] {3}), 0);
	}

	@Test
	public void lineStringsNeedTwoMatchingPoints() {
		// Null is returned for fewer than two points, for latitude and longitude arrays of
		// different lengths, and for an odd-length interleaved array.
		assertNull(DBUtils.GetSdoLineString(8307, new double[] {1}, new double[] {2}));
		assertNull(DBUtils.GetSdoLineString(8307, new double[] {1, 3}, new double[] {2}));
		assertNull(DBUtils.GetSdoLineString(8307, new double[] {1, 2, 3}));
	}

	/**
	 * Ordinates come in x = longitude, y = latitude pairs. They start due north at 0,1 and step 90
	 * degrees through west, south and east, then repeat the first point, so four points make ten
	 * values.
	 */
	@Test
	public void circleRunsCounterclockwiseFromNorthAndCloses() {
		// 60 nm is one degree of arc; longitudes come out east-positive.
		assertArrayEquals(new double[] {0, 1, -1, 0, 0, -1, 1, 0, 0, 1},
				DBUtils.createCircleOrdinates(0, 0, 60, 4), 1e-9);
	}

	@Test
	public void ellipseAxesAndOrientation() {
		// With orientation 0, the 60 nm axis lies north-south (1 degree) and the 120 nm axis
		// east-west (2 degrees).
		assertArrayEquals(new double[] {0, 1, -2, 0, 0, -1, 2, 0, 0, 1},
				DBUtils.createEllipseOrdinates(0, 0, 120, 60, 0, 4), 1e-9);
		// Turning the orientation by 90 degrees puts the 120 nm axis north-south: the first point
		// is now 1 degree east and the second 2 degrees north.
		assertArrayEquals(new double[] {1, 0, 0, 2, -1, 0, 0, -2, 1, 0},
				DBUtils.createEllipseOrdinates(0, 0, 120, 60, 90, 4), 1e-9);
	}
}
