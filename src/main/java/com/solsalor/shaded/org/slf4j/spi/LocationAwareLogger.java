package com.solsalor.shaded.org.slf4j.spi;

import com.solsalor.shaded.org.slf4j.Logger;
import com.solsalor.shaded.org.slf4j.Marker;

/**
 * A logger that can be told the fully qualified class name of the caller
 * and the numeric level of each message.
 * 
 */
public interface LocationAwareLogger extends Logger {
  /**
   * This field value of this field is currently equal to 10.
   */
  public final static int DEBUG_INT = 10;

  /**
   * This field value of this field is currently equal to 20.
   */
  public final static int INFO_INT = 20;

  /**
   * This field value of this field is currently equal to 30.
   */
  public final static int WARN_INT = 30;

  /**
   * This field value of this field is currently equal to 40.
   */
  public final static int ERROR_INT = 40;

  /**
   * This field value of this field is currently equal to 0.
   */
  public final static int TRACE_INT = 00;

  /**
   * level takes one of the constants above. They rise with severity from TRACE_INT 0 to ERROR_INT
   * 40, so numeric comparisons such as level >= WARN_INT follow severity.
   */
  public void log(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable t);
}
