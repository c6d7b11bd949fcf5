package com.norteria.athena.utils.properties;

import com.norteria.athena.utils.LatLonUtil;
import com.norteria.athena.utils.measure.MeasureUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.measure.Measurable;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

import org.apache.log4j.Logger;

/* classes used to aid in managing properties files. */
public class PropUtil {
    /* Create a logger here so this class can log inherently. */
    private static final Logger logger = Logger.getLogger(PropUtil.class);

    /* Format for date fields that are persisted in property files. */
    protected static final String DATE_FORMAT = "MM-dd-yyyy HH:mm:ss zzz";
    
    /* Cache of loaded property files, keyed by path. */
    protected static final Hashtable<String,Properties> propertiesMap = new Hashtable<String,Properties>();
    
    /**
     * Results are cached by the exact path string, so "a.properties" and "/a.properties" are
     * loaded and stored separately. The returned Properties is the shared cached instance.
     */
    public static Properties getPropertiesFor(String path) throws PropertiesException {
    	
    	// The lookup and the later put are not done under one lock, so two threads can both load
    	// the same file and the last put wins.
    	Properties properties = propertiesMap.get(path);
    	if (properties == null) {
    	    	
    		InputStream inst = null;
    		
    		try {
    			// The classpath is tried first with a leading slash, so a relative path resolves
    			// from the classpath root, not from this package.
    			if (path.startsWith("/")) {
    				inst = PropUtil.class.getResourceAsStream(path);
    			} else {
    				inst = PropUtil.class.getResourceAsStream("/"+path);
    			}
    			// A missing classpath resource turns into an exception here so that the catch
    			// below falls back to opening the file from the filesystem.
    			if (inst == null)
    				throw new FileNotFoundException();
    		} catch (Exception e1) {
    			try {
    				// The path is used as it stands, so a relative path resolves against the
    				// working directory.
    				inst = new FileInputStream(path);
    			} catch(Exception e3) {
    				logger.error("ERROR: Could not open file: " + path, e3);
    				throw new PropertiesException(e3.getMessage(), e3);
    			}
    	    }
    		
    		properties = new Properties();
    		try {
    			// The stream is closed after loading, whether or not loading succeeds.
    			properties.load(inst);
    		} catch (Exception e4) {
    			// The cause is not attached to this exception, and a failed load is not cached, so
    			// the next call tries again.
    			throw new PropertiesException("Cannot load prop file: " + path);
    		} finally {
    			try {
    				inst.close();
    			} catch (IOException e5) {}
    		}
    		propertiesMap.put(path, properties);
    	}
    	return properties;
    }
    
	
    /**
     * Get a floating point property value from a properties instance.
     * 
     * @param properties The properties instance to be queried.
     * @param ps Name of the property whose value is to be obtained.
     * @param defaultValue Default floating point value to be returned if there exists no property
     * value for ps, or if there was an error retrieving the value for ps.
     * @return Floating point with the property value for ps, or defaultValue if ps does not exist
     * or an error occurred while retrieving its value.
     */
    public static float getFloatProperty(Properties properties, String ps, float defaultValue) {
    	float value = defaultValue;
    	
    	try {
			// Both a missing key and an unparsable value lead to the default; the two cases cannot
			// be told apart here.
			value = getFloatProperty(properties, ps);
		} catch (PropertiesException e) {}
    	return value;
    }
    
