package com.solsalor.shaded.org.slf4j.helpers;

import com.solsalor.shaded.org.slf4j.Logger;
import com.solsalor.shaded.org.slf4j.LoggerFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The top-level abstract logger which is named.
 * 
 */

abstract class NamedLoggerBase implements Logger, Serializable {

  private static final long serialVersionUID = 7535258609338176893L;
  protected String name;

  public String getName() {
    return name;
  }

  /**
   * This is a best-effort approach to defeat serialization.
   * 
   * @return a logger given by {@link LoggerFactory#getLogger(String)}
   * @throws ObjectStreamException
   */
  protected Object readResolve() throws ObjectStreamException {
    // On deserialization the stream copy is replaced by whatever the factory currently returns for
    // the same name, so no stray logger copies survive.
    return LoggerFactory.getLogger(this.getName());
  }
}
