/*
 * Checks JDOMUtils' XPath readers, which select a node in a JDOM document or element and read its
 * text or attribute as Integer, Long, Double, Boolean or String. They return the caller's default
 * when the node is absent or the value cannot be parsed. They also return it when the expression
 * itself is malformed. One document, built once before the tests, serves all of them.
 */
package com.norteria.athena.utils.jdom;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

public class JDOMUtilsTest
{
	private static Document track;

	@BeforeClass
	public static void build() throws Exception
	{
		// The values cover each parsed type plus failures: id overflows int, bad holds a
		// non-number, empty has no text and text holds a non-number.
		track = new SAXBuilder().build(new StringReader("<track id='9000000000' number='7' speed='12.5' live='true' name='Alpha' bad='x'>"
				+ "<count>3</count><time>1600000000000</time><lat>30.25</lat><label>Alpha</label><empty/><text>x</text></track>"));
	}

	@Test
	public void elementValues()
	{
		assertEquals(Integer.valueOf(3), JDOMUtils.getXPathIntegerValue(track, "/track/count", -1));
		assertEquals(Long.valueOf(1600000000000L), JDOMUtils.getXPathLongValue(track, "/track/time", -1L));
		// "//lat" matches at any depth below the document.
		assertEquals(Double.valueOf(30.25), JDOMUtils.getXPathDoubleValue(track, "//lat", -1.0));
		// A relative path is evaluated from the element passed in, here the root.
		assertEquals("Alpha", JDOMUtils.getXPathStringValue(track.getRootElement(), "label", "none"));
		// The element exists, so its empty text is returned rather than the default.
		assertEquals("", JDOMUtils.getXPathStringValue(track, "/track/empty", "none"));
	}

	@Test
	public void attributes()
	{
		assertEquals(Long.valueOf(9000000000L), JDOMUtils.getXPathLongAttribute(track, "/track/@id", -1L));
		assertEquals(Integer.valueOf(7), JDOMUtils.getXPathIntegerAttribute(track, "/track/@number", -1));
		assertEquals(Double.valueOf(12.5), JDOMUtils.getXPathDoubleAttribute(track, "/track/@speed", -1.0));
		assertEquals(Boolean.TRUE, JDOMUtils.getXPathBooleanAttribute(track, "/track/@live", false));
		assertEquals("Alpha", JDOMUtils.getXPathStringAttribute(track, "/track/@name", "none"));
	}

	@Test
	public void missingOrUnreadableValuesGiveTheDefault()
	{
		assertEquals(Integer.valueOf(-1), JDOMUtils.getXPathIntegerValue(track, "/track/none", -1));
		// Empty text fails integer parsing just like the non-numeric "x" and gives the default.
		assertEquals(Integer.valueOf(-1), JDOMUtils.getXPathIntegerValue(track, "/track/empty", -1));
		assertEquals(Integer.valueOf(-1), JDOMUtils.getXPathIntegerValue(track, "/track/text", -1));
		assertEquals(Long.valueOf(-1), JDOMUtils.getXPathLongValue(track, "/track/empty", -1L));
		assertEquals(Double.valueOf(-1), JDOMUtils.getXPathDoubleValue(track, "/track/text", -1.0));
		assertEquals("none", JDOMUtils.getXPathStringValue(track, "/track/none", "none"));
		// "/track[" is not a valid XPath, and the error ends as the default instead of an
		// exception.
		assertEquals("none", JDOMUtils.getXPathStringValue(track, "/track[", "none"));
		assertEquals(Long.valueOf(-1), JDOMUtils.getXPathLongAttribute(track, "/track/@bad", -1L));
		// 9000000000 exceeds Integer.MAX_VALUE, so the integer reader falls back even though the
		// long reader accepts the same attribute.
		assertEquals(Integer.valueOf(-1), JDOMUtils.getXPathIntegerAttribute(track, "/track/@id", -1));
		assertEquals(Double.valueOf(-1), JDOMUtils.getXPathDoubleAttribute(track, "/track/@none", -1.0));
		assertEquals(Boolean.FALSE, JDOMUtils.getXPathBooleanAttribute(track, "/track/@bad", false));
		assertEquals("none", JDOMUtils.getXPathStringAttribute(track, "/track/@none", "none"));
	}
}
