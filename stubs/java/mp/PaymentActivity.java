/*
 * Stand-in for the Fortumo mobile payments SDK's payment activity (mp.PaymentActivity), which was
 * shipped as a jar download and is not on Maven Central. Only what FortumoPurchaseActivity calls:
 * makePayment and the four outcome hooks. No payment is made: a payment is cancelled (billing status
 * 0) unless a test called payNext() before it, and then it succeeds (status 2).
 */
package mp;

import android.app.Activity;

public class PaymentActivity extends Activity {

    private static boolean payNext;

    /** The next payment succeeds; later ones are cancelled again. */
    public static void payNext() {
        payNext = true;
    }

    protected final void makePayment(PaymentRequest request) {
        boolean paid = payNext;
        payNext = false;
        if (paid) {
            onPaymentSuccess(new PaymentResponse(2, request));
        } else {
            onPaymentCanceled(new PaymentResponse(0, request));
        }
    }

    protected void onPaymentCanceled(PaymentResponse response) {
    }

    protected void onPaymentFailed(PaymentResponse response) {
    }

    protected void onPaymentPending(PaymentResponse response) {
    }

    protected void onPaymentSuccess(PaymentResponse response) {
    }
}
