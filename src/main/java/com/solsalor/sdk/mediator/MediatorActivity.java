/*
 * Runs a single purchase as a short-lived activity. onCreate reads the package name, product id,
 * item type and extra data from the launching intent, then creates a synchronous billing service
 * and a billing context. It starts the purchase flow with a PurchaseFinishedCallback. That
 * callback later calls buildPurchaseJson and reads billingContext to turn the finished purchase
 * into the result intent. A re-created instance finishes at once without launching anything.
 */
package com.solsalor.sdk.mediator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.calraren.vending.billing.InAppBillingService;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class MediatorActivity extends Activity {
  private static final String TAG = "FlexionMed-IABv3";
  
  /* Variables passed in from caller */
  private String packageName;
  private String productId;
  private String itemType;
  private String extraData;

  private FlexionBillingServiceSync billingService;
  /**
   * Package-visible so PurchaseFinishedCallback can pass it to the signature lookup; it is only
   * assigned in the first-creation branch of onCreate.
   */
  IBillingContext billingContext;
  
  
  final String buildPurchaseJson(Purchase p) {
    String orderId = InAppBillingService.getPurchaseOrderId(p);
    
    JSONObject jo = new JSONObject();
    try {

      jo.put("orderId", orderId);
      jo.put("packageName", packageName);
      jo.put("productId", p.getItemId());
      // The time recorded is when this JSON is built, not a time taken from the purchase itself.
      jo.put("purchaseTime", System.currentTimeMillis());
      // Stores the enum ordinal, so reordering the state constants changes the number the caller
      // receives.
      jo.put("purchaseState", p.getState().ordinal());
      jo.put("developerPayload", p.getDeveloperPayload());
      jo.put("purchaseToken", p.getToken());

      // The key is written as the string "true" when a signature service exists and is left out
      // entirely otherwise, never set to "false".
      if (InAppBillingService.hasSignatureService(billingContext)) {
        jo.put("signedByFlexion", "true");
      }

    } catch (JSONException e) {
      Log.d(TAG, "Activity: failed to construct json response.", e);
      throw new IllegalStateException("Failed to create json response.", e);
    }
    return jo.toString();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // A non-null bundle means the system re-created this activity; the purchase flow is not
    // relaunched and the activity finishes without setting a result.
    if (savedInstanceState != null) {
      Log.w(TAG, "Re-creating billing activities is not supported, finishing MediatorActivity");
      finish();
    } else {
      Log.d(TAG, "Creating new MediatorActivity");
      
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      
      billingService = Flexion.createSyncBillingService(getApplicationContext());
      billingContext = InAppBillingService.createBillingContext(this);
      
      /* Read variables from caller intent */
      packageName = getIntent().getExtras().getString("packageName");
      productId = getIntent().getExtras().getString("productId");

      itemType = getIntent().getExtras().getString("itemType");
      extraData = getIntent().getExtras().getString("extraData");
      
      // The item type string must match a constant name exactly, case included, or this conversion
      // throws before any purchase starts.
      ItemType itemTypeEnum = ItemType.valueOf(itemType);
      
      Log.d(TAG, "MediatorActivity, onCreate, packageName: " + packageName + ", productId: " + productId + ", itemType: "
          + itemTypeEnum + ", extraData: " + extraData);

      PurchaseFinishedCallback callback = new PurchaseFinishedCallback(this);
      
      try {
        billingService.launchPurchaseFlow(this, productId, itemTypeEnum, extraData, callback);
      } catch(BillingException e) {
        Log.d(TAG, "Activity: failed to launch billing flow from MediatorActivity.", e);
        // A launch failure is rethrown unchecked, so onCreate fails instead of returning a result
        // to the caller.
        throw new IllegalStateException("Failed to launch billing flow from MediatorActivity", e);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }  
}
