/*
 * Sends a text message through the default SmsManager and reports the outcome to an optional
 * callback. Each send gets its own broadcast action, which is used both for the sent-status
 * PendingIntent and for the filter of a new SmsSentReceiver. That receiver and its timer then call
 * onSuccess or onFailure, either when the status broadcast arrives or when ten seconds pass.
 */
package com.solsalor.sdk.billing.operator.common.sms.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;
import com.solsalor.sdk.billing.operator.common.sms2.SmsSender;
import com.solsalor.util.StringUtil;

import java.util.UUID;

public class SmsSenderImpl implements SmsSender {

    /**
     * Prefix of each per-send action; a random UUID is appended so that concurrent sends get
     * separate actions.
     */
    private static final String SENT_INTENT_ACTION = "FLEXION_SMS_SENT_INTENT";

    private Context context;

    public SmsSenderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sendSms(String destinationAddress, String text) {
        // A null callback is accepted, because every callback call here and in SmsSentReceiver and
        // SmsTimeoutTimer checks for null first.
        sendSmsWithCallback(destinationAddress, text, null);
    }

    @Override
    public void sendSmsWithCallback(String destinationAddress, String text, SmsCallback smsCallback) {
        if (!StringUtil.isBlank(destinationAddress) && !StringUtil.isBlank(text)) {
            // The action is unique per call, so this send's broadcast matches only this call's
            // receiver. FLAG_UPDATE_CURRENT also cannot overwrite another pending send's intent,
            // even though the request code is always 0.
            String sentAction = SENT_INTENT_ACTION + "." + UUID.randomUUID().toString();
            Intent sentIntent = new Intent(sentAction);
            // Naming this app's package limits the status broadcast to this app, which matches the
            // not-exported registration in SmsSentReceiver.
            sentIntent.setPackage(context.getPackageName());
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Log.d(getClass().getSimpleName(), "Sending sms '" + text + "' to '" + destinationAddress + "'");
            // No delivery intent is passed, so only the sent status is reported, never delivery to
            // the recipient.
            SmsManager.getDefault().sendTextMessage(destinationAddress, null, text, sentPI, null);

            // A receiver and timer are set up for every send, even with no callback, so they still
            // clean up after the status broadcast or the timeout.
            SmsSentReceiver sentReceiver = new SmsSentReceiver(context, smsCallback, sentAction);
            sentReceiver.register();
            sentReceiver.startTimeout();
        } else {
            // A blank address or text sends nothing and fails at once, without creating a receiver
            // or timer.
            Log.e(getClass().getSimpleName(), "SMS destination address and message text must not be blank. Destination address: '" + destinationAddress + "', Message text: '" + text + "'");
            if (smsCallback != null) {
                smsCallback.onFailure();
            }
        }

    }

}
