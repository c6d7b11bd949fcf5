package com.norteria.athena.utils;

import java.io.InputStream;
import java.io.OutputStream;

/*************************************************************************** 
 * Defined Serializers capable of direct stream handling
 * 
 ***************************************************************************/
public interface StreamSerializer
        extends Serializer
{
    /**
     * Construct object from (Java Type) serialized bytes stream
     * 
     * @param input
     *            A Java Type serialized bytes buffer, contain the byte
     *            representation of the object
     * @return object Retrieved message object
     * @throws SerializationException
     *             if there is an Serialization error.
     */
    public Object streamToSerializable(InputStream input)
            throws SerializationException;

    /**
     * Serializes a supplied object to a stream
     * 
     * @param input
     *            An object
     * @param output
     *            An output stream on which to write the serialized object
     * @throws SerializationException
     *             if there is an Serialization error.
     */
    public void serializableToStream(Object input, OutputStream output)
            throws SerializationException;
}
