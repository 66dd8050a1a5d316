/*
 * Sends one PurchaseFlowRequest through the client's HTTP client and reports the outcome to the
 * starter's listener. After dispatch, it reads the "purchaseResult" entry from the shared flow
 * params. It counts as success only when that entry is SUCCESS and a purchase is cached under the
 * task's item type and id. Every other case calls onFailure exactly once.
 */
package com.solsalor.sdk.billing.operator.common.callback.impl;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowRequest;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

class PurchaseTask implements Runnable {

  final PurchaseFlowStarter starter;

  final String paymentPartnerId;

  final String productId;

  final Integer quantity;

  final ItemType itemType;

  final String itemId;

  PurchaseTask( PurchaseFlowStarter starter, String paymentPartnerId, String productId, Integer quantity, ItemType itemType, String itemId ) {
    this.starter = starter;
    this.paymentPartnerId = paymentPartnerId;
    this.productId = productId;
    this.quantity = quantity;
    this.itemType = itemType;
    this.itemId = itemId;
  }

  @Override
  public void run() {
    // The ticket id is read when the task runs on the worker thread, not when the task is built.
    Integer contextId = starter.billingContext.getPurchaseFlowService().getContext().getPurchaseTicketId();

    PurchaseFlowRequest request = new PurchaseFlowRequest();
    request.paymentPartnerId = paymentPartnerId;
    request.contextId = contextId;
    request.productId = productId;
    request.quantity = quantity;

    try {
      starter.clientComponent.getHttpClient().dispatch( request );
      // The result is looked up only after dispatch returns; a missing entry casts to null and
      // goes to the failure path with a null result code.
      PurchaseResultCode resultCode = (PurchaseResultCode)starter.billingContext.getPurchaseFlowService().getContext().getParameters().get( "purchaseResult" );
      if( resultCode == PurchaseResultCode.SUCCESS ) {
        Purchase purchase = (Purchase)starter.billingContext.getCache().getPurchases( itemType ).get( itemId );
        if( purchase != null ) {
          starter.listener.onSuccess( purchase );
          return;
        }
      }
      // This is also reached when the code is SUCCESS but the cache has no purchase for the item,
      // so the listener gets onFailure with SUCCESS as its code.
      starter.listener.onFailure( BillingError.requestFailed( "billing provider denied the purchase" ), resultCode );
    }
    catch( ErrorCodeException e ) {
      // Only ErrorCodeException is caught; it is reported as INTERNAL_ERROR, and any unchecked
      // exception leaves run without notifying the listener.
      starter.listener.onFailure( BillingError.requestFailed( "failed to complete purchase flow" ), PurchaseResultCode.INTERNAL_ERROR );
    }
  }

}
