package com.solsalor.shaded.org.slf4j.spi;

import com.solsalor.shaded.org.slf4j.ILoggerFactory;

/**
 * The binding of {@link com.solsalor.shaded.org.slf4j.LoggerFactory} class with an actual instance of
 * {@link ILoggerFactory} is performed using information returned by this interface.
 * 
 * 
 */
public interface LoggerFactoryBinder {

  /**
   * Return the instance of {@link ILoggerFactory} that 
   * {@link com.solsalor.shaded.org.slf4j.LoggerFactory} class should bind to.
   * 
   * @return the instance of {@link ILoggerFactory} that 
   * {@link com.solsalor.shaded.org.slf4j.LoggerFactory} class should bind to.
   */
  ILoggerFactory getLoggerFactory();
  
  /**
   * The String form of the {@link ILoggerFactory} object that this 
   * <code>LoggerFactoryBinder</code> instance is intended to return.
   * 
   * <p>This method allows the developer to interrogate this binder's intention
   * which may be different from the {@link ILoggerFactory} instance it
   * is able to yield in practice. The discrepancy should only occur in 
   * case of errors.
   *  
   * @return the class name of the intended {@link ILoggerFactory} instance
   */
  String getLoggerFactoryClassStr();

}
