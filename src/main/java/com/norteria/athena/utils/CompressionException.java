package com.norteria.athena.utils;

/*************************************************************************** 
 * Thrown by a Compressor when data cannot be compressed or decompressed.
 * 
 ***************************************************************************/
public class CompressionException
        extends Exception
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @param cause
     *            The underlying failure
     */
    public CompressionException(Throwable cause)
    {
        // With a non-null cause, the detail message is taken from the cause's toString.
        super(cause);
    }
}
