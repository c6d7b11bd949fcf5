/*
 * Checks PropUtil's loading and caching of properties files, its typed getters, and how missing or
 * bad values are handled. Most tests read the class-path file athena-test.properties through
 * props(). A getter without a default throws PropertiesException when the key is missing or its
 * value cannot be parsed. A getter with a default returns that default object instead.
 */
package com.norteria.athena.utils.properties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.measure.Measure;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.junit.Test;

public class PropUtilTest {

    private static Properties props() throws PropertiesException {
        return PropUtil.getPropertiesFor("athena-test.properties");
    }

    @Test
    public void loadsFromClassPathAndCaches() throws Exception {
        Properties properties = props();
        assertEquals("42", properties.getProperty("int"));
        // A second load of the same name returns the cached object.
        assertSame(properties, props());
        // A leading slash is a different cache key, so this gives a separate object with equal
        // contents.
        Properties slashed = PropUtil.getPropertiesFor("/athena-test.properties");
        assertNotSame(properties, slashed);
        assertEquals(properties, slashed);
    }

    @Test
    public void loadsFromFileSystem() throws Exception {
        // A name that is not on the class path is read as a file path.
        File file = File.createTempFile("athena", ".properties");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("port = 5000\n");
        writer.close();
        assertEquals(5000, PropUtil.getIntegerProperty(PropUtil.getPropertiesFor(file.getPath()), "port"));
        try {
            PropUtil.getPropertiesFor(file.getPath() + ".missing");
            fail();
        } catch (PropertiesException e) {
            // The exception for a missing file carries the underlying failure as its cause.
            assertTrue(e.getCause() != null);
        }
    }

    @Test
    public void typedGetters() throws Exception {
        Properties p = props();
        assertEquals(2.5f, PropUtil.getFloatProperty(p, "float"), 0);
        assertEquals(42, PropUtil.getIntegerProperty(p, "int"));
        assertEquals(9000000000L, PropUtil.getLongProperty(p, "long"));
        assertTrue(PropUtil.getBooleanProperty(p, "bool"));
        assertEquals("radar one", PropUtil.getStringProperty(p, "string"));
        assertArrayEquals(new byte[] {127, 0, 0, -56}, PropUtil.getIpAddressProperty(p, "ip"));
        assertArrayEquals(new float[] {1.5f, 2f, 3.25f}, PropUtil.getFloatListProperty(p, "floats", ","), 0);
        assertEquals(Double.valueOf(-7.125), PropUtil.getDoubleProperty(p, "double"));
        assertEquals(30.255694, PropUtil.getLatitude(p, "latitude").doubleValue(NonSI.DEGREE_ANGLE), 1e-6);
        assertEquals(-81.666667, PropUtil.getLongitude(p, "longitude").doubleValue(NonSI.DEGREE_ANGLE), 1e-6);
        assertEquals(5000, PropUtil.getMeasurable(p, "range", SI.METER).doubleValue(SI.METER), 1e-9);
    }

    @Test
    public void datesAreMonthDayYearOnA24HourClock() throws Exception {
        Properties p = props();
        assertEquals(new Date(1608906600000L), PropUtil.getDateProperty(p, "date"));
        assertEquals(new Date(1608899400000L), PropUtil.getDateProperty(p, "noon"));
        // The default date pattern gives the same result as passing "MM-dd-yyyy HH:mm:ss zzz"
        // explicitly, so a value in another layout is rejected.
        assertEquals(PropUtil.getDateProperty(p, "date", "MM-dd-yyyy HH:mm:ss zzz"), PropUtil.getDateProperty(p, "date"));
        try {
            PropUtil.getDateProperty(p, "isoDate");
            fail();
        } catch (PropertiesException e) {
        }
    }

