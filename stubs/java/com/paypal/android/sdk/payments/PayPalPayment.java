/*
 * Stand-in for the PayPal Android SDK's payment (com.paypal.android.sdk.payments.PayPalPayment): the
 * constructor and invoiceNumber that PayPalBillingService calls; it travels as an intent extra.
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPayment implements Serializable {

    final BigDecimal amount;
    final String currencyCode;
    final String description;
    final String intent;
    String invoiceNumber;

    public PayPalPayment(BigDecimal amount, String currencyCode, String description, String intent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.description = description;
        this.intent = intent;
    }

    public PayPalPayment invoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }
}
