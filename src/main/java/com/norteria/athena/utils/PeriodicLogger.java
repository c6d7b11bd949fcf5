package com.norteria.athena.utils;

import java.util.HashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/*************************************************************************** 
 * Logger class that prevents too many messages being logged in too short of
 * time.
 * 
 ***************************************************************************/
public class PeriodicLogger
{
    private static final int MAX_RATE_MS_DEFAULT = 60 * 1000;

    private static final int MAX_MESSAGES_DEFAULT = 25;

    private Logger logger;

    private long maxRateMs; // milliseconds

    private int maxMessages;

    /**
     * Maps a message type to the time it was last logged. Entries are never removed, so the map
     * only grows, up to maxMessages.
     */
    private HashMap<String, Long> messageMap;

    /**
     * Constructor Default messages per time unit for all message types defined
     * by MAX_MESSAGES_DEFAULT and MAX_RATE_MS_DEFAULT
     * 
     * @param logger
     *            The logger to write log messages to
     */
    public PeriodicLogger(Logger logger)
    {
        this(logger, MAX_RATE_MS_DEFAULT, MAX_MESSAGES_DEFAULT);
    }

    /**
     * Constructor
     * 
     * @param logger
     *            The logger to write log messages to
     * @param maxRateMs
     *            The maximum rate of messages in milliseconds. If 2 or more
     *            messages of the same message type occur inside maxRateMs, then
     *            the latter messages will not be logged and discarded.
     */
    public PeriodicLogger(Logger logger, int maxRateMs)
    {
        this(logger, maxRateMs, MAX_MESSAGES_DEFAULT);
    }

    /**
     * Constructor
     * 
     * @param logger
     *            The logger to write log messages to
     * @param maxRateMs
     *            The maximum rate of messages in milliseconds. If 2 or more
     *            messages of the same message type occur inside maxRateMs, then
     *            the latter messages will not be logged and discarded.
     * @param maxMessages
     *            The maximum number of messages, keep memory in check
     */
    public PeriodicLogger(Logger logger, int maxRateMs, int maxMessages)
    {
        this.logger = logger;
        this.maxRateMs = maxRateMs;
        this.maxMessages = maxMessages;

        messageMap = new HashMap<String, Long>();
    }

    public void setMaxRateMs(long maxRateMs)
    {
        this.maxRateMs = maxRateMs;
    }

    /**
     * Log a message.
     * 
     * @param level
     *            The log4j logging level
     * @param message
     *            The message
     */
    public void log(Level level, String message)
    {
        // The text doubles as its own type, so each distinct text is throttled and counted
        // separately.
        this.log(level, message, message);
    }

    /**
     * Log a message
     * 
     * @param level
     *            The log4j logging level
     * @param message
     *            The message
     * @param messageType
     *            The message type. Messages of same type occurring within
     *            maxRateMs results in the drop of the message. Different
     *            messages of the same message type will be aggregated in this
     *            model. An example use case, is aggregating exceptions that
     *            derive from the same root cause. Consider in the log, being
     *            presented once after the first instance, then not again unless
     *            another instance happened outside maxRateMs.
     */
    public void log(Level level, String message, String messageType)
    {
        Long last = messageMap.get(messageType);
        if (last == null)
        {
            // Once maxMessages types are tracked, each new type is always logged with a prefix and
            // is never throttled.
            if (messageMap.size() >= maxMessages)
            {
                logger.log(level, "PeriodicLogger at message limit - "
                        + message);
            }
            else
            {
                messageMap.put(messageType, System.currentTimeMillis());
                logger.log(level, message);
            }
        }
        else
        {
            // Strictly greater: with the default 60000 ms and a message logged at t = 0, a repeat
            // is dropped at 60000 and logged at 60001. Dropped messages do not update the time, so
            // the window runs from the last logged one.
            if (System.currentTimeMillis() - last > maxRateMs)
            {
                messageMap.put(messageType, System.currentTimeMillis());
                logger.log(level, message);
            }
        }
    }
}
