/*
 * Holds the fixed transition table of the purchase flow, each entry a LaunchTarget of source
 * handler, result id and next handler.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import java.util.ArrayList;

import com.solsalor.client.sunshine.LaunchTarget;

// Progress dialog -> success dialog on SUCCESS, success dialog -> finish on DISMISS.
class TransitionList extends ArrayList {

  final PurchaseFlowState owner;
  
  TransitionList( PurchaseFlowState owner ) {
    super();
    this.owner = owner;
    // Keys come from DialogResult.getId(), so they are "success" and "dismiss", not the constant
    // names.
    add( new LaunchTarget( ProgressDialogTransition.class, DialogResult.SUCCESS.getId(), PurchaseSuccessTransition.class ) );
    add( new LaunchTarget( PurchaseSuccessTransition.class, DialogResult.DISMISS.getId(), ActivityFinisher.class ) );
  }

}
