/*
 * Counts down a fixed time for one SMS send. If SmsSentReceiver does not cancel it first, it
 * reports failure and unregisters that receiver.
 */
package com.solsalor.sdk.billing.operator.common.sms.impl;

import android.os.CountDownTimer;

import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;

class SmsTimeoutTimer extends CountDownTimer {

    final SmsSentReceiver receiver;
    final SmsCallback callback;

    SmsTimeoutTimer(SmsSentReceiver receiver, long millisInFuture, long countDownInterval, SmsCallback callback) {
        super(millisInFuture, countDownInterval);
        this.receiver = receiver;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // Reached only when no status broadcast arrived in time, because onReceive cancels this
        // timer.
        if (callback != null) {
            callback.onFailure();
        }
        receiver.unregister();
    }

}
