/*
 * Runnable whose run does nothing; QueueResultFuture posts it only so that a message is scheduled
 * after the deadline.
 */
package com.solsalor.client.billing;

class WakeUpTask implements Runnable
{
    final QueueResultFuture owner;
    
    WakeUpTask(final QueueResultFuture owner) {
        super();
        this.owner = owner;
    }
    
    @Override
	public void run() {
    }
}
