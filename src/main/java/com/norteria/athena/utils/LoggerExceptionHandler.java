package com.norteria.athena.utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/*************************************************************************** 
 * Logger Exception handler in its simplest form.
 * 
 ***************************************************************************/
public class LoggerExceptionHandler
        implements ExceptionHandler
{
    /**
     * Every entry is written at this one priority, which is ERROR unless the two-argument
     * constructor is used.
     */
    protected final Logger logger;

    protected final Priority priority;

    /**
     * Read on each handle(Exception) call, so changing it affects later calls.
     */
    protected String defaultMessage;

    /**
     * Constructor
     * 
     * @param logger
     *            The logger to which to log the exceptions
     */
    public LoggerExceptionHandler(Logger logger)
    {
        this(logger, Level.ERROR);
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
    public LoggerExceptionHandler(Logger logger, Priority priority)
    {
        this.logger = logger;
        this.priority = priority;
    }

    /**
     * Defines a default message. This default message is used if a later call
     * to handle() does not define its own message.
     * 
     * @param defaultMessage
     *            The default message string, may be null
     */
    public void setDefaultMessage(String defaultMessage)
    {
        this.defaultMessage = defaultMessage;
    }

    @Override
    public boolean handle(Exception e)
    {
        return handle(e, this.defaultMessage);
    }

    @Override
    public boolean handle(Exception e, String message)
    {
        if (e != null)
        {
            // Without a message, the exception itself becomes the log message. It is also passed
            // as the throwable so its stack trace is logged.
            logger.log(priority, message == null ? e : message, e);
        }
        else
        {
            if (message != null)
            {
                logger.log(priority, message);
            }
            else
            {
                logger.log(priority, "Exception handler triggered by unknown exception state");
            }
        }
        // Always reports the exception as handled, even when only a placeholder text was logged.
        return true;
    }
}
