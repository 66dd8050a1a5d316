package com.solsalor.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guard every request wraps the app's callback in: the first outcome is delivered, later ones are not;
 * a sync call waits for the outcome however soon it lands.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackGuardTest {

    @Test
    public void consumeCallbackFiresOnceOnly() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        final CountDownLatch delivered = new CountDownLatch(1);
        OnConsumeFinishedCallback app = new OnConsumeFinishedCallback() {
            @Override public void onSuccess() { calls.incrementAndGet(); delivered.countDown(); }
            @Override public void onError(BillingError error) { calls.incrementAndGet(); delivered.countDown(); }
        };
        OnConsumeFinishedCallback guard = (OnConsumeFinishedCallback) CallbackWrapperFactory.wrap(app);

        guard.onSuccess();
        guard.onSuccess();
        guard.onError(BillingErrorImpl.unavailable());

        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals(1, calls.get());
    }

    /** The guard hands a sync call's answer on from another thread, which may land before the caller waits. */
    @Test
    public void aSyncCallReturnsAnAnswerThatLandsBeforeItWaits() throws Exception {
        ItemDetailsCallback callback = new ItemDetailsCallback(null);
        Thread caller = new Thread(callback::awaitResult);
        caller.setDaemon(true);
        synchronized (callback) {
            caller.start();
            while (caller.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            callback.onSuccess(ItemType.IN_APP, Collections.<String, Item>emptyMap());
        }
        caller.join(5000);
        assertFalse(caller.isAlive());
    }
}
