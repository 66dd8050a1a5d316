/*
 * Supplies a single integer version number through getVersion.
 */
package com.solsalor.client.context;

public interface VersionProvider {

	public int getVersion();

}
