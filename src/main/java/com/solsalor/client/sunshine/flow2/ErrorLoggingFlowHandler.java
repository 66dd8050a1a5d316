/*
 * Error handler for flows that only writes a log entry. The logger is created once in the
 * constructor under the FLOW tag for this class, and every handle call logs a single error
 * message.
 */
package com.solsalor.client.sunshine.flow2;

import android.app.Activity;

import com.solsalor.client.logging.Logger;
import com.solsalor.client.logging.LoggerFactory2;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.util.LogTag;

public class ErrorLoggingFlowHandler implements ErrorFlowHandler {

	private Logger logger;
	
	public ErrorLoggingFlowHandler(LoggerFactory2 loggerFactory) {
		logger = loggerFactory.getLogger(LogTag.FLOW.getTag(ErrorLoggingFlowHandler.class));
	}
	
	@Override
	public void handle(Activity context, ValueStore model, Screen brand,
			FlowListener listener, Object... arguments) {
		// With no arguments, or a null first argument, the message is logged without a throwable.
		// A non-null first argument is cast to Throwable, so any other type throws
		// ClassCastException.
		if (arguments.length >= 1 && arguments[0] != null)
			logger.error("Something went wrong, sorry.", (Throwable) arguments[0]);
		else
			logger.error("Something went wrong, sorry. No stacktrace available.");
	}

}
