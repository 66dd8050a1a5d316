/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.solsalor.sdk;

public class BillingSpiFactory {
}
