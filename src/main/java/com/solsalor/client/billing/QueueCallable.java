/*
 * Task posted to a looper's thread that returns that thread's MessageQueue, so MessageQueueReader
 * can obtain a queue belonging to another thread.
 */
package com.solsalor.client.billing;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.Callable;

class QueueCallable implements Callable
{
    final MessageQueueReader looperOwner;
    
    QueueCallable(final MessageQueueReader looperOwner) {
        super();
        this.looperOwner = looperOwner;
    }
    
    public MessageQueue fetchQueue() {
        return Looper.myQueue();
    }
    
    @Override
	public Object call() {
        return fetchQueue();
    }
}
