/*
 * Checks that PeriodicLoggerExceptionHandler logs at most one report per exception class in each
 * period, set in milliseconds through setReportFreq. handle's return value tells the caller
 * whether it logged. When no frequency is set, every call is logged.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class PeriodicLoggerExceptionHandlerTest
{
    @Test
    public void reportsEachExceptionTypeOncePerPeriod()
    {
        LogCapture capture = new LogCapture("periodic.handler");
        PeriodicLoggerExceptionHandler handler = new PeriodicLoggerExceptionHandler(capture.logger);
        handler.setReportFreq(60000);
        // Within the 60000 ms period, a second IOException is suppressed and handle returns false.
        // IllegalStateException is a different class, so it is logged, and only "io" and "state"
        // reach the log.
        assertTrue(handler.handle(new IOException("first"), "io"));
        assertFalse(handler.handle(new IOException("second"), "io again"));
        assertTrue(handler.handle(new IllegalStateException("other"), "state"));
        assertEquals(Arrays.asList("io", "state"), capture.messages());
    }

    @Test
    public void zeroFrequencyReportsEveryTime()
    {
        LogCapture capture = new LogCapture("periodic.handler.zero");
        PeriodicLoggerExceptionHandler handler = new PeriodicLoggerExceptionHandler(capture.logger);
        handler.setDefaultMessage("failed");
        assertTrue(handler.handle(new IOException()));
        assertTrue(handler.handle(new IOException()));
        assertEquals(Arrays.asList("failed", "failed"), capture.messages());
    }

    @Test
    public void reportsAgainAfterThePeriod() throws InterruptedException
    {
        LogCapture capture = new LogCapture("periodic.handler.again");
        PeriodicLoggerExceptionHandler handler = new PeriodicLoggerExceptionHandler(capture.logger);
        handler.setReportFreq(20);
        // A null exception is reported as well. Sleeping 40 ms, twice the 20 ms period, lets the
        // second report through, which gives 2 events.
        handler.handle(null, "none");
        Thread.sleep(40);
        assertTrue(handler.handle(null, "none"));
        assertEquals(2, capture.events.size());
    }
}
