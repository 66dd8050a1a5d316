/*
 * Creates a new TaggedLogger for each name, and only the String lookup works.
 */
package com.solsalor.client.logging;

public class TaggedLoggerFactory implements LoggerFactory2 {

	@Override
	public Logger getLogger(Class clazz) {
		// The Class overload always throws, so callers must ask by name.
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public Logger getLogger(String loggerName) {
		// The logger name is used as the tag.
		return new TaggedLogger(loggerName);
	}

}
