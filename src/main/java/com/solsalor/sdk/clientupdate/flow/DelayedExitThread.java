/*
 * A background thread that waits three seconds and then sends EXIT to the listener, so the
 * download-started screen stays visible briefly.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

class DelayedExitThread extends Thread {
	final FlowListener listener;
	final ApkUpdateFlow flow;
	
	DelayedExitThread(ApkUpdateFlow flow, FlowListener listener) {
		this.flow = flow;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
		    sleep(3000L);
		}
		catch (InterruptedException i) {
		}
		
		listener.onLifecycleEvent(InterstitialEvent.EXIT);
	}
}
