package com.norteria.athena.utils;

import java.util.Collection;

/*************************************************************************** 
 * Defines behavior for encoding objects into bytes and decoding them back.
 * 
 ***************************************************************************/
public interface Serializer
{
    /**
     * Construct object from serialized bytes
     * 
     * @param input
     *            A byte buffer containing the serialized object
     * @param offset
     *            The offset position to the content in the byte array
     * @param length
     *            The length of the content to be read
     * @return object Retrieved object
     * @throws SerializationException
     *             if there is an Serialization error.
     */
    public Object bytesToSerializable(byte[] input, int offset, int length)
            throws SerializationException;

    /**
     * Construct object from serialized bytes
     * 
     * @param input
     *            A byte buffer containing the serialized object
     * @return object Retrieved object
     * @throws SerializationException
     *             if there is an Serialization error.
     */
    public Object bytesToSerializable(byte[] input)
            throws SerializationException;

    /**
     * Returns object in serialized form
     * 
     * @param input
     *            An object
     * @return byte[] A byte array containing the serialized form of the object
     * @throws SerializationException
     *             if there is an Serialization error.
     */
    public byte[] serializableToBytes(Object input)
            throws SerializationException;

    /**
     * @param obj
     *            An object
     * @return true if this serializer handles the object
     */
    public boolean isSupported(Object obj);

    /**
     * @param type
     *            A type
     * @return true if this serializer handles objects of the type
     */
    public boolean isSupported(Class<?> type);

    /**
     * @return The types, base classes or interfaces this serializer handles
     */
    public Collection<Class<?>> getSupportedTypes();
}
