package com.solsalor.shared;

/**
 * Marker interface.
 *
 */
public interface Marker2 {

}
