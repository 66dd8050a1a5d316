/*
 * Checked exception thrown when the Play services package is not installed.
 */
package com.solsalor.client.playservices;

public class VersionNotFoundException extends Exception {

	private static final long serialVersionUID = -8072454259480695148L;
}