    /**
     * Get a floating point property value from a properties instance.
     * 
     * @param properties The properties instance to be queried.
     * @param ps Name of the property whose value is to be obtained.
     * @return Floating point with the property value for ps.
     * @throws PropertiesException
     */
    public static float getFloatProperty(Properties properties, String ps) throws PropertiesException {
        String value_s;
        float value;
        /* Attempt to retrieve property value. Throw exception if none exists. */
        if ((value_s = properties.getProperty(ps)) == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        value = 0f;
        /* Attempt to convert to a floating point. */
        try {
            // Parsed as a double and then narrowed, so values outside float range become infinity
            // and extra precision is lost.
            value = (float) Double.parseDouble(value_s);
        } catch (NumberFormatException ne) {
            throw new PropertiesException("Invalid property value for " + ps + ". Invalid property (expecting floating point number).");
        }
        /* Return the parsed property value. */
        return value;
    }

    /**
     * Convenience method for calling Integer.parseInt with a default value 
     * in the event of an exception.
     */
    public static int getIntegerProperty(Properties properties, String ps, int defaultValue) {
    	
        int value = defaultValue;
        try {
        	value = getIntegerProperty(properties, ps);
        } catch (PropertiesException e) { }
        return value;
    }
    
    public static int getIntegerProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value_s = properties.getProperty(ps);
        
        if (value_s == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        int value = 0;
        
        /* Attempt to convert to an integer. */
        try {
            // Values such as "1.0" or "0x10" are rejected, since parseInt takes only decimal
            // digits with an optional sign.
            value = Integer.parseInt(value_s);
        } catch (NumberFormatException  ne) {
            throw new PropertiesException("Invalid property value for " + ps + ". Invalid property (expecting integer).");
        }
        /* Return the parsed property value. */
        return value;
    }
    
    /**
     * Convenience method for calling Long.parseLong with a default value 
     * in the event of an exception.
     */
    public static long getLongProperty(Properties properties, String ps, long defaultValue) {
        long value = defaultValue;
        try {
        	value = getLongProperty(properties, ps);
        } catch (PropertiesException e) { }
        return value;
    }
    
    public static long getLongProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value_s = properties.getProperty(ps);
        
        if (value_s == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        long value = 0L;
        
        /* Attempt to convert to a long. */
        try {
            value = Long.parseLong(value_s);
        } catch (NumberFormatException  ne) {
            throw new PropertiesException("Invalid property value for " + ps + ". Invalid property (expecting long integer).");
        }
        /* Return the parsed property value. */
        return value;
    }
    public static boolean getBooleanProperty(Properties properties, String ps, boolean defaultValue) {
        boolean value = defaultValue;
        try {
        	value = getBooleanProperty(properties, ps);
        } catch (PropertiesException e) { }
        
        return value;
    }
        
    public static boolean getBooleanProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value_s = properties.getProperty(ps);
        
        if (value_s == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        // Only "true" or "false", in any case and after trimming, are accepted; "yes" or "1"
        // throw.
        boolean value = value_s.equalsIgnoreCase("true");
        if (!value && !value_s.equalsIgnoreCase("false")) {
            throw new PropertiesException("Invalid property value for " + ps + ". Invalid property (expecting 'true' or 'false').");
        } 
        /* Return the parsed property value. */
        return value;
    }

    public static String getStringProperty(Properties properties, String ps, String defaultValue) {
        String value = defaultValue;
    	try {
			value = getStringProperty(properties, ps);
		} catch (PropertiesException e) {}
    	return value;

    }
    
    public static String getStringProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value = properties.getProperty(ps);
        
        if (value == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        /* Return the parsed property value. */
        return value.trim();
    }
    
    
    /**
     * This method retrieves an IPv4 address property. The property value is 
     * an IP address in dotted format (each octet is 0-255, e.g. "192.168.10.12").
     * This method returns the property value as an array of bytes of length 4:
     *    byte[0] : the most significant octet from the dotted format
     *    byte[1] : the 2nd most significant octet
     *    byte[2] : the 3rd most significant octet
     *    byte[3] : the least significant octet
     * 
     * getIpAddressProperty will throw a PropertiesException if the property does
     * not exist, or if it does not consist of four dot-separated numbers 0-255.
     * 
     * @param ps Property key or "name" whose value is to be retrieved.
     * @param defaultValue Default value, which is an array of four bytes.
     * @return Property value, which is an array of four bytes, or the default
     * value if a PropertiesException occurs during processing.
     */
    public static byte[] getIpAddressProperty(Properties properties, String ps, byte[] defaultValue) {
        byte[] value = defaultValue;
        try {
			value = getIpAddressProperty(properties, ps);
		} catch (PropertiesException e) {}

        return value;
    
    }
    
    public static byte[] getIpAddressProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value = properties.getProperty(ps);
        
        if (value == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        // The value is not trimmed, and split drops trailing empty strings, so "1.2.3." gives
        // three parts and is rejected.
        String[] octs = value.split("\\.");
        if (octs.length != 4) {
            throw new PropertiesException("Property " + ps + " (value is '" + value + "') cannot be parsed as IPv4 address!");
        }
        byte[] v = new byte[4];
        for(int i=0; i<4; i++) {
            // An octet that is not a number, or is outside 0-255 such as 300, gives a
            // PropertiesException, so the defaulting overload returns its default. Values above
            // 127 wrap to negative bytes, e.g. 192 becomes -64.
            try {
                int octet = Integer.parseInt(octs[i]);
                if (octet < 0 || octet > 255) {
                    throw new NumberFormatException(octs[i]);
                }
                v[i] = (byte) octet;
            } catch (NumberFormatException ne) {
                throw new PropertiesException("Property " + ps + " (value is '" + value + "') cannot be parsed as IPv4 address!");
            }
        }
        
        /* Return the parsed property value. */
        return v;
    }


    /***
     * Retrieve a date property value from the properties instance given a key.
     * This method converts the value to a standard java date field using the
     * given SimpleDateFormat pattern.
     * 
     * This method is a type safe way to retrieve the date.
     * 
     * @param properties Properties instance to be searched.
     * @param ps Name of the property whose value is to be retrieved.
     * @param dateFormat SimpleDateFormat pattern used to parse the value.
     * @param defaultValue Date value to be returned if no property
     * with key ps exists, or exception occurs during processing.
     * @return Date instance for key ps, or defaultValue.
     */
    public static Date getDateProperty(Properties properties, String ps, String dateFormat, Date defaultValue) {
        Date value = defaultValue;
    	try {
			value = getDateProperty(properties, ps, dateFormat);
		} catch (PropertiesException e) {}
    	
        
        return value;
    }
    
    public static Date getDateProperty(Properties properties, String ps, String dateFormat) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value_s = properties.getProperty(ps);
        if (value_s == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        Date value = null;
        
        /* Attempt to convert to a date. */
        try {
            // A new formatter is built on every call because SimpleDateFormat is not thread safe.
            // A bad pattern throws IllegalArgumentException, which is not turned into a
            // PropertiesException.
            SimpleDateFormat df = new SimpleDateFormat(dateFormat);
            // parse reads only as much of the string as it can match, so trailing extra text is
            // ignored.
            value = df.parse(value_s);
        } catch (ParseException  ne) {
            throw new PropertiesException("Invalid or incomplete property value for " + ps + ". Invalid property (expecting Date format, received " + value_s + ").");
        }
        
        /* Return the parsed property value. */
        return value;
    }
    
    public static Date getDateProperty(Properties properties, String ps) throws PropertiesException {
    	// DATE_FORMAT reads month-day-year on a 24-hour clock.
    	return getDateProperty(properties, ps, DATE_FORMAT);
    }
	
    public static float[] getFloatListProperty(Properties properties, String ps, String delim, float[] defaultValue) {
		float[] value = defaultValue;
    	try {
			value = getFloatListProperty(properties, ps, delim);
		} catch (PropertiesException e) {}
    	return value;

    }
    
    public static float[] getFloatListProperty(Properties properties, String ps, String delim) throws PropertiesException {
        String line = getStringProperty(properties, ps);
        /* Split the property value on the delimiter. */
        String[] line_token = line.split(delim);
        // split never returns null, and only an empty value gives a one-element array, so an empty
        // value fails in parseFloat below rather than reaching the else branch.
        if ((line_token != null) && (line_token.length > 0)) {
            /* Allocate float list to hold property list values. */
            float[] floatList = new float[line_token.length];
            int i = 0;
            try {
                // i is declared outside the loop so that the error message can show the token that
                // failed.
                for (i=0; i<line_token.length; i++) {
                    floatList[i] = Float.parseFloat(line_token[i].trim());
                }
            } catch (NumberFormatException  ne) {
                throw new PropertiesException("Invalid or incomplete property value for " + ps +
                                                ". Invalid property (expecting float format, received " + line_token[i].trim() + ").");
            }
            /* Return the parsed property value. */
            return floatList;
        } else {
            throw new PropertiesException("Invalid or incomplete property value for " + ps +
                                                ". Invalid property (expecting one or more floats delimited by a character in \"" + delim + "\").");
        }
    }  
    
    public static Double getDoubleProperty(Properties properties, String ps, Double defaultValue) {
    	Double value = defaultValue;
    	try {
			value = getDoubleProperty(properties, ps);
		} catch (PropertiesException e) {}
    	return value;
    }
    
    public static Double getDoubleProperty(Properties properties, String ps) throws PropertiesException {
        /* Attempt to retrieve property value. Throw exception if none exists. */
        String value_s = properties.getProperty(ps);
        if (value_s == null) {
            throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
        }
        /* Convert object to a trimmed string. */
        value_s = value_s.trim();
        Double value;
        /* Attempt to convert to a double. */
        try {
           // The result is autoboxed; the defaulting overload may return a null default.
           value = Double.parseDouble(value_s);
        } catch (NumberFormatException ne) {
            throw new PropertiesException("Invalid property value for " + ps + ". Invalid property (expecting double).");
        }
        /* Return the parsed property value. */
        return value;
    }    
	
    /**
     * This method retrieves a map of integers read in as strings with the format 
     * (integerKey1:integerValue1,integerKey2:integerValue2,...)
     * 
     * getIntegerMapProperty will not throw an exception.  If a required key or value 
     * is missing or cannot be converted to integers, it will ignore the offending pair.
     * 
     * @param ps Property key or "name" whose value is to be retrieved.
     * @param defaultValue Default map value.
     * @return HashMap of key-value integer pairs or the default value if an exception
     * occurs during processing.
     */
    public static Map<Integer, Integer> getIntegerMapProperty(Properties properties, String ps, Map<Integer,Integer> defaultValue) { 
		Map<Integer, Integer> value = defaultValue;
		try {
			value = getIntegerMapProperty(properties, ps);
		} catch (PropertiesException e) {}
		return value;
    }
    
    public static Map<Integer, Integer> getIntegerMapProperty(Properties properties, String ps) throws PropertiesException {
    	
    	//attempt to retrieve property value. Throw exception if none exists.
    	String propValue = properties.getProperty(ps);
    	
    	//if Null throw error
    	if (propValue == null) {
    		throw new PropertiesException("Property file incomplete for " + ps + ". Missing necessary property.");
    	}
    	else {
    		propValue = propValue.trim(); //remove leading and trailing whitespace
    		// A new map is built on every call, and a repeated key keeps the last value given for
    		// it.
    		Map<Integer, Integer> integerMap = new HashMap<Integer, Integer>(); //initialize the Map of key, value pairs
    		//split the string up into key, value pair string components delimited by a comma
    		String pairs[] = propValue.split(",");
    		for(int i = 0; i < pairs.length; i++) {
    			// Pairs that do not have exactly two parts are logged and skipped, so an empty
    			// value gives an empty map, not an exception.
    			String keyValuePair[] = pairs[i].split(":"); //delimit each pair by a colon
    			//check to see if the String was split into only 2 components.
    			if(keyValuePair.length == 2) {
    				int key = 0;
    				int value = 0;            	            	
    				//attempt to convert the elements of the key, value pair to integers
    				try {
    					// The parts are not trimmed, so " 1:2" is rejected because of the space.
    					key = Integer.valueOf(keyValuePair[0]);
    					value = Integer.valueOf(keyValuePair[1]);
    					integerMap.put(key, value); //if the string was converted to an integer, add it to the map
    				}
    				catch (NumberFormatException e) {
    					logger.error("ERROR: Unable to convert string key:value pair (" + pairs[i] 
    					  + ") to integers for property" + ps + ". Ignoring this pair and continuing to process property values to retrieve integer map.");            	            		
    				}          
    			}
    			else {
    				logger.error("ERROR: Invalid key:value pair (" + pairs[i] 
    				  + ") discovered within property" + ps + ". Ignoring this pair and continuing to process property values to retrieve integer map.");            	                		            	            								
    			}
    		}
    		return integerMap;
    	}
    }

	public static Measurable<Angle> getLatitude(Properties prp, String ps) throws PropertiesException {
		// The value is trimmed before parsing; a missing key throws PropertiesException from
		// getStringProperty.
		String s = getStringProperty(prp, ps);
		try {
			return LatLonUtil.getLatitude(s);
		} catch (ParseException e) {
			throw new PropertiesException("Could not convert " + s + " to a latitude", e);
		}
	}

	public static Measurable<Angle> getLongitude(Properties prp, String ps) throws PropertiesException {
		String s = getStringProperty(prp, ps);
		try {
			return LatLonUtil.getLongitude(s);
		} catch (ParseException e) {
			throw new PropertiesException("Could not convert " + s + " to a longitude", e);
		}
	}
	
	public static <T extends Quantity> Measurable<T> getMeasurable(Properties prp, String ps, Unit<T> unit) throws PropertiesException {
		String s = getStringProperty(prp, ps);
		try {
			// Any failure, including runtime exceptions from parsing, is wrapped so that callers
			// see only PropertiesException.
			return MeasureUtil.valueOf(s, unit);
		} catch (Exception e) {
			throw new PropertiesException("Could not parse " + s, e);
		}
	}

	public static <T extends Quantity> Measurable<T> getMeasurable(Properties prp, String ps, Unit<T> unit, Measurable<T> defaultValue) {
		try {
			return getMeasurable(prp, ps, unit);
		} catch (Exception e) {
			return defaultValue;
		} 
	}
    
}
