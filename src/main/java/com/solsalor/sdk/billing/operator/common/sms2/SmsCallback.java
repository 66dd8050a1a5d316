package com.solsalor.sdk.billing.operator.common.sms2;

/**
 * Outcome of one SMS send, reported after the send attempt or its timeout.
 */
public interface SmsCallback {

    /**
     * Notify if sms was sent successfully
     */
    void onSuccess();

    /**
     * Notify if sms wasn't sent successfully
     */
    void onFailure();

}
