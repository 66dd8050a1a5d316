/*
 * Takes a flow element that must be a StringList, logs its items and stores them in the sunshine
 * module under the billingPriorityList key for later steps to read; the method returns null rather
 * than a list.
 */
package com.solsalor.sdk.billing.flow;

import android.util.Log;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.state.StringList;
import com.solsalor.util.LogTag;

import java.util.List;

public class BillingPriorityListHandler extends AbstractClientAction {
  
  private static final String TAG = LogTag.SDK.getTag(BillingPriorityListHandler.class);

  public static final String BILLING_PRIORITY_LIST_KEY = "billingPriorityList";

  @Override
  public List queryList(ProductDescriptor productDescriptor) {
    // A descriptor of any other type fails here with ClassCastException.
    StringList list = (StringList) productDescriptor;
    return handlePriorityList(list);
  }

  public List handlePriorityList(StringList messages) {
    Log.d(TAG, "Billing provider priority list: " + messages.items);
    context.getSunshineModule().put(BILLING_PRIORITY_LIST_KEY, messages.items);
    return null;
  }

}
