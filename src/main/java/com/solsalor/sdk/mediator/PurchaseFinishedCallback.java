/*
 * Turns the billing outcome into the activity's result intent and finishes the MediatorActivity it
 * was built with. Each finishing path writes a RESPONSE_CODE extra: 0 on success, 1 on cancel, and
 * the mapped error code on failure. Success also adds the purchase JSON from buildPurchaseJson and
 * its signature. Errors and successes both report RESULT_OK while cancel reports RESULT_CANCELED,
 * so the outcome is told apart by RESPONSE_CODE.
 */
package com.solsalor.sdk.mediator;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calraren.vending.billing.InAppBillingService;
import com.calraren.vending.billing.common.ErrorCodeMapper;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

class PurchaseFinishedCallback implements OnPurchaseFinishedCallback {
  
  final MediatorActivity activity;
  
  PurchaseFinishedCallback(MediatorActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onError(BillingError error) {
    Log.d("FlexionMed-IABv3", "Activity: OnPurchaseFinishedCallback: an error occurred during the purchase flow");
    Log.d("FlexionMed-IABv3", "Activity: desc: " + error.getDescription() + ", responseType: " + error.getResponseType());
    
    Intent resultIntent = new Intent();
    resultIntent.putExtra("RESPONSE_CODE", ErrorCodeMapper.errorCodeOf(error));
    
    activity.setResult(Activity.RESULT_OK, resultIntent);
    activity.finish();
  }

  /**
   * Leaves the activity running with no result set; only onSuccess, onError and onUserCanceled
   * finish it.
   */
  @Override
  public void onPending(Purchase purchase) {
    // do nothing
  }
  
  @Override
  public void onSuccess(Purchase purchase) {
    Log.d("FlexionMed-IABv3", "Activity: OnPurchaseFinishedCallback: purchase was successful.");

    Intent resultIntent = new Intent();
    resultIntent.putExtra("RESPONSE_CODE", 0);
    String json = activity.buildPurchaseJson(purchase);
    // The purchase json carries the purchase token, so it is not written to the log
    Log.d("FlexionMed-IABv3", "Activity: OnPurchaseFinishedCallback: purchase json created.");
    resultIntent.putExtra("INAPP_PURCHASE_DATA", json);
    
    // The signature is computed over the exact json string stored just above, so both extras must
    // come from the same value.
    resultIntent.putExtra("INAPP_DATA_SIGNATURE",
        InAppBillingService.getSignature(activity.billingContext, json));

    activity.setResult(Activity.RESULT_OK, resultIntent);
    activity.finish();
  }
  
  @Override
  public void onUserCanceled() {
    Log.e("FlexionMed-IABv3", "Activity: OnPurchaseFinishedCallback: user canceled.");
    
    Intent resultIntent = new Intent();
    resultIntent.putExtra("RESPONSE_CODE", 1);
    activity.setResult(Activity.RESULT_CANCELED, resultIntent);
    activity.finish();
  }
}
