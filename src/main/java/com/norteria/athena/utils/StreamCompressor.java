package com.norteria.athena.utils;

import java.io.InputStream;
import java.io.OutputStream;

/*************************************************************************** 
 * Defines behavior for Stream based compression encoding and decoding.
 * 
 ***************************************************************************/
public interface StreamCompressor
        extends Compressor
{
    /**
     * Opens a data stream to which the caller writes uncompressed data, which
     * gets compressed on the fly.
     * 
     * @param out
     *            the OutputSteam to which to write the compressed data.
     * @return A compressing output stream
     */
    public OutputStream compressStream(OutputStream out);

    /**
     * Opens a decompressing data stream over the supplied compressed input.
     * 
     * @param in
     *            a stream containing compressed data.
     * @return A decompressing input stream
     */
    public InputStream decompressStream(InputStream in);
}
