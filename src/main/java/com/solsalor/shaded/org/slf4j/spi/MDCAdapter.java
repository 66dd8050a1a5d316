package com.solsalor.shaded.org.slf4j.spi;

import java.util.Map;

/**
 * Per-thread context map behind MDC. Every method reads or changes only the calling thread's map,
 * never another thread's.
 */
public interface MDCAdapter {

  /**
   * Put a context value as identified by <code>key</code> parameter
   * into the current thread's context map . If the current thread does
   * not have a context map it is created as a side effect of this call.
   * 
   * <p>
   * Each time a new message is created with this logging service, the
   * MDCAdapter implementation will attach a reference to a object
   * reflecting the entire mapping context at the time message instance
   * was created.
   * 
   */
  public void put(String key, String val);

  /**
   * Get the context identified by the <code>key</code> parameter. The
   * key must be previously set by the {@link #put(String, String)} method.
   * Null value will be returned if no value is defined for the key or
   * if previously no context map was defined for the current thread.
   * 
   * <p>
   * This method is not intended to be called by end users.
   */
  public String get(String key);

  /**
   * Remove the the context identified by the <code>key</code> parameter.
   * 
   * <p>
   * The <code>key</code> parameter cannot be null. This method does
   * nothing if there is no previous value associated with
   * <code>key</code>.
   * 
   * <p>
   * This method is not intended to be called by end users.
   * 
   */
  public void remove(String key);

  /**
   * Get the current thread's MDC as a map. This method is intended to be used
   * internally.
    * 
    */
  public Map getCopyOfContextMap();
  
  /**
   * Replaces the current thread's whole context map with the given one. Together with
   * getCopyOfContextMap, this lets a map taken on one thread be installed on another.
   */
  public void setContextMap(Map contextMap);
 
  /**
   * Clear all entries in the MDC of the underlying implementation.
   */
  public void clear();

}
