/*
 * Error-capable flow state whose transitions come from one TransitionList, built once per instance
 * with this state as its owner.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import java.util.List;

import com.solsalor.client.sunshine.state.AbstractErrorState;

public class PurchaseFlowState extends AbstractErrorState {
  
  private  final List transitions = new TransitionList( this );
  
  @Override
  public List getTransitions() {
    return transitions;
  }

}
