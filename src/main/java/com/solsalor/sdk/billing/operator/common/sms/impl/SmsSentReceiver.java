/*
 * Waits for the sent-status broadcast of one text message, turns its result code into a success or
 * failure callback, and then removes itself. SmsSenderImpl builds it with that send's unique
 * action, calls register(), and then calls startTimeout(). Whichever event comes first ends the
 * wait. onReceive cancels the SmsTimeoutTimer, while the timer's onFinish unregisters this
 * receiver so a late broadcast is no longer received.
 */
package com.solsalor.sdk.billing.operator.common.sms.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.SmsManager;
import android.util.Log;

import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;

public class SmsSentReceiver extends BroadcastReceiver {

    /**
     * Ten seconds, also passed as the tick interval, so the timer does no periodic work before it
     * finishes.
     */
    private static final long TIMEOUT_MILLIS = 10000;

    private Context context;
    private SmsCallback callback;
    private CountDownTimer timeoutTimer;
    private String action;

    public SmsSentReceiver(Context context, SmsCallback callback, String action) {
        this.action = action;
        this.callback = callback;
        this.context = context;
        // The timer holds a reference back to this receiver so that a timeout can unregister it.
        this.timeoutTimer = new SmsTimeoutTimer(this, TIMEOUT_MILLIS, TIMEOUT_MILLIS, callback);
    }

    private IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    /**
     * Package-private so the timer can call it. It must run only while the receiver is registered,
     * since Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    final void unregister() {
        context.unregisterReceiver(this);
    }

    public void register() {
        // Android 13 on wants the export state named; the sent broadcast is only this app's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, buildIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, buildIntentFilter());
        }
    }

    /**
     * Call this after register(). The countdown starts at once, and if it runs out, failure is
     * reported.
     */
    public void startTimeout() {
        this.timeoutTimer.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(getClass().getSimpleName(), "onReceive() called");

        // This is the code SmsManager set on the sent PendingIntent, and RESULT_OK means the
        // message was sent.
        int resultCode = getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            Log.d(getClass().getSimpleName(), "Sms sent successfully");
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            String errorDescription;
            // The names are only logged. Every code other than OK, including codes not listed
            // here, leads to the same onFailure call.
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    errorDescription = "Activity.RESULT_CANCELED";
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    errorDescription = "RESULT_ERROR_GENERIC_FAILURE";
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    errorDescription = "RESULT_ERROR_NO_SERVICE";
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    errorDescription = "RESULT_ERROR_NULL_PDU";
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    errorDescription = "RESULT_ERROR_RADIO_OFF";
                    break;
                default:
                    errorDescription = "UNKNOWN";
            }

            Log.e(getClass().getSimpleName(), "Error sending sms. Error description: " + errorDescription);
            if (callback != null) {
                callback.onFailure();
            }
        }
        // Cancelling first stops the timer from also reporting failure. Unregistering ends this
        // one-shot receiver, whose action never matches another send.
        timeoutTimer.cancel();
        unregister();
    }

}
