package com.norteria.athena.utils;

/**
 * An ExceptionHandler gives the developer a chance to resolve unusual
 * circumstances more gracefully than by throwing an exception, for example by
 * logging the exception and continuing.
 */
public interface ExceptionHandler {

  /**
   * Handle the passed exception.
   * 
   * @return true if the exception was resolved
   */
  public boolean handle(Exception e);

  /**
   * Handle the passed exception in a given context.
   * 
   * @param e
   *          Exception
   * @param uuidContext
   *          context in which the exception occurred
   * @return true if the exception was resolved
   */
  public boolean handle(Exception e, String uuidContext);

}
