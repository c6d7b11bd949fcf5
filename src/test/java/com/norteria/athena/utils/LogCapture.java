/*
 * Test appender that keeps, in order and in memory, every event logged to one named log4j logger,
 * so tests can read back the rendered messages.
 */
package com.norteria.athena.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Test helper: a logger of its own whose events are kept in a list.
 */
class LogCapture extends AppenderSkeleton
{
    final List<LoggingEvent> events = new ArrayList<LoggingEvent>();

    final Logger logger;

    /**
     * Removes the existing appenders of the logger and turns off additivity, so events reach only
     * this list and not the output of parent loggers. Because log4j shares loggers by name, this
     * change stays in effect for the rest of the JVM.
     */
    LogCapture(String name)
    {
        logger = Logger.getLogger(name);
        logger.removeAllAppenders();
        logger.setAdditivity(false);
        logger.addAppender(this);
    }

    List<String> messages()
    {
        List<String> messages = new ArrayList<String>();
        for (LoggingEvent event : events)
        {
            // getRenderedMessage applies any message formatting, giving the text as it was logged.
            messages.add(event.getRenderedMessage());
        }
        return messages;
    }

    @Override
    protected void append(LoggingEvent event)
    {
        events.add(event);
    }

    @Override
    public void close()
    {
    }

    @Override
    public boolean requiresLayout()
    {
        // No layout is needed because events are stored, not written out.
        return false;
    }
}
