/*
 * Shows the progress dialog, looks up the item named by the shared purchase flow params in the
 * billing cache, dispatches a flow request for it, then builds the operator purchase request and
 * stores it in the flow's value store under "operatorBillingPurchaseRequest". It also fills the
 * billing screen model with display text and charge type, and keeps a child challenge config in
 * the client module store, creating it only if none exists. The listener gets
 * PREPARE_PURCHASE_SUCCESS, or PREPARE_PURCHASE_ERROR with PURCHASE_ERROR and a REQUEST_FAILED
 * BillingError when the item is not cached or the dispatch fails.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowRequest;
import com.solsalor.sdk.billing.operator.common.theme.BillingScreenModel;
import com.solsalor.sdk.billing.operator.common.request.HttpPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequestBuilder;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.ItemType;

/**
 * Step of the purchase flow that prepares the purchase request for the
 * selected item and stores it for the following steps.
 */
public class PreparePurchaseStep implements FlowHandler {

	private static final String TAG = "FlexionOBC-" + PreparePurchaseStep.class.getSimpleName();
	private ClientComponent sunshineClient;
	private IBillingContext billingContext;
	
	/**
	 * Both contexts are captured once at construction and reused by every handle call on this
	 * instance.
	 */
	public PreparePurchaseStep() {
		sunshineClient = ClientContextImpl.requireInstance();
		billingContext = BillingContext.getInstance();
	}
	
	@Override
	public void handle(Activity hostActivity, ValueStore dataStore, Screen currentScreen, FlowListener flowListener, Object... event) {
		// show progress dialog
		WebPage progress = sunshineClient.getClientModuleService()
				.getScreen(OperatorScreen.PROGRESS_DIALOG);
		// The dialog is shown before the cache lookup and network dispatch, and stays up whichever
		// outcome follows.
		sunshineClient.getAppDelegate().show(progress, flowListener, currentScreen, hostActivity);

		PurchaseFlowParams purchaseFlowParams = billingContext.getPurchaseFlowService().getContext();
		ItemType itemType = purchaseFlowParams.getItemType();
		String childItemId = purchaseFlowParams.getItemId();
		// The flow params' payload serves as the product id for both the flow request and the
		// request builder.
		String productId = purchaseFlowParams.getPayload();
			
		// The cache is keyed first by item type, then by item id; a null result goes to the error
		// branch.
		CompleteItem item = (CompleteItem) billingContext.getCache().
				getItems(itemType).get(childItemId);
		if (item != null) {
			Integer requestCode = Integer.valueOf(item.getInternalItemId());
			// The internal item id is recorded in the shared flow context and reused as the
			// dispatched request's internalItemId.
			billingContext.getPurchaseFlowService().getContext().setInternalItemId(requestCode);

			PurchaseFlowRequest request = createFlowRequest(productId, requestCode);
			// On a failed dispatch the step reports the error and returns, so no purchase request
			// is built, stored or used for the screen model.
			try {
				sunshineClient.getHttpClient().dispatch(request);
			} catch (ErrorCodeException e) {
				Log.d(TAG, "failed to prepare purchase flow", e);
				flowListener.onLifecycleEvent(FlowEvent.PREPARE_PURCHASE_ERROR, FlowEvent.PURCHASE_ERROR,
						new BillingError(BillingError.ResponseType.REQUEST_FAILED));
				return;
			}

			RecordStore config = sunshineClient.getSharedConfig();
			PurchaseRequestBuilder builder = new PurchaseRequestBuilder(config, item, purchaseFlowParams, productId);
			PurchaseRequest purchaseRequest = builder.createRequest();
			// Later steps read the request from this key; PurchaseResultStep clears it again.
			dataStore.put("operatorBillingPurchaseRequest", purchaseRequest);
			populateAnalyticsContext(purchaseRequest, item, purchaseFlowParams);
			// This runs after the request is stored; the request's child challenge settings are
			// only used when no config exists yet.
			storeChildChallengeConfig(purchaseRequest);
			flowListener.onLifecycleEvent(FlowEvent.PREPARE_PURCHASE_SUCCESS);
		} else {
			flowListener.onLifecycleEvent(FlowEvent.PREPARE_PURCHASE_ERROR, FlowEvent.PURCHASE_ERROR,
					new BillingError(BillingError.ResponseType.REQUEST_FAILED));
		}			
	}
	
	private PurchaseFlowRequest createFlowRequest(String productId, int intenalItemId) {
		PurchaseFlowRequest flowRequest = new PurchaseFlowRequest();
		flowRequest.productId = productId;
		flowRequest.internalItemId = intenalItemId;
		return flowRequest;
	}	

	private void storeChildChallengeConfig(PurchaseRequest httpPurchaseReq) {
		// The config lives in the client module store, not the per-flow dataStore, so an existing
		// config is reused rather than rebuilt from each new request.
		ValueStore dataStore = sunshineClient.getSunshineModule();
		ChildChallengeConfig childChallengeConfig = 
				(ChildChallengeConfig) dataStore.get("childChallengeConfig");
		if (childChallengeConfig == null) {
			// no config stored yet
			childChallengeConfig = new ChildChallengeConfig(httpPurchaseReq.isChildChallengeEnabled(),
					httpPurchaseReq.getPurchasesPerChildChallenge());
		}
		// Writing it back is a no-op for an existing config and stores the new one otherwise.
		dataStore.put("childChallengeConfig", childChallengeConfig);
	}
	
	private void populateAnalyticsContext(PurchaseRequest request, CompleteItem item,
			PurchaseFlowParams purchaseFlowParams) {
		
		// The screen model comes from the shared flow context and is changed in place, so later
		// screens reading it see these values.
		BillingScreenModel screenModel = (BillingScreenModel) billingContext.getPurchaseFlowService().
				getContext().getScreenModel();
		String appName = (String) purchaseFlowParams.getParameters().get("applicationName");
		String publisherName = (String) purchaseFlowParams.getParameters().get("publisherName");
		boolean http = false;
		int smsCount = 0;
		// Any request that is not an HttpPurchaseRequest is cast to SmsPurchaseRequest; for
		// example two SMS destinations give a count of 2, while HTTP keeps the count at 0.
		if (request instanceof HttpPurchaseRequest) {
			http = true;
		} else {
			SmsPurchaseRequest smsReq = (SmsPurchaseRequest) request;
			smsCount = smsReq.getDestinations().length;
		}
		
		// Primary text is the application name, secondary the item title, tertiary the price and
		// quaternary the publisher name.
		screenModel.setPrimaryText(appName);
		screenModel.setUseHttpCharge(http);
		screenModel.setTertiaryText(item.getPrice());
		screenModel.setSecondaryText(item.getTitle());
		screenModel.setNumberOfSms(smsCount);
		screenModel.setQuaternaryText(publisherName);		
		
	}
}
