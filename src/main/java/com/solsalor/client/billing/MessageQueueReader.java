/*
 * Takes the next message from a given Looper's MessageQueue by calling the queue's non-public next
 * method through reflection. The queue is looked up lazily on first use and then reused. If the
 * caller is not on the looper's thread, the lookup runs on that thread.
 */
package com.solsalor.client.billing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class MessageQueueReader
{
    private static Method nextMethod;
    private final Looper looper;
    private volatile MessageQueue queue;
    
    static {
        // If the method cannot be found or made accessible, nextMethod is left null.
        Method nextMethod = null;
        try {
			nextMethod = MessageQueue.class.getDeclaredMethod("next", new Class[0]);
			nextMethod.setAccessible(true);
        }
        catch (IllegalArgumentException | NoSuchMethodException | SecurityException ex) {
            nextMethod = null;
        } finally {
			MessageQueueReader.nextMethod = nextMethod;
		}
    }
    
    public MessageQueueReader(final Looper looper) {
        super();
        this.looper = looper;
    }
    
    private void ensureQueue() throws InterruptedException, ExecutionException {
        // Looper.myQueue only returns the calling thread's queue. For a different looper, the
        // lookup is posted to the front of that looper's queue, and this thread blocks until that
        // task returns the queue.
        if (this.looper == Looper.myLooper()) {
            this.queue = Looper.myQueue();
        }
        else {
            final Handler handler = new Handler(this.looper);
            final FutureTask<?> future = new FutureTask<Object>(new QueueCallable(this));
            handler.postAtFrontOfQueue(future);
            this.queue = (MessageQueue)future.get();
        }
    }
    
    Message nextMessage() throws IllegalAccessException, InterruptedException, InvocationTargetException, ExecutionException {
        if (this.queue == null) {
            this.ensureQueue();
        }
        // Called repeatedly from QueueResultFuture.await's loop; the returned message may be null.
        return (Message)MessageQueueReader.nextMethod.invoke(this.queue, new Object[0]);
    }
}
