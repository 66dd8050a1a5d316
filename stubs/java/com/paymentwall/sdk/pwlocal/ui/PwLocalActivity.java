/*
 * Stand-in for the Paymentwall PWLocal SDK's payment screen (com.paymentwall.sdk.pwlocal.ui.PwLocalActivity).
 * It shows nothing and answers at once with the result codes PaymentwallBillingService reads: 5, the
 * user cancelled, unless a test called payNext() before it; then RESULT_OK, a payment made.
 */
package com.paymentwall.sdk.pwlocal.ui;

import android.app.Activity;
import android.os.Bundle;

public class PwLocalActivity extends Activity {

    private static boolean payNext;

    /** The next payment is made; later ones are cancelled again. */
    public static void payNext() {
        payNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(payNext ? RESULT_OK : 5);
        payNext = false;
        finish();
    }
}
