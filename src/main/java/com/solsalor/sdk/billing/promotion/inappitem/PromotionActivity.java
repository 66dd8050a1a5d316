/*
 * Hosts the promotion purchase UI. PromotionPurchaseFlow launches it with startActivityForResult.
 * The client context is obtained when the activity is constructed. onCreate registers the activity
 * with that context, and every onResume starts the "inappitem-promotion-purchaseflow" flow again
 * with a no-op transition listener.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.app.Activity;
import android.os.Bundle;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.state.TransitionListener;

public class PromotionActivity extends Activity {

    private ClientComponent clientContext;

    public PromotionActivity() {
        clientContext = ClientContextImpl.requireInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientContext.onActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to the activity restarts the
        // named flow.
        clientContext.getSunshineDispatcher().startFlow("inappitem-promotion-purchaseflow", TransitionListener.NOOP);
    }
}
