package com.norteria.athena.utils;

/*************************************************************************** 
 * Defines behavior for byte array based compression encoding and decoding.
 * 
 ***************************************************************************/
public interface Compressor
{
    /**
     * Compresses the supplied data.
     * 
     * @param input
     *            the uncompressed data
     * @return the compressed data
     * @throws CompressionException
     *             if the data cannot be compressed
     */
    public byte[] compress(byte[] input) throws CompressionException;

    /**
     * Decompresses the supplied data.
     * 
     * @param input
     *            the compressed data
     * @return the decompressed data
     * @throws CompressionException
     *             if the input is not valid compressed data
     */
    public byte[] decompress(byte[] input) throws CompressionException;
}
