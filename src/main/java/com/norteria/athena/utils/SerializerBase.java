/*
 * Keeps a fixed, read-only list of the classes or interfaces a serializer accepts and answers
 * support queries against it, both for instances and for types. A query succeeds as soon as any
 * listed type matches; with no types listed, nothing is supported.
 */
package com.norteria.athena.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/*************************************************************************** 
 * Base class for Serializer type implementations.
 * 
 ***************************************************************************/
public abstract class SerializerBase
        implements Serializer
{
    protected final Collection<Class<?>> supportedTypes;

    /**
     * Constructor
     * 
     * @param supportedType
     *            The vararg supported types, these can be base classes or
     *            interfaces
     */
    public SerializerBase(Class<?>... supportedType)
    {
        this.supportedTypes = Collections.unmodifiableCollection(Arrays
                .asList(supportedType));
    }

    @Override
    public boolean isSupported(Object obj)
    {
        for (Class<?> t : this.supportedTypes)
        {
            // isInstance is false for null, so a null object is never supported.
            if (t.isInstance(obj))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupported(Class<?> type)
    {
        for (Class<?> t : this.supportedTypes)
        {
            // True when type is the listed type or a subtype of it; with Object listed, every
            // class matches.
            if (t.isAssignableFrom(type))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public Collection<Class<?>> getSupportedTypes()
    {
        return supportedTypes;
    }
}
