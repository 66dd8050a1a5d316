/*
 * Receives each log event that Logger2 passes on.
 */
package com.solsalor.client.logging.appender;

import com.solsalor.client.logging.api.LogEvent;

public interface LogAppender {

	public void append(LogEvent loggingEvent);

}
