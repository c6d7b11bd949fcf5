/*
 * Holds two-byte signatures and tests whether a buffer holds one of them at a given offset.
 */
package com.norteria.athena.constants;

import java.nio.ByteBuffer;

public final class MagicBytePatterns {

    /**
     * ByteBuffer writes big-endian, so the high byte of each short lands at index 0.
     */
    public static final byte[] PROTOCOL_BUFFERS_TRACK_BLAST_MAGIC = ByteBuffer.allocate(2).putShort((short)0x5b7b).array(); 
    public static final byte[] PROTOCOL_BUFFERS_COMPONENTIZED_TRACK_MAGIC = ByteBuffer.allocate(2).putShort((short)0x5bc7).array();
    public static final byte[] JAVA_SERIALIZED_MAGIC = ByteBuffer.allocate(2).putShort((short)0xaced).array();
    
    public static boolean checkMagic(byte[] magic, byte[] buf, int offset, int len)
    {
        boolean validMagic = true;
        
        for(int i = 0; i < magic.length; i++) {
            byte magicByte = magic[i];
            // Checks against len, not the array: magic length 2, offset 3, len 4 fails at i = 1
            // because 4 >= 4; an empty magic array always matches.
            if(offset + i >= len || magicByte != buf[offset + i]) {
                validMagic = false;
                break;
            }
        }
        
        return validMagic;
    }
}
