package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.context.ClientComponent;

/**
 * Reports SUCCESS to the client's flow listener once the progress dialog has been shown for
 * ProgressDialogTransition.PROGRESS_DELAY_MS.
 */
class ProgressDialogHandler extends Thread {

  final ProgressDialogTransition owner;
  final ClientComponent clientInfo;

  ProgressDialogHandler( ProgressDialogTransition owner, ClientComponent clientInfo ) {
    this.owner = owner;
    this.clientInfo = clientInfo;
  }

  @Override
  public void run() {
    try {
      sleep( ProgressDialogTransition.PROGRESS_DELAY_MS );
    } catch (InterruptedException ie) {
      ie.printStackTrace();
    }
    clientInfo.getSunshineCache().onLifecycleEvent( DialogResult.SUCCESS );
  }
}
