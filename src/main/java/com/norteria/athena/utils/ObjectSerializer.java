/*
 * Adapts the static Java-serialization helpers in SerializableUtil to the Serializer and
 * StreamSerializer contracts, so callers see only SerializationException. Each method makes one
 * delegating call; the only type handed to SerializerBase is Object, so isSupported accepts any
 * non-null object.
 */
package com.norteria.athena.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*************************************************************************** 
 * A serializer implementation for Java Object types.
 * 
 ***************************************************************************/
public class ObjectSerializer extends SerializerBase implements StreamSerializer
{
    public ObjectSerializer()
    {
        super(Object.class);
    }

    @Override
    public Object bytesToSerializable(byte[] input, int offset, int length)
            throws SerializationException
    {
        try
        {
            // Catching Exception rather than IOException also wraps ClassNotFoundException, raised
            // when the bytes name a class that cannot be loaded, and any runtime error from a bad
            // offset or length.
            return SerializableUtil.BytesToSerializable(input, offset, length);
        }
        catch (Exception e)
        {
            throw new SerializationException(e);
        }
    }

    @Override
    public Object bytesToSerializable(byte[] input)
            throws SerializationException
    {
        // Decodes the whole array; a null array throws NullPointerException here, before any
        // wrapping.
        return bytesToSerializable(input, 0, input.length);
    }

    @Override
    public byte[] serializableToBytes(Object input)
            throws SerializationException
    {
        try
        {
            return SerializableUtil.SerializableToBytes(input);
        }
        catch (IOException e)
        {
            throw new SerializationException(e);
        }
    }

    @Override
    public Object streamToSerializable(InputStream input)
            throws SerializationException
    {
        try
        {
            // The helper closes its ObjectInputStream, which also closes the caller's stream, so
            // one stream yields one object.
            return SerializableUtil.streamToSerializable(input);
        }
        catch (Exception e)
        {
            throw new SerializationException(e);
        }
    }

    @Override
    public void serializableToStream(Object input, OutputStream output)
            throws SerializationException
    {
        try
        {
            SerializableUtil.serializableToStream(input, output);
        }
        catch (IOException e)
        {
            throw new SerializationException(e);
        }
    }
}
