/*
 * Declares an empty public class with no fields or methods.
 */
package com.solsalor.client.sunshine.dialog;

public class EmptyMarker {

}
