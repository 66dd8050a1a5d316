/*
 * Declares the contract for supplying the active IMarkerFactory and its class name.
 */
package com.solsalor.shaded.org.slf4j.spi;

import com.solsalor.shaded.org.slf4j.IMarkerFactory;

public interface MarkerFactoryBinder {
  IMarkerFactory getMarkerFactory();

  String getMarkerFactoryClassStr();
}
