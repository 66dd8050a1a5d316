/*
 * Contract for obtaining a Logger by name or by class.
 */
package com.solsalor.client.logging;

public interface LoggerFactory2 {

	public Logger getLogger(String loggerName);

	public Logger getLogger(Class clazz);
}
