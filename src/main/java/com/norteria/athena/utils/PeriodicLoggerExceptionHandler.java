package com.norteria.athena.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/*************************************************************************** 
 * Exception handler that uses logging when a report can be made. Logging is
 * limited by frequency on a per exception type (class) basis.
 * 
 ***************************************************************************/
public class PeriodicLoggerExceptionHandler
        extends LoggerExceptionHandler
{
    /**
     * Zero or less disables throttling, which is the default.
     */
    protected long reportFreq = 0;

    /**
     * Maps an exception class name to the time it was last reported.
     */
    protected final ConcurrentMap<String, Long> lastReportTs = new ConcurrentHashMap<String, Long>(
            16);

    /**
     * Constructor
     * 
     * @param logger
     *            The logger to which to log the exceptions
     */
    public PeriodicLoggerExceptionHandler(Logger logger)
    {
        super(logger);
    }

    /**
     * Constructor
     * 
     * @param logger
     *            The logger to which to log the exceptions
     * @param priority
     *            The Logger priority level (DEBUG, INFO, etc) for logging the
     *            exception
     */
    public PeriodicLoggerExceptionHandler(Logger logger, Priority priority)
    {
        super(logger, priority);
    }

    public long getReportFreq()
    {
        return this.reportFreq;
    }

    /**
     * Sets the minimum time between reports (log entries) of the same exception
     * type.
     * 
     * @param reportFreq
     *            The report frequency (in milliseconds). Set to 0 to disable
     *            periodic reporting
     */
    public void setReportFreq(long reportFreq)
    {
        this.reportFreq = reportFreq;
    }

    @Override
    public boolean handle(Exception e, String message)
    {
        // handle(Exception) in the base class also routes here, so both forms are throttled.
        if (reportFreq <= 0)
        {
            return super.handle(e, message);
        }
        else
        {
            long now = System.currentTimeMillis();
            // All null exceptions share one key. The message is not part of the key, so different
            // messages for one exception class are throttled together.
            String key = (e == null) ? ".NULL$" : e.getClass().getName();
            Long last = lastReportTs.get(key);

            // A repeat arriving exactly reportFreq later is reported; PeriodicLogger instead drops
            // it.
            if (last == null || now - last >= reportFreq)
            {
                Long old = lastReportTs.put(key, now);

                // At this point, old should be equal to last. If not a
                // concurrent update occurred during the put, and it's the other
                // update thread that wins (report the exception). All other
                // concurrent thread do nothing.
                if (last == old)
                {
                    return super.handle(e, message);
                }
            }
        }

        // false means the exception was suppressed; true comes only from a report.
        return false;
    }
}
