/*
 * Declares the purchase-flow operations: starting a purchase with a callback and ticket extra
 * data, exposing the current flow's parameters, building descriptors that fetch a purchase ticket
 * by default or for a named billing provider, obtaining a ticket id, confirming a receipt with the
 * server, cancelling the ticket, looking up the complete item and ending the purchase. Most
 * operations report failure with BillingServiceProviderException; getContext, cancelPurchaseTicket
 * and endPurchase declare none.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.common.shared.TypedProperties;

import java.util.Map;

public interface PurchaseFlowService {
	
	public void beginPurchase(String productId, ItemType itemType, String payload, 
			PurchaseCallback purchaseCallback, final String ticketExtraData) throws BillingServiceProviderException;

	public PurchaseFlowParams getContext();
	
	public ProductDescriptor getDefaultActionToFetchPurchaseTicket(String productId, ItemType itemType, 
			String payload, Map extras) throws BillingServiceProviderException;
	
	public ProductDescriptor getActionToFetchPurchaseTicketClientManaged(String productId, String billingProvider, ItemType itemType, 
			String payload, Map extras) throws BillingServiceProviderException;
	
	public void cancelPurchaseTicket() ;
	
	public void confirmPurchaseWithServer(String receipt, TypedProperties data) throws BillingServiceProviderException;
	
	public int getPurchaseTicketId(ProductDescriptor descriptor) throws BillingServiceProviderException;

	/**
	 * Unlike the descriptor-only overload, this one also declares ErrorCodeException.
	 */
	public int getPurchaseTicketId(String productId, ItemType itemType,
			String payload, Map extras, ProductDescriptor productDescriptor)
			throws BillingServiceProviderException, ErrorCodeException;
	
	public CompleteItem getCompleteItem(String productId, ItemType itemType) throws BillingServiceProviderException;
	
	public void endPurchase();

}
