/*
 * Stand-in for the PayPal Android SDK's payment screen (com.paypal.android.sdk.payments.PaymentActivity).
 * It shows nothing and answers at once: RESULT_CANCELED with an intent holding no confirmation, unless a
 * test called payNext() before it; then RESULT_OK with a PaymentConfirmation of the payment under the
 * extra PayPalBillingService reads.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    private static boolean payNext;

    /** The next payment is made; later ones are cancelled again. */
    public static void payNext() {
        payNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (payNext) {
            PayPalPayment payment = (PayPalPayment) getIntent().getSerializableExtra("com.paypal.android.sdk.payment");
            setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", new PaymentConfirmation(payment)));
        } else {
            setResult(RESULT_CANCELED, new Intent());
        }
        payNext = false;
        finish();
    }
}
