/*
 * An appender whose append ignores every event. getInstance returns one shared DefaultLogAppender,
 * which inherits that behavior.
 */
package com.solsalor.client.logging.appender;

import com.solsalor.client.logging.api.LogEvent;

public class BaseLogAppender implements LogAppender {

	private static final LogAppender defaultInstance = new DefaultLogAppender();

	BaseLogAppender() {
		super();
	}

	public static LogAppender getInstance() {
		return defaultInstance;
	}

	@Override
  public void append(LogEvent loggingEvent) {
		// Do nothing
  }
}
