package com.norteria.athena.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/*************************************************************************** 
 * Utility class for encode or decode into bytes from object type and vice versa
 * using Java serialization.
 * 
 ***************************************************************************/
public class SerializableUtil
{
    /**
     * Construct object from (Java Type) serialized bytes
     * 
     * @param bytes
     *            A Java Type serialized bytes buffer, contain the byte
     *            representation of the object
     * @param offset
     *            The offset position to the content in the byte array
     * @param dataLength
     *            the length of the content to be read
     * @return object Retrieved object
     * @throws IOException
     *             if there is an I/O error during reading from the stream
     * @throws ClassNotFoundException
     *             if class of a serialized object cannot be found.
     */
    public static Object BytesToSerializable(byte[] bytes, int offset,
            int dataLength) throws IOException, ClassNotFoundException
    {
        // Construction reads the stream header, so short or corrupt input can fail here with an
        // IOException before the try.
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
                bytes, offset, dataLength));
        try
        {
            // Reads one object from the slice; any bytes after it are ignored.
            return ois.readObject();
        }
        finally
        {
            // close runs even when readObject fails.
            ois.close();
        }
    }

    /**
     * Construct object from (Java Type) serialized bytes
     * 
     * @param bytes
     *            A Java Type serialized bytes buffer, contain the byte
     *            representation of the object
     * @return object Retrieved message object
     * @throws IOException
     *             if there is an I/O error during reading from the stream
     * @throws ClassNotFoundException
     *             if class of a serialized object cannot be found.
     */
    public static Object BytesToSerializable(byte[] bytes) throws IOException,
            ClassNotFoundException
    {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
                bytes));
        try
        {
            return ois.readObject();
        }
        finally
        {
            ois.close();
        }
    }

    /**
     * Returns object in serialized form
     * 
     * @param obj
     *            An object
     * @return byte[] A byte array containing the serialized form of the object
     * @throws IOException
     *             if there is an I/O error during writing to the stream
     */
    public static byte[] SerializableToBytes(Object obj) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The constructor writes the stream header, so the bytes always begin with it, as
        // BytesToSerializable expects.
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        try
        {
            oos.writeObject(obj);
            return baos.toByteArray();
        }
        finally
        {
            oos.close();
        }
    }

    /**
     * Construct object from (Java Type) serialized bytes stream
     * 
     * @param inputStream
     *            A Java Type serialized bytes buffer, contain the byte
     *            representation of the object
     * @return object Retrieved message object
     * @throws IOException
     *             if there is an I/O error during reading from the stream
     * @throws ClassNotFoundException
     *             if class of a serialized object cannot be found.
     */
    public static Object streamToSerializable(InputStream inputStream)
            throws IOException, ClassNotFoundException
    {
        ObjectInputStream ois = new ObjectInputStream(inputStream);
        try
        {
            return ois.readObject();
        }
        finally
        {
            // Closing the object stream also closes inputStream, so each call consumes the
            // caller's stream and only one object can be read from it.
            ois.close();
        }
    }

    /**
     * Serializes and object to the supplied stream.
     * 
     * @param obj
     *            The object to serialize
     * @param outputStream
     *            The stream to write serialized object to
     * @throws IOException
     *             if there is an I/O error during writing to the stream
     * @return The object stream wrapping outputStream.
     */
    public static OutputStream serializableToStream(Object obj,
            OutputStream outputStream) throws IOException
    {
        // Each call writes a new stream header. The returned stream is left open and wraps
        // outputStream, and closing it closes outputStream too.
        ObjectOutputStream oos = new ObjectOutputStream(outputStream);
        oos.writeObject(obj);
        return oos;
    }
}
