/*
 * Marker type for the events passed to Logger2 and the log appenders.
 */
package com.solsalor.client.logging.api;

public interface LogEvent {

}
