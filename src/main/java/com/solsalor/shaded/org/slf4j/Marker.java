package com.solsalor.shaded.org.slf4j;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A named marker that can reference other markers. It is Serializable, so an implementation's name
 * and references must be serializable too.
 */
public interface Marker extends Serializable {
  /**
   * This constant represents any marker, including a null marker.
   */
  public final static String ANY_MARKER = "*";

  /**
   * This constant represents any non-null marker.
   */
  public final static String ANY_NON_NULL_MARKER = "+";

  /**
   * Get the name of this Marker.
   */
  public String getName();

  /**
   * Add a reference to another Marker.
   * 
   * @param reference
   *          a reference to another marker
   * @throws IllegalArgumentException
   *           if 'reference' is null
   */
  public void add(Marker reference);

  /**
   * Remove a marker reference.
   * 
   * @param reference
   *          the marker to remove
   * @return true if reference could be found and removed, false
   *         otherwise.
   */
  public boolean remove(Marker reference);

  /**
   * Does this marker have any references?
   * 
   * @return true if this marker has one or more references, false
   *         otherwise.
   */
  public boolean hasReferences();

  /**
   * Returns an Iterator which can be used to iterate over the
   * references of this marker. An empty iterator is returned when this
   * marker has no references.
   * 
   * @return Iterator over the references of this marker
   */
  public Iterator iterator();

  /**
   * Does this marker contain a given reference?
   * 
   * @param other
   *          The marker to test for inclusion
   * @return Whether this marker contains the other marker
   */
  public boolean contains(Marker other);

  /**
   * Does this Marker contain a marker which has the indicated name?
   * 
   * @param name
   *          The marker name to test for inclusion
   * @return Whether this marker contains a marker with the name
   *         indicated
   */
  public boolean contains(String name);

  /**
   * Markers are considered equal if they have the same name.
   * 
   */
  public boolean equals(Object obj);

  /**
   * Must agree with equals, which compares by name only, so two markers with the same name must
   * return the same hash.
   */
  public int hashCode();

  /**
   * Does this marker have any children?
   * 
   * @return Whether this marker has children
   */
  public boolean hasChildren();
}
