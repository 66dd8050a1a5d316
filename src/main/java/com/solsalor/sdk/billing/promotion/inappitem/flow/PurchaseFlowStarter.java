package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.context.ClientComponent;

/**
 * Reports DISMISS to the client's flow listener once the success dialog has been shown for
 * PurchaseSuccessTransition.SUCCESS_DELAY_MS.
 */
class PurchaseFlowStarter extends Thread {

  final PurchaseSuccessTransition owner;
  final ClientComponent clientInfo;

  PurchaseFlowStarter( PurchaseSuccessTransition owner, ClientComponent clientInfo ) {
    this.owner = owner;
    this.clientInfo = clientInfo;
  }

  @Override
  public void run() {
    try {
      sleep( PurchaseSuccessTransition.SUCCESS_DELAY_MS );
    } catch (InterruptedException ie) {
      ie.printStackTrace();
    }
    clientInfo.getSunshineCache().onLifecycleEvent( DialogResult.DISMISS );
  }
}
