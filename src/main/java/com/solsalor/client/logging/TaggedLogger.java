/*
 * Logger implementation that keeps a tag from its constructor, while every trace, debug, info,
 * warn and error overload has an empty body, so calls return at once with no output.
 */
package com.solsalor.client.logging;

/**
 * Logger that discards all messages.
 */
public class TaggedLogger implements Logger {

	/**
	 * Set from the logger name when the instance comes from TaggedLoggerFactory.
	 */
	private String tag;

	public TaggedLogger(String tag) {
		this.tag = tag;
	}

	@Override
	public void trace(String msg) {
		
	}

	@Override
	public void trace(String msg, Throwable t) {
		
	}

	@Override
	public void debug(String msg) {
		
	}

	@Override
	public void debug(String msg, Throwable t) {
		
	}

	@Override
	public void info(String msg) {
		
	}

	@Override
	public void info(String msg, Throwable t) {
		
	}

	@Override
	public void warn(String msg) {
		
	}

	@Override
	public void warn(String msg, Throwable t) {
		
	}

	@Override
	public void error(String msg) {
		
	}

	@Override
	public void error(String msg, Throwable t) {
		
	}
	
}
