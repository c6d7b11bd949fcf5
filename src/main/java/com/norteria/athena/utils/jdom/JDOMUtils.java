/*
 * Evaluates an XPath against a JDOM node and converts the first match into an Integer, Long,
 * Double, Boolean or String, falling back to the caller's default. Methods named Value expect the
 * path to select an element and read its text; methods named Attribute expect an attribute and use
 * JDOM's conversions. An XPath error, a failed conversion or no match never propagates: the
 * default is returned and the error goes to the shared logger. The selected node is cast, so the
 * path must pick the node kind the method expects.
 */
package com.norteria.athena.utils.jdom;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

public class JDOMUtils
{
    static Logger logger = Logger.getLogger(JDOMUtils.class);
    
	public static Integer getXPathIntegerValue(Object obj, String xpath, Integer defaultVal)
	{
		Integer ret = defaultVal;
		try
		{
			Element element = (Element) XPath.selectSingleNode(obj, xpath);
			if(element != null)
			{
				String text = element.getText();
				// Only this getter checks for empty text: <n></n> returns the default silently,
				// whereas the Long and Double getters try to parse it, log the
				// NumberFormatException and then return the default.
				if(text != null && text.length() > 0)
				{
					// Text is not trimmed, so " 12" fails in parseInt and yields the default.
					ret = new Integer(Integer.parseInt(text));
				}
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Long getXPathLongValue(Object obj, String xpath, Long defaultVal)
	{
		Long ret = defaultVal;
		try
		{
			Element element = (Element) XPath.selectSingleNode(obj, xpath);
			if(element != null)
			{
				String text = element.getText();
				ret = new Long(Long.parseLong(text));
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Double getXPathDoubleValue(Object obj, String xpath, Double defaultVal)
	{
		Double ret = defaultVal;
		try
		{
			Element element = (Element) XPath.selectSingleNode(obj, xpath);
			if(element != null)
			{
				String text = element.getText();
				// Double.parseDouble ignores surrounding whitespace, so " 1.5 " parses here, where
				// the Integer and Long getters would fail.
				ret = new Double(Double.parseDouble(text));
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static String getXPathStringValue(Object obj, String xpath, String defaultVal)
	{
		String ret = defaultVal;
		try
		{
			Element element = (Element) XPath.selectSingleNode(obj, xpath);
			if(element != null)
			{
				// A matched element with no text gives the empty string, not the default.
				ret = element.getText();
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Long getXPathLongAttribute(Object obj, String xpath, Long defaultVal)
	{
		Long ret = defaultVal;
		try
		{
			Attribute attribute = (Attribute) XPath.selectSingleNode(obj, xpath);
			if(attribute != null)
			{
				// JDOM signals an unconvertible value with DataConversionException, which is a
				// JDOMException, so it lands in the first catch and the default is returned.
				ret = new Long(attribute.getLongValue());
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Integer getXPathIntegerAttribute(Object obj, String xpath, Integer defaultVal)
	{
		Integer ret = defaultVal;
		try
		{
			Attribute attribute = (Attribute) XPath.selectSingleNode(obj, xpath);
			if(attribute != null)
			{
				ret = new Integer(attribute.getIntValue());
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Double getXPathDoubleAttribute(Object obj, String xpath, Double defaultVal)
	{
		Double ret = defaultVal;
		try
		{
			Attribute attribute = (Attribute) XPath.selectSingleNode(obj, xpath);
			if(attribute != null)
			{
				ret = new Double(attribute.getDoubleValue());
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static Boolean getXPathBooleanAttribute(Object obj, String xpath, Boolean defaultVal)
	{
		Boolean ret = defaultVal;
		try
		{
			Attribute attribute = (Attribute) XPath.selectSingleNode(obj, xpath);
			if(attribute != null)
			{
				ret = new Boolean(attribute.getBooleanValue());
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
	
	public static String getXPathStringAttribute(Object obj, String xpath, String defaultVal)
	{
		String ret = defaultVal;
		try
		{
			Attribute attribute = (Attribute) XPath.selectSingleNode(obj, xpath);
			if(attribute != null)
			{
				// The raw value is returned, so an empty attribute yields the empty string rather
				// than the default.
				ret = attribute.getValue();
			}
		}
		catch (JDOMException e)
		{
			logger.error(e,e);
		}
		catch (NumberFormatException e)
		{
			logger.error(e,e);
		}
		return ret;
	}
}
