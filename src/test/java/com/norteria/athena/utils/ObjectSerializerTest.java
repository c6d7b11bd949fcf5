/*
 * Round-trips a small list through ObjectSerializer as a whole byte array, as an array slice and
 * as streams. It also checks which types the serializer claims to handle, and that every failure
 * arrives as a SerializationException with the underlying cause attached. The list mixes a String,
 * an Integer and a Date, so an equals check after reading shows that the contents survived.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norteria.athena.constants.MagicBytePatterns;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ObjectSerializerTest
{
    private final List<Object> track = Arrays.<Object>asList("Alpha", 42, new Date(1000));

    @Test
    public void bytesRoundTrip() throws Exception
    {
        ObjectSerializer serializer = new ObjectSerializer();
        byte[] bytes = serializer.serializableToBytes(track);
        // The output must begin with the Java serialization magic bytes, as MagicBytePatterns
        // checks across the whole array.
        assertTrue(MagicBytePatterns.checkMagic(MagicBytePatterns.JAVA_SERIALIZED_MAGIC, bytes, 0, bytes.length));
        assertEquals(track, serializer.bytesToSerializable(bytes));
        // The copy puts two zero bytes before the data and one after, so the offset-and-length
        // overload must read exactly the slice from 2 for bytes.length.
        byte[] framed = new byte[bytes.length + 3];
        System.arraycopy(bytes, 0, framed, 2, bytes.length);
        assertEquals(track, serializer.bytesToSerializable(framed, 2, bytes.length));
    }

    @Test
    public void streamsRoundTrip() throws Exception
    {
        ObjectSerializer serializer = new ObjectSerializer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.serializableToStream(track, out);
        assertEquals(track, serializer.streamToSerializable(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void supportsEveryObjectButNoPrimitive()
    {
        ObjectSerializer serializer = new ObjectSerializer();
        // The only supported type is Object.class. Strings and Date classes pass, but null and the
        // primitive int.class do not, since int is not an Object type.
        assertEquals(Collections.<Class<?>>singletonList(Object.class), new ArrayList<Class<?>>(serializer.getSupportedTypes()));
        assertTrue(serializer.isSupported("text"));
        assertTrue(serializer.isSupported(Date.class));
        assertFalse(serializer.isSupported((Object) null));
        assertFalse(serializer.isSupported(int.class));
    }

    @Test
    public void failuresGiveSerializationException()
    {
        ObjectSerializer serializer = new ObjectSerializer();
        try
        {
            // A plain Object is not Serializable, so writing fails with NotSerializableException
            // as the cause. The AssertionError fails the test if no exception is thrown.
            serializer.serializableToBytes(new Object());
            throw new AssertionError();
        }
        catch (SerializationException e)
        {
            assertTrue(e.getCause() instanceof NotSerializableException);
        }
        try
        {
            // Three arbitrary bytes lack the serialization header, and an empty stream has no
            // header at all, so both reads must fail with a cause attached.
            serializer.bytesToSerializable(new byte[] {1, 2, 3});
            throw new AssertionError();
        }
        catch (SerializationException e)
        {
            assertTrue(e.getCause() != null);
        }
        try
        {
            serializer.streamToSerializable(new ByteArrayInputStream(new byte[0]));
            throw new AssertionError();
        }
        catch (SerializationException e)
        {
            assertTrue(e.getCause() != null);
        }
    }
}
