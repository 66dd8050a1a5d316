package com.solsalor.shaded.org.slf4j.helpers;

import com.solsalor.shaded.org.slf4j.ILoggerFactory;
import com.solsalor.shaded.org.slf4j.Logger;

/**
 * NOPLoggerFactory is an implementation of {@link ILoggerFactory}
 * returning the appropriately named {@link NOPLogger} instance.
 */
public class NOPLoggerFactory implements ILoggerFactory {

  public NOPLoggerFactory() {
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.solsalor.shaded.org.slf4j.ILoggerFactory#getLogger(java.lang.String)
   */
  @Override
  public Logger getLogger(String name) {
    // The name is ignored: every request, including one with a null name, gets the same shared
    // NOPLogger instance.
    return NOPLogger.NOP_LOGGER;
  }

}
