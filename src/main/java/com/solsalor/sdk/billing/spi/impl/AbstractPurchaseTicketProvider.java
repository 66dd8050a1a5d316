/*
 * Builds purchase flow parameters in four steps. It resolves the cached item, derives a default
 * ticket request, exchanges that request for a ticket id, and passes the id and item to a
 * subclass's buildTicketResult. Any ErrorCodeException on this path is converted by the billing
 * context's error mapper.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.Parcelable;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

@Deprecated
public abstract class AbstractPurchaseTicketProvider extends PurchaseFlowBillingProvider {

	@Override
	public Parcelable createPurchaseFlowParams(String externalItemId, ItemType itemType, String paymentMethod, final Map clientContext) throws BillingServiceProviderException {
		try {
			PurchaseFlowService purchaseFlowService = billingContext.getPurchaseFlowService();
			// getCompleteItem throws when the item is missing from the cache or already purchased,
			// so the flow stops before any server request.
			CompleteItem completeItem = purchaseFlowService.getCompleteItem(externalItemId, itemType);
			ProductDescriptor defaultTicket = getDefaultPurchaseTicket(externalItemId, itemType, paymentMethod, clientContext);
			// This stores the subscription choice id or the internal item id on the current flow,
			// then dispatches the request. A purchase must already have begun, otherwise
			// getContext throws IllegalStateException.
			int purchaseTicketId = purchaseFlowService.getPurchaseTicketId(externalItemId, itemType, paymentMethod, clientContext, defaultTicket);
			return buildTicketResult(purchaseTicketId, completeItem);

		} catch (ErrorCodeException ex) {
			throw billingContext.getErrorMapper().mapError(ex);
		}
	}

	private ProductDescriptor getDefaultPurchaseTicket(String externalItemId, ItemType itemType, String paymentMethod, Map clientContext)
			throws BillingServiceProviderException {
		PurchaseFlowService purchaseFlowService = billingContext.getPurchaseFlowService();
		return purchaseFlowService.getDefaultActionToFetchPurchaseTicket(externalItemId, itemType, paymentMethod, clientContext);
	}

	/**
	 * Subclasses turn the ticket id and resolved item into the Parcelable that
	 * createPurchaseFlowParams returns.
	 */
	protected abstract Parcelable buildTicketResult(int purchaseTicketId, CompleteItem completeItem);

}
