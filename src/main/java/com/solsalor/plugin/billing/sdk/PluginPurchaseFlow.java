/*
 * Runs a purchase through a client-managed third-party flow provider, in steps that must happen in
 * order. First, createPurchaseFlowParams() obtains a purchase ticket id, looks the item up in the
 * third-party item cache and saves the purchase parameters. It stores the ticket id and the item
 * in fields and returns null. Next, launchPurchaseFlow() hands those fields and the activity to
 * the provider. Finally, parsePurchase() converts the provider's result into a Purchase with the
 * stored payload applied. Starting a second purchase before launch overwrites the first one's
 * fields.
 */
package com.solsalor.plugin.billing.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.spi.impl.AbstractPurchaseTicketProvider;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseParameters;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ApiPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.ClientManagedActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;
import com.solsalor.util.LogTag;

import java.util.Map;

import lombok.SneakyThrows;

class PluginPurchaseFlow extends AbstractPurchaseTicketProvider {

    private static final String logTag = LogTag.SPI.getTag(PluginPurchaseFlow.class);

    private final ClientManagedActivityPurchaseFlowProvider flowProvider;
    private final PurchaseConverter purchaseMapper;
    private final PurchaseRepository purchaseRecorder;
    private final PurchaseFlowService ticketProvider;

    /**
     * Fixed at construction. It is true when the provider also implements ApiPurchaseFlowProvider,
     * and it picks how getPurchaseData() requests the ticket.
     */
    private boolean isApiFlow;
    /**
     * Ticket id as a decimal string; set by createPurchaseFlowParams() and read by
     * launchPurchaseFlow().
     */
    private String purchaseData;
    /**
     * Item for the purchase in progress. It is set from the third-party item cache, or from the
     * purchase details in buildTicketResult().
     */
    private Item pendingItem;

    PluginPurchaseFlow(ClientManagedActivityPurchaseFlowProvider flowProvider,
                       PurchaseFlowService ticketProvider,
                       PurchaseConverter storeService,
                       PurchaseRepository purchaseRecorder,
                       String providerName) {

        this.flowProvider = flowProvider;
        this.purchaseMapper = storeService;
        this.purchaseRecorder = purchaseRecorder;
        // productType is inherited and holds the provider name; getPurchaseData() and
        // getApiVersion() read it.
        this.productType = providerName;
        this.ticketProvider = ticketProvider;

        this.isApiFlow = flowProvider instanceof ApiPurchaseFlowProvider;
        receive(ClientContextImpl.requireInstance());
        attachContext(BillingContext.getInstance());
    }

    @Deprecated
    private String getPurchaseData(String itemId, ItemType itemType, String developerPayload,
                                   Map billingParameters) throws BillingServiceProviderException, ErrorCodeException {

        Log.d(logTag, "getPurchaseData(" + itemId + ", " + itemType + ", " + developerPayload + ", " + billingParameters + ") called");

        int ticketId = 0;

        // In the API flow, the default ticket action is resolved first and then passed to
        // getPurchaseTicketId(). In the client-managed flow, an action built with the provider
        // name alone yields the ticket id.
        if (isApiFlow) {
            ProductDescriptor defaultAction = ticketProvider.getDefaultActionToFetchPurchaseTicket(itemId, itemType, developerPayload, billingParameters);
            ticketId = ticketProvider.getPurchaseTicketId(itemId, itemType, developerPayload, billingParameters, defaultAction);

        } else {
            ProductDescriptor clientManagedAction = ticketProvider.getActionToFetchPurchaseTicketClientManaged(productType, itemId, itemType, developerPayload, billingParameters);
            ticketId = ticketProvider.getPurchaseTicketId(clientManagedAction);
        }

        // Example: ticket id 42 becomes "42", the string later passed to the flow provider.
        return String.valueOf(ticketId);
    }

    @Override
    public int getApiVersion() {
        // Returns the absolute value of the provider name's hash, so the same name always maps to
        // the same number.
        return Math.abs(productType.hashCode());
    }

    @Override
    protected Parcelable buildTicketResult(int ticketId, CompleteItem purchaseDetails) {
        // Only the item is kept. No Parcelable is built, because launchPurchaseFlow() reads
        // pendingItem and purchaseData instead.
        this.pendingItem = purchaseDetails.getItem();
        return null;
    }

    @Override
    public Parcelable createPurchaseFlowParams(String itemId, ItemType itemType, String developerPayload,
                                               Map billingParameters) throws BillingServiceProviderException {

        try {
            this.purchaseData = getPurchaseData(itemId, itemType, developerPayload, billingParameters);
        } catch (ErrorCodeException e) {
            // An ErrorCodeException from the ticket service is rethrown as a generic
            // BillingServiceProviderException, and its details are dropped.
            throw new BillingServiceProviderException(BillingError.error("failed to prepare purchase data"));
        }

        // The item must already be in the third-party item cache for this type. An id that is not
        // found leaves pendingItem null, and the check below then fails with ITEM_UNAVAILABLE.
        this.pendingItem = (Item) billingContext.getThirdPartyProvidedItemCache()
                .getItems(itemType)
                .get(itemId);

        if (pendingItem == null) {
            throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, "Item " + itemId + " not found!"));
        }

        // Saved before launch; the result paths later call applyStoredPayload() and
        // clearCurrentPurchase() on the same repository.
        PurchaseParameters purchaseParameters = new PurchaseParameters(itemId, itemType.toString(), developerPayload);
        purchaseRecorder.saveCurrentPurchase(purchaseParameters);

        // Null here as well, because the flow's data lives in this instance's fields.
        return null;
    }

    @Override
    public Purchase parsePurchase(int resultCode, Intent rawResult) throws BillingServiceProviderException {

        try {
            Log.d(logTag, "Delegating processPurchaseResult() to plugin");
            // The item type comes from the shared purchase flow context, not from the result
            // Intent.
            ItemType itemType = billingContext.getPurchaseFlowService().getContext().getItemType();
            PurchaseResponse smap = this.flowProvider.processPurchaseResult(rawResult);
            Purchase purchase = purchaseMapper.convertPurchase(smap, itemType);
            return purchaseRecorder.applyStoredPayload(purchase);

        } catch (BillingServiceProviderException ex) {

            // Only an abort during the purchase call clears the saved purchase; other errors keep
            // it. Every error is rethrown unchanged.
            if (BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL.equals(ex.getBillingError().getResponseType())) {
                purchaseRecorder.clearCurrentPurchase();
            }

            throw ex;
        }
    }

    @Override
    @SneakyThrows
    public void launchPurchaseFlow(Activity activity, Parcelable data) {

        Log.d(logTag, "Delegating launchPurchaseFlow() to plugin");
        // Relies on createPurchaseFlowParams() having run first; until then both fields are null.
        flowProvider.launchPurchaseFlow(pendingItem, purchaseData, activity);
    }
}
