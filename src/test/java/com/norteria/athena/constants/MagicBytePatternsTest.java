/*
 * Checks that checkMagic looks for a byte pattern starting at the given offset within a buffer,
 * and that its last argument is an end index rather than a count.
 */
package com.norteria.athena.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MagicBytePatternsTest {

    @Test
    public void patternsMatchAtOffset() {
        assertArrayEquals(new byte[] {0x5b, 0x7b}, MagicBytePatterns.PROTOCOL_BUFFERS_TRACK_BLAST_MAGIC);
        // At offset 1 this buffer matches the componentized-track pattern but not the track-blast
        // pattern 0x5b, 0x7b.
        byte[] buf = {0, 0x5b, (byte) 0xc7, 9};
        assertTrue(MagicBytePatterns.checkMagic(MagicBytePatterns.PROTOCOL_BUFFERS_COMPONENTIZED_TRACK_MAGIC, buf, 1, buf.length));
        assertFalse(MagicBytePatterns.checkMagic(MagicBytePatterns.PROTOCOL_BUFFERS_TRACK_BLAST_MAGIC, buf, 1, buf.length));
        assertTrue(MagicBytePatterns.checkMagic(MagicBytePatterns.JAVA_SERIALIZED_MAGIC, new byte[] {(byte) 0xac, (byte) 0xed}, 0, 2));
    }

    @Test
    public void lenIsAnEndIndex() {
        byte[] buf = {0x5b, 0x7b};
        // End index 1 leaves only one byte after offset 0, which is too few for the two-byte
        // pattern; offset 1 with end 2 is likewise one byte short.
        assertFalse(MagicBytePatterns.checkMagic(MagicBytePatterns.PROTOCOL_BUFFERS_TRACK_BLAST_MAGIC, buf, 0, 1));
        assertFalse(MagicBytePatterns.checkMagic(MagicBytePatterns.PROTOCOL_BUFFERS_TRACK_BLAST_MAGIC, buf, 1, 2));
        // An empty pattern matches even when the offset equals the end index.
        assertTrue(MagicBytePatterns.checkMagic(new byte[0], buf, 2, 2));
    }
}
