/*
 * Stand-in for the PayPal Android SDK's configuration (com.paypal.android.sdk.payments.PayPalConfiguration);
 * the SDK is an aar on Maven Central, which javac can't use. The three settings PayPalBillingService
 * makes, kept as given; it travels as an intent extra.
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable {

    private String environment;
    private String clientId;
    private boolean acceptCreditCards;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration acceptCreditCards(boolean acceptCreditCards) {
        this.acceptCreditCards = acceptCreditCards;
        return this;
    }
}
