package com.solsalor.example;

import android.app.Activity;
import android.os.Bundle;

import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingServiceAsync;
import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The example game's screen: it creates the SDK's billing services and makes each billing call. */
public class ExampleGameActivity extends Activity {

    /** What each call returned, one line a call, in the order the answers came. */
    public final BlockingQueue<String> log = new LinkedBlockingQueue<>();
    /** The purchases the last getPurchases or purchase returned. */
    public volatile Map<String, Purchase> purchases;
    public FlexionBillingServiceAsync billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billing = Flexion.createBillingService(getApplicationContext());
    }

    public FlexionBillingServiceSync syncBilling() {
        return Flexion.createSyncBillingService(getApplicationContext());
    }

    private void answer(String call, Object result) {
        log.add(call + " -> " + result);
    }

    private static String describe(Purchase p) {
        return p.getItemId() + " " + p.getState() + " order " + p.getOrderId() + " token " + p.getToken()
                + (p.getSignature() == null || p.getSignature().isEmpty() ? "" : " signed");
    }

    private void failed(String call, BillingError error) {
        answer(call, "error " + error.getResponseType() + ": " + error.getDescription());
    }

    public void isBillingSupported() {
        billing.isBillingSupported(ItemType.IN_APP, new OnQueryBillingSupportedCallback() {
            public void onSuccess(ItemType itemType) { answer("isBillingSupported", "supported for " + itemType); }
            public void onError(BillingError error) { failed("isBillingSupported", error); }
        });
    }

    public void getItemDetails(List<String> itemIds) {
        billing.getItemDetails(ItemType.IN_APP, itemIds, new OnQueryItemDetailsFinishedCallback() {
            public void onSuccess(ItemType itemType, Map<String, Item> items) {
                StringBuilder text = new StringBuilder();
                for (Item item : items.values()) {
                    text.append(item.getId()).append(" \"").append(item.getTitle()).append("\" ").append(item.getPrice()).append("; ");
                }
                answer("getItemDetails", text);
            }
            public void onError(BillingError error) { failed("getItemDetails", error); }
        });
    }

    public void getPurchases(List<String> itemIds) {
        billing.getPurchases(ItemType.IN_APP, itemIds, new OnQueryGetPurchasesFinishedCallback() {
            public void onSuccess(ItemType itemType, Map<String, Purchase> found) {
                purchases = found;
                StringBuilder text = new StringBuilder();
                for (Purchase purchase : found.values()) {
                    text.append(describe(purchase)).append("; ");
                }
                answer("getPurchases", text);
            }
            public void onError(BillingError error) { failed("getPurchases", error); }
        });
    }

    public void launchPurchaseFlow(String itemId) {
        billing.launchPurchaseFlow(this, itemId, ItemType.IN_APP, "example-payload", new OnPurchaseFinishedCallback() {
            public void onSuccess(Purchase purchase) {
                purchases = Collections.singletonMap(purchase.getItemId(), purchase);
                answer("launchPurchaseFlow", "purchased " + describe(purchase));
            }
            public void onPending(Purchase purchase) { answer("launchPurchaseFlow", "pending " + describe(purchase)); }
            public void onUserCanceled() { answer("launchPurchaseFlow", "cancelled by the user"); }
            public void onError(BillingError error) { failed("launchPurchaseFlow", error); }
        });
    }

    public void consumePurchase(String token) {
        billing.consumePurchase(token, new OnConsumeFinishedCallback() {
            public void onSuccess() { answer("consumePurchase", "consumed " + token); }
            public void onError(BillingError error) { failed("consumePurchase", error); }
        });
    }
}
