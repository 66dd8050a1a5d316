package com.solsalor.shaded.org.slf4j;

/**
 * Factory for named markers. Markers from getDetachedMarker are not held by the factory, unlike
 * those from getMarker, which exists and detachMarker look up by name.
 */
public interface IMarkerFactory {

  /**
   * Create a marker which is detached (even at birth) from the
   * MarkerFactory.
   * 
   * @param name
   *          The name of the {@link Marker} object to create
   */
  Marker getDetachedMarker(String name);

  /**
   * Return a Marker instance as specified by the <code>name</code>
   * parameter.
   * 
   * <p>
   * If the underlying logging system is SLF4J-aware, it should return
   * a Marker having the specified name. However, if the logging system
   * is not SLF4J-aware, then it is sufficient to return a
   * {@link BasicMarker}.
   * 
   * @param name
   *          The name of the {@link Marker} object to return.
   */
  Marker getMarker(String name);

  /**
   * Does the name exist?
   * 
   * @param name
   * @return True is the named marker exists, false otherwise.
   */
  boolean exists(String name);

  /**
   * Detach an existing marker.
   * 
   * @param name
   * @return whether the underlying implementation allows detaching
   *         markers and whether the detach operation succeeded.
   */
  boolean detachMarker(String name);
}
