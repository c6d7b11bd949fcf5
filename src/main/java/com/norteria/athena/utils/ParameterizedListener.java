package com.norteria.athena.utils;

/**
 * Single-method callback taking one argument of type Type.
 */
public interface ParameterizedListener<Type>
{
    /**
     * Notification that the callback function has been called
     * 
     * @param object
     *            The parameter of type Type supplied to the callback.
     */
    public void callback(Type object);
}
