/*
 * Converts an arbitrary object into its string form for callers.
 */
package com.solsalor.sdk.billing;

public interface Stringifier {
	
	String convert(Object object);

}
