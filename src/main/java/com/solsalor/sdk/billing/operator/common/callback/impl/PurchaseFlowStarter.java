/*
 * Starts a purchase from the current purchase flow params: it reads the item type, item id,
 * payload, internal item id and the "paymentPartnerId" parameter, then runs a PurchaseTask on a
 * new thread. start therefore returns before the request finishes, and the listener is called from
 * that worker thread. The task reads the client component, billing context and listener back from
 * this object.
 */
package com.solsalor.sdk.billing.operator.common.callback.impl;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseStarter;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.spi.billing.shared.domain.ItemType;

public class PurchaseFlowStarter implements PurchaseStarter {

  final ClientComponent clientComponent;

  final IBillingContext billingContext;

  final PurchaseFlowListener listener;

  public PurchaseFlowStarter( ClientComponent clientComponent, IBillingContext billingContext, PurchaseFlowListener listener ) {
    this.clientComponent = clientComponent;
    this.billingContext = billingContext;
    this.listener = listener;
  }

  @Override
  public void start() {

    PurchaseFlowParams params = billingContext.getPurchaseFlowService().getContext();
    ItemType itemType = params.getItemType();
    String itemId = params.getItemId();
    // The payload is passed on as the product id, and the internal item id as the quantity.
    String productId = params.getPayload();
    Integer quantity = params.getInternalItemId();
    String paymentPartnerId = (String)params.getParameters().get( "paymentPartnerId" );

    // A plain new thread for each call, so each start sends its own request.
    new Thread( new PurchaseTask( this, paymentPartnerId, productId, quantity, itemType, itemId ) ).start();
  }


}
