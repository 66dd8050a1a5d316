package com.solsalor.shaded.org.slf4j;

/**
 * Maps a logger name to a Logger; callers must not pass a null name.
 */
public interface ILoggerFactory {

  /**
   * Return an appropriate {@link Logger} instance as specified by
   * the <code>name</code> parameter.
   * 
   * <p>
   * Null-valued name arguments are considered invalid.
   * 
   * <p>
   * Certain extremely simple logging systems, e.g. NOP, may always
   * return the same Logger instance regardless of the requested name.
   * 
   * @param name
   *          the name of the Logger to return
   */
  public Logger getLogger(String name);
}
