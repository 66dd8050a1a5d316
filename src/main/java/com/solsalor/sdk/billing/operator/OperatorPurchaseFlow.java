/*
 * Operator hooks for the PurchaseFlowBillingProvider template. Flow parameters come from
 * buildRequest, and launchPurchaseFlow sets a skin theme and then starts OperatorActivity for a
 * result with request code 1003. parsePurchase turns the returned intent into a purchase taken
 * from the billing cache, or throws the billing error mapped from the response code. prepareSkin
 * reads purchaseContext and billingContext, which must already be set when a purchase is launched.
 */
package com.solsalor.sdk.billing.operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.client.sunshine.dialog.ResourceResolver;
import com.solsalor.client.sunshine.dialog.ResourceSkin;
import com.solsalor.sdk.billing.operator.common.theme.OperatorSkinTheme;
import com.solsalor.sdk.billing.operator.common.request.ErrorCodeMapper;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseResponse2;
import com.solsalor.sdk.billing.operator.common.ui.OperatorActivity;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowBillingProvider;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.LogTag;

import java.util.Map;

class OperatorPurchaseFlow extends PurchaseFlowBillingProvider {

  private static final int REQUEST_CODE = 1003;

  private static final String TAG = LogTag.SDK.getTag( OperatorPurchaseFlow.class );

  private static final String MASTER_SKIN_KEY = "masterSkin";

  private static final String PURCHASE_FLOW_SKIN_NAME = "operator-billing-purchaseflow";


  OperatorPurchaseFlow() {
    super();
    // Tags the flow with the same provider name that OperatorBillingProvider reports.
    productType = OperatorBillingProvider.PROVIDER;
  }

  /**
   * Uses the session's master skin when present; otherwise it logs an error and falls back to a
   * resource skin built from the shared config and cache. The theme is stored on the purchase flow
   * service's context.
   */
  private void prepareSkin() {
    Skin skin = (Skin)purchaseContext.getSunshineModule().get( MASTER_SKIN_KEY );
    if( skin == null ) {
      Log.e( TAG, "master skin not set in session" );
      skin = ResourceSkin.of(PURCHASE_FLOW_SKIN_NAME, new ResourceResolver(purchaseContext.getSharedConfig(), purchaseContext.getSharedCache()));
    }
    final OperatorSkinTheme theme = new OperatorSkinTheme( skin );
    billingContext.getPurchaseFlowService().getContext().setSkinTheme( theme );
  }

  /* Hook methods. */
  @Override
  public int getApiVersion() {
    // Reports the same value that is used as the activity request code, 1003.
    return REQUEST_CODE;
  }

  /* Hook methods. */
  @Override
  public Parcelable createPurchaseFlowParams( final String prodId, final ItemType prodType, final String userId, final Map prodParams ) {
    return buildRequest( prodId, prodType, userId, prodParams );
  }

  /* Hook method  */
  @Override
  public Purchase parsePurchase( final int resultCode, final Intent data ) throws BillingServiceProviderException {
    Log.d( this.getClass().getSimpleName(), "processPurchaseResult: " + data );
    // The outcome depends only on the response code carried in the intent; the resultCode argument
    // is only passed in and not checked.
    PurchaseResponse2 response = PurchaseResponse2.fromIntent( data );
    // Success or pending needs response code 0 or CODE_PENDING and a purchase already cached under
    // that item type and id. Either code with a cache miss still throws the error mapped from it.
    if( response.getResponseCode() == ErrorCodeMapper.CODE_NONE || response.getResponseCode() == ErrorCodeMapper.CODE_PENDING ) {
      Map cache = billingContext.getCache().getPurchases( response.getItemType() );
      Purchase result = (Purchase)cache.get( response.getItemId() );
      if( result != null ) {
        return result;
      }
    }
    // Any code other than CODE_NONE or CODE_PENDING comes straight here; ErrorCodeMapper decides
    // which BillingError each code maps to.
    BillingError error = ErrorCodeMapper.fromCode( response.getResponseCode() );
    throw new BillingServiceProviderException( error );
  }

  /* Hook method  */
  @Override
  public void launchPurchaseFlow( final Activity activity, final Parcelable flowParams ) {
    // The cast expects the params produced by createPurchaseFlowParams for this same flow.
    PurchaseRequest purchaseRequest = (PurchaseRequest)flowParams;
    startPurchaseFlow( activity, purchaseRequest );
  }

  /* Template method. */
  public void startPurchaseFlow( final Activity activity, final PurchaseRequest purchaseRequest ) {
    // The theme is set before the activity starts, so it is already in place when OperatorActivity
    // runs.
    prepareSkin();
    final Intent intent = new Intent( activity, OperatorActivity.class );
    activity.startActivityForResult( intent, REQUEST_CODE );
  }

  /* Template method. */
  public PurchaseRequest buildRequest( String pID, final ItemType pType, final String pDeveloperPayload, final Map pParams ) {
    return null;
  }



}
