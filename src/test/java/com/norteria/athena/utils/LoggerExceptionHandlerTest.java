/*
 * Checks that LoggerExceptionHandler writes a handled exception to a log4j logger, read back
 * through LogCapture. It logs at ERROR by default, or at the level given to the constructor. The
 * logged text is the message passed to handle if there is one. Otherwise it is the default
 * message, then the exception's toString, and finally a fixed text when both the exception and the
 * default are null.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.apache.log4j.Level;
import org.junit.Test;

public class LoggerExceptionHandlerTest
{
    @Test
    public void logsTheExceptionWithItsMessage()
    {
        LogCapture capture = new LogCapture("handler.message");
        LoggerExceptionHandler handler = new LoggerExceptionHandler(capture.logger);
        IOException e = new IOException("read failed");
        // handle returns true here, and the event carries the very exception passed in, not a
        // copy.
        assertTrue(handler.handle(e, "while loading"));
        assertEquals("while loading", capture.messages().get(0));
        assertSame(e, capture.events.get(0).getThrowableInformation().getThrowable());
        assertEquals(Level.ERROR, capture.events.get(0).getLevel());
    }

    @Test
    public void defaultMessageAndPriority()
    {
        LogCapture capture = new LogCapture("handler.default");
        LoggerExceptionHandler handler = new LoggerExceptionHandler(capture.logger, Level.WARN);
        handler.handle(new IOException("read failed"));
        // Once a default message is set, it replaces the exception's own text, both for "again"
        // and for the null exception that follows.
        handler.setDefaultMessage("loader");
        handler.handle(new IOException("again"));
        handler.handle(null);
        handler.setDefaultMessage(null);
        handler.handle(null);
        assertEquals("java.io.IOException: read failed", capture.messages().get(0));
        assertEquals("loader", capture.messages().get(1));
        assertEquals("loader", capture.messages().get(2));
        assertEquals("Exception handler triggered by unknown exception state", capture.messages().get(3));
        assertEquals(Level.WARN, capture.events.get(3).getLevel());
    }
}