    @Test
    public void integerMapSkipsBadPairs() throws Exception {
        // Only the pairs 1=10 and 2=22 survive from the map entry; any badly formed pair is left
        // out rather than failing the call.
        Map<Integer, Integer> expected = new HashMap<Integer, Integer>();
        expected.put(1, 10);
        expected.put(2, 22);
        assertEquals(expected, PropUtil.getIntegerMapProperty(props(), "map"));
    }

    @Test
    public void missingOrInvalidValuesThrow() throws Exception {
        Properties p = props();
        // Each pair names a getter and a key that it must reject: either the key is absent, or its
        // value does not parse as that type, such as the int getter on the value stored under
        // "float".
        String[][] calls = {{"float", "text"}, {"int", "float"}, {"long", "text"}, {"bool", "int"}, {"string", "none"},
                {"ip", "shortIp"}, {"floats", "text"}, {"double", "text"}, {"map", "none"}, {"latitude", "longitude"},
                {"longitude", "text"}, {"range", "latitude"}, {"date", "none"}};
        for (String[] call : calls) {
            try {
                get(p, call[0], call[1]);
                fail(call[0] + " " + call[1]);
            } catch (PropertiesException e) {
            }
        }
    }

    /**
     * Calls the getter named by type; any name that matches none of the checks, here "date", falls
     * through to getDateProperty.
     */
    private static Object get(Properties p, String type, String key) throws PropertiesException {
        if (type.equals("float")) return PropUtil.getFloatProperty(p, key);
        if (type.equals("int")) return PropUtil.getIntegerProperty(p, key);
        if (type.equals("long")) return PropUtil.getLongProperty(p, key);
        if (type.equals("bool")) return PropUtil.getBooleanProperty(p, key);
        if (type.equals("string")) return PropUtil.getStringProperty(p, key);
        if (type.equals("ip")) return PropUtil.getIpAddressProperty(p, key);
        if (type.equals("floats")) return PropUtil.getFloatListProperty(p, key, ",");
        if (type.equals("double")) return PropUtil.getDoubleProperty(p, key);
        if (type.equals("map")) return PropUtil.getIntegerMapProperty(p, key);
        if (type.equals("latitude")) return PropUtil.getLatitude(p, key);
        if (type.equals("longitude")) return PropUtil.getLongitude(p, key);
        if (type.equals("range")) return PropUtil.getMeasurable(p, key, SI.METER);
        return PropUtil.getDateProperty(p, key);
    }

    @Test
    public void defaultsStandInForMissingOrInvalidValues() throws Exception {
        Properties p = props();
        Date date = new Date(0);
        byte[] ip = {127, 0, 0, 1};
        float[] floats = {9f};
        Map<Integer, Integer> map = Collections.singletonMap(0, 0);
        // Missing or unparsable values give the default, and object defaults come back as the very
        // same instance.
        assertEquals(9f, PropUtil.getFloatProperty(p, "text", 9f), 0);
        assertEquals(9, PropUtil.getIntegerProperty(p, "none", 9));
        assertEquals(9L, PropUtil.getLongProperty(p, "float", 9L));
        assertFalse(PropUtil.getBooleanProperty(p, "text", false));
        assertEquals("x", PropUtil.getStringProperty(p, "none", "x"));
        assertSame(ip, PropUtil.getIpAddressProperty(p, "shortIp", ip));
        assertSame(date, PropUtil.getDateProperty(p, "text", "MM-dd-yyyy", date));
        assertSame(floats, PropUtil.getFloatListProperty(p, "text", ",", floats));
        assertEquals(Double.valueOf(9), PropUtil.getDoubleProperty(p, "none", 9.0));
        assertSame(map, PropUtil.getIntegerMapProperty(p, "none", map));
        assertEquals(Measure.valueOf(1.0, SI.METER), PropUtil.getMeasurable(p, "text", SI.METER, Measure.valueOf(1.0, SI.METER)));
        // A present, valid value wins over the default.
        assertEquals(42, PropUtil.getIntegerProperty(p, "int", 9));
        assertTrue(PropUtil.getBooleanProperty(p, "bool", false));
    }
}
