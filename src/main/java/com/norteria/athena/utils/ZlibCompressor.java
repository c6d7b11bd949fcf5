package com.norteria.athena.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;

/*************************************************************************** 
 * A compressor implementation using the zlib compression format.
 * 
 ***************************************************************************/
public class ZlibCompressor
        implements Compressor, StreamCompressor
{
    private final CompressionDriver compressionDriver;

    private final DecompressionDriver decompressionDriver;

    /**
     * Constructor. Driver buffers are created with a size of 128KBytes;
     * longer messages take several passes.
     */
    public ZlibCompressor()
    {
        // 128 * 1024 = 131072 bytes for each driver.
        this(128 * 1024);
    }

    /**
     * Constructor
     * 
     * @param maxSize
     *            The size of the driver buffers, the most one pass handles
     */
    public ZlibCompressor(int maxSize)
    {
        super();
        // Each instance owns one driver of each kind, both sized maxSize.
        decompressionDriver = new DecompressionDriver(maxSize);
        compressionDriver = new CompressionDriver(maxSize);
    }

    @Override
    public byte[] compress(byte[] input) throws CompressionException
    {
        return this.compressionDriver.compress(input);
    }

    @Override
    public byte[] decompress(byte[] input) throws CompressionException
    {
        try
        {
            return this.decompressionDriver.decompress(input);
        }
        catch (DataFormatException e)
        {
            // DataFormatException signals malformed compressed data. Wrapping it lets callers
            // handle one exception type in both directions.
            throw new CompressionException(e);
        }
    }

    @Override
    public OutputStream compressStream(OutputStream out)
    {
        return this.compressionDriver.compressStream(out);
    }

    @Override
    public InputStream decompressStream(InputStream in)
    {
        return this.decompressionDriver.decompressStream(in);
    }
}
