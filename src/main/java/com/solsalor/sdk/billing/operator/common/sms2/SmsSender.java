package com.solsalor.sdk.billing.operator.common.sms2;

/**
 * Sends one text message to a destination; only the callback variant reports the outcome.
 */
public interface SmsSender {
    /**
     * Send sms without callback
     *
     * @param destinationAddress Destination address
     * @param text Message body
     */
    void sendSms(String destinationAddress, String text);

    /**
     * Send sms with callback
     *
     * @param destinationAddress Destination address
     * @param text Message body
     * @param smsCallback Callback
     */
    void sendSmsWithCallback(String destinationAddress, String text, SmsCallback smsCallback);
}
