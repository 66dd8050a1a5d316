/*
 * Package-private final subclass used as the shared appender instance.
 */
package com.solsalor.client.logging.appender;

final class DefaultLogAppender extends BaseLogAppender {
	
	DefaultLogAppender() {
		super();
	}
	
}
