/*
 * Static entry point that rejects null events. It hands each event to the single appender taken
 * from BaseLogAppender when the class loads.
 */
package com.solsalor.client.logging.api;

import com.solsalor.client.logging.appender.BaseLogAppender;
import com.solsalor.client.logging.appender.LogAppender;

public class Logger2 {

	private static final LogAppender appender = BaseLogAppender.getInstance();

	private Logger2() {
		super();
	}

	public static void log(final LogEvent event) {
		if (event == null) {
			throw new IllegalArgumentException("Logging event can not be null.");
		}
		appender.append(event);
	}

}
