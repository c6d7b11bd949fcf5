package com.norteria.athena.utils.properties;

/* Thrown when a property file cannot be read or a property is missing or invalid. */
public class PropertiesException extends Exception {
    /**
     * Fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PropertiesException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure for the stack trace.
     */
    public PropertiesException(String message, Throwable cause) {
        super(message, cause);
    }
}
