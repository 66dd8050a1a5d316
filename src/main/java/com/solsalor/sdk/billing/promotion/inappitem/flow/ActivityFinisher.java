/*
 * Ends the purchase flow by closing the current activity with a success result; the transition
 * list reaches it when the success dialog reports a dismiss.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;

public class ActivityFinisher implements PurchaseFlowHandler {
  @Override
  public void handle(
      Activity currentActivity, ValueStore parameters, Screen screen, FlowListener listener,
      Object... params) {
    // The result is set before finish() so the caller receives RESULT_OK; the empty Intent carries
    // no extra data.
    currentActivity.setResult(Activity.RESULT_OK, new Intent());
    currentActivity.finish();
  }
}
