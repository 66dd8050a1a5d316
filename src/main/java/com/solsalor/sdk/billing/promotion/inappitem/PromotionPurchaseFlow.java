/*
 * Drives a promotion purchase through the shared purchase flow context. createPurchaseFlowParams
 * checks the cached item and ownership, then sends a PurchaseDetailsAction. The resulting ticket
 * id is read back and stored. launchPurchaseFlow then starts PromotionActivity with request code
 * 99999. When the result arrives, parsePurchase confirms completion with the server by sending a
 * DeliverPurchaseResultAction keyed by the provider. It then builds a PURCHASED in-app Purchase
 * from the ticket id, item id and payload held in the context. Every step reads and writes that
 * one context, so the calls must run in this order.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.flow.PurchaseDetailsAction;
import com.solsalor.sdk.billing.flow.purchase.response.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowBillingProvider;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;
import com.solsalor.util.LogTag;

import java.util.Date;
import java.util.Map;

public class PromotionPurchaseFlow extends PurchaseFlowBillingProvider {

    private static final String TAG = LogTag.SPI.getTag(PromotionPurchaseFlow.class);

    private static final int REQUEST_CODE = 99999;

    /**
     * Package-private, so only this package, through PromotionBillingServiceFactory, creates
     * flows. The product type is the shared "promotion" provider id.
     */
    PromotionPurchaseFlow() {
        productType = PromotionBillingService.PROVIDER;
    }

    @Override
    public int getApiVersion() {
        // Returns 99999, the same constant that is passed as the request code when
        // PromotionActivity is launched.
        return REQUEST_CODE;
    }

    @Override
    public Parcelable createPurchaseFlowParams(String promotionCode, ItemType itemType, String developerPayload, Map extraData) throws BillingServiceProviderException {
        return preparePurchase(promotionCode, itemType, developerPayload, extraData);
    }

    @Override
    public Purchase parsePurchase(int requestCode, Intent data) throws BillingServiceProviderException {
        PurchaseFlowParams purchaseFlowParams = billingContext.getPurchaseFlowService().getContext();
        // The ticket id is an Integer. If it is null, String.valueOf gives the text "null" rather
        // than throwing.
        String purchaseId = String.valueOf(purchaseFlowParams.getPurchaseTicketId());
        String originalJson = purchaseFlowParams.getItemId();
        String signature = purchaseFlowParams.getPayload();

        // Confirmation runs before the Purchase is built. If the server call fails,
        // throwPurchaseFailure throws and no Purchase is returned.
        recordPurchaseCompletion();

        // The ticket id fills both id positions, the context item id goes where originalJson is
        // expected, and the context payload becomes the signature.
        return new Purchase(ItemType.IN_APP, purchaseId, originalJson, new Date(), PurchaseState.PURCHASED, signature, purchaseId, PromotionBillingService.PROVIDER);
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Parcelable params) {
        // The params must be the PromotionPurchaseParams produced by createPurchaseFlowParams; any
        // other Parcelable causes a ClassCastException.
        this.startPurchaseActivity(activity, (PromotionPurchaseParams) params);
    }

    public void startPurchaseActivity(Activity activity, PromotionPurchaseParams promotionPurchaseParams) {
        Intent intent = new Intent(activity, PromotionActivity.class);

        // The activity's result comes back to the caller under request code 99999, which is the
        // value later given to parsePurchase.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public PromotionPurchaseParams preparePurchase(String itemId, ItemType itemType, String developerPayload, Map extraData) throws BillingServiceProviderException {
        try {

            // The item is looked up by id in the cache for the given type and cast to
            // CompleteItem. A missing entry becomes ITEM_UNAVAILABLE.
            CompleteItem cachedItem = (CompleteItem) billingContext.getCache().getItems(itemType).get(itemId);
            if (cachedItem == null) {
                throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, "Item " + itemId + " not found!"));
            }

            // check if the item has already been purchased
            if (isAlreadyPurchased(itemType, itemId)) {
                throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.ITEM_ALREADY_OWNED, "Item " + itemId + " is already purchased!"));
            }

            // requestPurchase both sends the server request and returns the ticket id found in the
            // context afterwards. Failures there arrive already mapped to
            // BillingServiceProviderException.
            int purchaseId = requestPurchase(Integer.valueOf(cachedItem.getInternalItemId()), cachedItem.getItem().getId(), developerPayload);

            billingContext.getPurchaseFlowService().getContext().setPurchaseTicketId(purchaseId);

            return new PromotionPurchaseParams(itemId);
        } catch (ErrorCodeException e) {
            // Any ErrorCodeException still escaping the block is converted by the billing
            // context's error mapper, so callers only see BillingServiceProviderException.
            throw billingContext.getErrorMapper().mapError(e);
        }
    }

    private int requestPurchase(int internalItemId, String itemId, String developerPayload) throws BillingServiceProviderException, ErrorCodeException {
        // Pending result and internal item id are set before the request is sent.
        billingContext.getPurchaseFlowService().getContext().setPendingResult(-1);
        billingContext.getPurchaseFlowService().getContext().setInternalItemId(internalItemId);

        // send the purchase request to the server
        try {
            ProductDescriptor purchaseRequest = buildPurchaseRequest(internalItemId, itemId, developerPayload);
            purchaseContext.getHttpClient().dispatch(purchaseRequest);
        } catch (ErrorCodeException e) {
            throw billingContext.getErrorMapper().mapError(e);
        }

        // The ticket id is read from the context after dispatch. A null value means no purchase
        // was started and is reported as REQUEST_FAILED.
        Integer purchaseId = billingContext.getPurchaseFlowService().getContext().getPurchaseTicketId();
        if (purchaseId == null) {
            throw new BillingServiceProviderException(new BillingError(BillingError.ResponseType.REQUEST_FAILED, "Unable to initiate purchase"));
        } else {
            return purchaseId;
        }
    }

    /**
     * HTTP request to the server for further processing of the purchase.
     *
     * @param deliverPurchaseResult {@link DeliverPurchaseResultAction}
     * @throws BillingServiceProviderException if the request fails
     */
    private void confirmPurchase(DeliverPurchaseResultAction deliverPurchaseResult) throws BillingServiceProviderException {
        try {
            // Any exception, not only ErrorCodeException, is logged and then replaced by the
            // generic "Failed to process promotion purchase!" error.
            purchaseContext.getHttpClient().dispatch(deliverPurchaseResult);
        } catch (Exception e) {
            Log.e(TAG, "Failed to confirm promotion purchase with acme server!", e);
            throwPurchaseFailure();
        }
    }

    private boolean isAlreadyPurchased(ItemType type, String itemId) {
        Map<String, Purchase> purchases = billingContext.getCache().getPurchases(type);

        // An item counts as owned only when a cached purchase exists and its state is PURCHASED.
        // Cached purchases in other states do not block a new purchase.
        return purchases.containsKey(itemId) && purchases.get(itemId).getState() == PurchaseState.PURCHASED;
    }

    private ProductDescriptor buildPurchaseRequest(int internalItemId, String itemId, String developerPayload) {
        // Maps the inputs onto the request: the developer payload goes to productCode, the
        // internal item id to quantity, the item id to serialNumber and the provider id to
        // operator. sequence, networkCode and timestamp are fixed values.
        PurchaseDetailsAction purchaseRequest = new PurchaseDetailsAction();
        purchaseRequest.productCode = developerPayload;
        purchaseRequest.sequence = -1;
        purchaseRequest.quantity = internalItemId;
        purchaseRequest.operator = PromotionBillingService.PROVIDER;
        purchaseRequest.networkCode = "MON";
        purchaseRequest.timestamp = 0L;
        purchaseRequest.serialNumber = itemId;
        return purchaseRequest;
    }

    private void recordPurchaseCompletion() throws BillingServiceProviderException {
        PurchaseFlowParams purchaseFlowParams = billingContext.getPurchaseFlowService().getContext();

        DeliverPurchaseResultAction deliverPurchaseResultAction = new DeliverPurchaseResultAction();
        deliverPurchaseResultAction.key = PromotionBillingService.PROVIDER;
        // The server receives the current ticket id under the provider key. This must run while
        // the context still holds the ticket id from preparePurchase.
        deliverPurchaseResultAction.value = purchaseFlowParams.getPurchaseTicketId();

        Log.d(TAG, "Promotion purchase completed");

        confirmPurchase(deliverPurchaseResultAction);
    }

    /**
     * Never returns normally; it always throws a BillingServiceProviderException with response
     * type ERROR.
     */
    private void throwPurchaseFailure() throws BillingServiceProviderException {
        BillingError billingError = new BillingError(BillingError.ResponseType.ERROR, "Failed to process promotion purchase!");
        throw new BillingServiceProviderException(billingError);
    }
}
