/*
 * An ObjectHandler that copies the network type from its ContextSource into any handled
 * NetworkTypeHolder and leaves other objects untouched.
 */
package com.solsalor.client.context;

import com.solsalor.shared.ObjectHandler;

public class ContextDispatcher implements ObjectHandler {

	private final com.solsalor.shared.c.ContextSource source;

	public ContextDispatcher(com.solsalor.shared.c.ContextSource source) {
		this.source = source;
	}

	@Override
	public void handle(Object service) {
		// The type is read from the source on each call, not cached at construction.
		if (service instanceof com.solsalor.shared.c.NetworkTypeHolder) {
			((com.solsalor.shared.c.NetworkTypeHolder)service).setNetworkType(source.getNetworkType());
		}
	}

}
