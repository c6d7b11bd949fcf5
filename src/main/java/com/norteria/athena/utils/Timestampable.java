package com.norteria.athena.utils;

/*************************************************************************** 
 * Defines behavior for an entity that has the ability to associate (i.e.
 * convey) and expose relative time by means of a long value expressed in
 * milliseconds.
 * 
 ***************************************************************************/
public interface Timestampable
{
    /**
     * Gets a timestamp (in milliseconds) associated with the object.
     * 
     * @return timestamp The timestamp.
     */
    public long getTimestamp();

    /**
     * Sets a timestamp (in milliseconds) associated with the object.
     * 
     * @param timestamp
     *            the timestamp to set
     */
    public void setTimestamp(long timestamp);
}
