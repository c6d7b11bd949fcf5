/*
 * Checks that ZlibCompressor writes standard zlib data and that its array and stream forms produce
 * and read the same data. It also checks that repeated calls on one instance give the same
 * results, and that corrupt input fails with a CompressionException without spoiling later calls.
 * TEXT repeats its phrase so it compresses well; seeded random bytes provide input that does not.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.junit.Test;

public class ZlibCompressorTest
{
    /**
     * The phrase appears twice, so deflate can encode the second copy as a back-reference, which
     * keeps the output shorter than the input.
     */
    private static final byte[] TEXT = "track 1234 course 045 speed 12 track 1234 course 045 speed 12"
            .getBytes(StandardCharsets.US_ASCII);

    /**
     * Copies one byte at a time until read returns -1, then closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read())
        {
            out.write(b);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void arraysRoundTripAsZlib() throws Exception
    {
        ZlibCompressor compressor = new ZlibCompressor();
        byte[] compressed = compressor.compress(TEXT);
        assertTrue(compressed.length < TEXT.length);
        // A plain java.util.zip.Inflater, independent of ZlibCompressor, must recover exactly
        // TEXT.length bytes, which shows the output is ordinary zlib.
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        byte[] plain = new byte[TEXT.length];
        assertEquals(TEXT.length, inflater.inflate(plain));
        assertArrayEquals(TEXT, plain);
        assertArrayEquals(TEXT, compressor.decompress(compressed));
    }

    @Test
    public void pooledDriversStartFreshEachTime() throws Exception
    {
        ZlibCompressor compressor = new ZlibCompressor();
        // A second compress of the same input must give identical bytes, and a decompress run
        // after another one must still return TEXT, so no state carries over between calls.
        byte[] first = compressor.compress(TEXT);
        assertArrayEquals(first, compressor.compress(TEXT));
        compressor.decompress(first);
        assertArrayEquals(TEXT, compressor.decompress(first));
    }

    @Test
    public void streamsRoundTripAndMatchArrays() throws Exception
    {
        ZlibCompressor compressor = new ZlibCompressor();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        OutputStream out = compressor.compressStream(sink);
        // Closing the compressing stream completes the data in the sink before it is decoded.
        out.write(TEXT);
        out.close();
        assertArrayEquals(TEXT, compressor.decompress(sink.toByteArray()));
        // readAll only stops at -1, so the decompressing stream must report end of data right
        // after TEXT.
        InputStream in = compressor.decompressStream(new ByteArrayInputStream(compressor.compress(TEXT)));
        assertArrayEquals(TEXT, readAll(in));
    }

    @Test
    public void dataLongerThanTheBufferComesOutWhole() throws Exception
    {
        // With seed 1 the 4096 bytes barely compress, so the output exceeds the 1024 buffer size
        // passed to the constructor in both directions.
        byte[] noise = new byte[4096];
        new Random(1).nextBytes(noise);
        ZlibCompressor compressor = new ZlibCompressor(1024);
        byte[] compressed = compressor.compress(noise);
        assertTrue(compressed.length > 1024);
        assertArrayEquals(noise, compressor.decompress(compressed));
    }

    @Test
    public void finishThenCloseWritesOneStream() throws Exception
    {
        ZlibCompressor compressor = new ZlibCompressor();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        DeflaterOutputStream out = (DeflaterOutputStream) compressor.compressStream(sink);
        out.write(TEXT);
        // finish ends the zlib stream, and the later close must not add anything, so the sink
        // matches one compress call byte for byte.
        out.finish();
        out.close();
        assertArrayEquals(compressor.compress(TEXT), sink.toByteArray());
    }

    @Test
    public void badInputGivesCompressionException() throws Exception
    {
        ZlibCompressor compressor = new ZlibCompressor();
        byte[] compressed = compressor.compress(TEXT);
        // Four arbitrary bytes and the first half of a valid stream must both fail with a
        // DataFormatException cause; the final decompress shows the compressor still works
        // afterwards.
        for (byte[] bad : new byte[][] {{1, 2, 3, 4}, Arrays.copyOf(compressed, compressed.length / 2)})
        {
            try
            {
                compressor.decompress(bad);
                fail();
            }
            catch (CompressionException e)
            {
                assertTrue(e.getCause() instanceof DataFormatException);
            }
        }
        assertArrayEquals(TEXT, compressor.decompress(compressed));
    }
}
