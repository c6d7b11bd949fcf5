/*
 * Checks that PeriodicLogger forwards the first message for each key to the wrapped log4j logger
 * at the given level, and drops repeats within its rate window. The key is the message text unless
 * a type string is passed, in which case messages sharing that type count as one. The constructors
 * also take a rate in milliseconds and a limit on how many keys are tracked.
 */
package com.norteria.athena.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.log4j.Level;
import org.junit.Test;

public class PeriodicLoggerTest
{
    @Test
    public void repeatsInsideTheRateAreDropped()
    {
        LogCapture capture = new LogCapture("periodic.rate");
        PeriodicLogger logger = new PeriodicLogger(capture.logger);
        // The repeat of "disk full" falls inside the default window and is dropped; "link down" is
        // a new key and gets through.
        logger.log(Level.WARN, "disk full");
        logger.log(Level.WARN, "disk full");
        logger.log(Level.WARN, "link down");
        assertEquals(Arrays.asList("disk full", "link down"), capture.messages());
        assertEquals(Level.WARN, capture.events.get(0).getLevel());
    }

    @Test
    public void messagesOfOneTypeAreAggregated()
    {
        LogCapture capture = new LogCapture("periodic.type");
        PeriodicLogger logger = new PeriodicLogger(capture.logger);
        // Both messages share the type "timeout", so the second is dropped even though its text
        // differs.
        logger.log(Level.ERROR, "timeout on 1", "timeout");
        logger.log(Level.ERROR, "timeout on 2", "timeout");
        assertEquals(Arrays.asList("timeout on 1"), capture.messages());
    }

    @Test
    public void logsAgainOnceTheRateHasPassed() throws InterruptedException
    {
        LogCapture capture = new LogCapture("periodic.again");
        PeriodicLogger logger = new PeriodicLogger(capture.logger, 20);
        logger.log(Level.INFO, "tick");
        // 40 ms exceeds the 20 ms rate, so the second "tick" is logged; the third falls inside the
        // window that logging started and is dropped.
        Thread.sleep(40);
        logger.log(Level.INFO, "tick");
        logger.log(Level.INFO, "tick");
        assertEquals(Arrays.asList("tick", "tick"), capture.messages());
    }

    @Test
    public void newTypesPastTheLimitAreMarkedAndNotTracked()
    {
        LogCapture capture = new LogCapture("periodic.limit");
        // With a limit of 1, "a" takes the only slot. Every "b" is then logged with the limit
        // prefix and never suppressed, because it is never tracked.
        PeriodicLogger logger = new PeriodicLogger(capture.logger, 60000, 1);
        logger.log(Level.INFO, "a");
        logger.log(Level.INFO, "b");
        logger.log(Level.INFO, "b");
        assertEquals(Arrays.asList("a", "PeriodicLogger at message limit - b", "PeriodicLogger at message limit - b"),
                capture.messages());
    }
}
