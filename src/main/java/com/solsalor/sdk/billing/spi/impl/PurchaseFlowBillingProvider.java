/*
 * Base for providers that run a purchase through a separate result-handling activity.
 * startPurchase registers the purchase with the billing context's purchase flow service, stores a
 * new flow step in the static ActivityCallbacksHolder.callbacks, asks the subclass for parcelable
 * flow parameters and returns an intent aimed at PurchaseResultHandlerActivity that carries them.
 * Subclasses supply the API version, the flow parameters, the launching of the flow and the
 * parsing of its result.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.InfoReceiver;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.BillingContextReceiver;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.storeservice.BillingStoreService;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.util.Map;

@Deprecated
public abstract class PurchaseFlowBillingProvider implements InfoReceiver, BillingContextReceiver,
        PurchaseFlowLauncher, BillingStoreService {

	/**
	 * Set by attachContext, and purchaseContext by receive. Both must be set before
	 * startPurchase, which dereferences them.
	 */
	protected IBillingContext billingContext;

    protected ClientComponent purchaseContext;
    /**
     * Passed to beginPurchase as it is; nothing here assigns it, so it stays null unless a
     * subclass sets it.
     */
    protected String productType;

    @Override
    public abstract int getApiVersion();

    @Override
    public abstract Parcelable createPurchaseFlowParams(String itemId, ItemType itemType, String trackingInfo, Map providerSpecificInfo) throws BillingServiceProviderException;

    @Override
    public abstract Purchase parsePurchase(int requestCode, Intent data) throws BillingServiceProviderException;

    @Override
    public abstract void launchPurchaseFlow(Activity activity, Parcelable purchaseFlowParams);

    @Override
    public void receive(ClientComponent purchaseContext) {
        this.purchaseContext = purchaseContext;
    }

    @Override
    public void attachContext(IBillingContext billingContext) {
        this.billingContext = billingContext;
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType,
                                      String trackingInfo, Map providerSpecificInfo, PurchaseCallback callback)
            throws BillingServiceProviderException {
        // The purchase is begun first so that a failure while building the parameters can be
        // undone by endPurchase below.
        billingContext.getPurchaseFlowService().beginPurchase(itemId, itemType, trackingInfo, callback, productType);

        // A static field, so only one flow step is held at a time and a later startPurchase
        // replaces it; it is set before the parameters are built and is not reset if that fails.
        ActivityCallbacksHolder.callbacks = createFlowStep();
        try {
            Parcelable launcher = createPurchaseFlowParams(itemId, itemType, trackingInfo, providerSpecificInfo);
            return createResultIntent(launcher);
        } catch (BillingServiceProviderException e) {
            billingContext.getPurchaseFlowService().endPurchase();
            throw e;
        }

    }

    /**
     * Overridable hook; the default step is given this provider and the billing context.
     */
    protected ActivityCallbacks createFlowStep() {
        return new ResultTrackingPurchaseFlowActivity(this, billingContext);
    }

    private Intent createResultIntent(Parcelable launcher) {
        Intent intent = new Intent();
        // Only builds the intent. Starting it is left to the caller of startPurchase.
        intent.setClass(purchaseContext.getAppContext(), PurchaseResultHandlerActivity.class);
        // The parameters are stored under the PURCHASE_FLOW_PARAMS extra, so the activity that
        // receives the intent finds them there.
        intent.putExtra("PURCHASE_FLOW_PARAMS", launcher);
        return intent;
    }
}
