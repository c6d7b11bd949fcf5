package com.norteria.athena.utils;

/*************************************************************************** 
 * An interface through which serializers can offer an optional efficiency
 * characteristic: skipping serialization for local transport.
 * 
 ***************************************************************************/
public interface SkipLocalSerializer
{
    /**
     * Sets the Serializer intent for local transport.
     * 
     * @param localTrans
     *            true if serialization should be skipped for local transport.
     */
    public void setSkipLocal(boolean localTrans);
}
