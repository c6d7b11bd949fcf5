/*
 * Round-trips a Date through SerializableUtil's static helpers for whole byte arrays, array slices
 * and streams, checking that each read equals the value written.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Date;

import org.junit.Test;

public class SerializableUtilTest
{
    @Test
    public void bytesAndStreamsRoundTrip() throws Exception
    {
        Date date = new Date(123456789L);
        byte[] bytes = SerializableUtil.SerializableToBytes(date);
        assertEquals(date, SerializableUtil.BytesToSerializable(bytes));
        byte[] framed = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, framed, 1, bytes.length);
        assertEquals(date, SerializableUtil.BytesToSerializable(framed, 1, bytes.length));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // serializableToStream returns the wrapping stream, and flushing it pushes any buffered
        // bytes into out before out is read back.
        OutputStream objects = SerializableUtil.serializableToStream(date, out);
        objects.flush();
        assertEquals(date, SerializableUtil.streamToSerializable(new ByteArrayInputStream(out.toByteArray())));
    }
}
