/*
 * Starts a purchase for one product. execute logs the launch to analytics and wraps the caller's
 * callback twice: first in a wrapper that holds the setting checker and signature encoder, then in
 * an analytics listener. It then asks the billing provider for a purchase intent and launches that
 * intent from the client's current activity. The provider, item type, callback and analytics reach
 * the task through its BillingTask superclass.
 */
package com.solsalor.sdk.billing;

import android.content.Intent;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.LaunchPurchaseFlowEvent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

import java.util.Collections;

class PurchaseIntentTask extends BillingTask {

    private final String productId;
    private final String developerPayload;
    private final PurchaseStateTranslator stateTranslator;
    private final TranslationSettingChecker settingChecker;
    private final SecureEncoder signatureService;

    /**
     * BillingTask receives the provider, item type, callback and analytics. The remaining
     * arguments are kept only for execute.
     */
    public PurchaseIntentTask(BillingProvider provider, ItemType itemType, String productId, String developerPayload,
                              OnPurchaseFinishedCallback callback, PurchaseStateTranslator stateTranslator,
                              TranslationSettingChecker settingChecker, SecureEncoder signatureService,
                              FlexionAnalytics analytics) {
        super(provider, itemType, callback, analytics);
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.stateTranslator = stateTranslator;
        this.settingChecker = settingChecker;
        this.signatureService = signatureService;
    }

    /**
     * Order matters here. The listener passed to startPurchase is built around the callback
     * wrapper, which is built around the caller's callback, and extra purchase parameters are sent
     * as an empty map. A BillingServiceProviderException from startPurchase ends the method before
     * any activity is launched, although the launch event has already been logged.
     */
    @Override
    protected void execute() throws BillingServiceProviderException {
        // log game call
        analytics.log(
                new LaunchPurchaseFlowEvent(productId, getSdkItemType().name(), developerPayload)
        );
        // the callback wrapper
        PurchaseCallbackWrapper purchaseCallbackWrapper = new PurchaseCallbackWrapper(
                (OnPurchaseFinishedCallback) callback, settingChecker, signatureService);
        // analytics tracker
        PurchaseAnalyticsListener purchaseAnalyticsListener = new PurchaseAnalyticsListener(
                purchaseCallbackWrapper, stateTranslator, analytics
        );
        // get the proper intent to be launched
        Intent purchaseIntent = spiRequest.startPurchase(
                productId, getSdkItemType(), developerPayload, Collections.<String, String>emptyMap(),
                purchaseAnalyticsListener
        );
        // execute the intent
        ClientContextImpl.requireInstance().getActivity().startActivity(purchaseIntent);
    }
}
