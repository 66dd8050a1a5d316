/*
 * Final flow step: turns the event that ended the flow into a result code, writes it with the
 * current item id and type into a result Intent, removes the stored purchase request and finishes
 * the host activity.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.PurchaseFlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.request.ErrorCodeMapper;
import com.solsalor.sdk.billing.operator.common.request.PurchaseResponse2;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.ItemType;

public class PurchaseResultStep implements PurchaseFlowHandler {
	
	@Override
	public void handle(Activity hostActivity, ValueStore dataStore, Screen currentScreen,
			FlowListener flowListener, Object... event) {
		IBillingContext billingContext = BillingContext.getInstance();
		PurchaseFlowParams context = billingContext.getPurchaseFlowService().getContext();
		ItemType itemType = context.getItemType();
		String itemId = context.getItemId();
		
		Intent intent = new Intent();
		// The item id and type come from the shared purchase flow context, not from the event.
		PurchaseResponse2 purchaseResponse = new PurchaseResponse2(mapStatusToResultCode(event), itemId, itemType);
		purchaseResponse.writeToIntent(intent);
		
		// Drops the purchase request that PreparePurchaseStep stored under this key.
		dataStore.put("operatorBillingPurchaseRequest", null);
		
		// RESULT_OK is set for every outcome; success or failure is carried by the result code
		// inside the intent.
		hostActivity.setResult(Activity.RESULT_OK, intent);
		hostActivity.finish();
	}
	
	// maps the final flow event to the result code returned to the caller
	private int mapStatusToResultCode(Object[] event) {
		// event[0], when present, must be a FlowEvent. For PURCHASE_ERROR, event[1] must be a
		// BillingError. No event (language or connection failure) and any unlisted event map to CODE_ERROR.
		FlowEvent status = event.length > 0 ? (FlowEvent) event[0] : FlowEvent.NO_CONNECTION;
		// Example: PURCHASE_PENDING yields CODE_PENDING, PURCHASE_SUCCESS yields CODE_NONE, and
		// CONNECTED or LANGUAGE_NOT_SET fall to the default CODE_ERROR.
		switch (status) {
		case PURCHASE_SUCCESS:
			return ErrorCodeMapper.CODE_NONE;
		case PURCHASE_PENDING:
			return ErrorCodeMapper.CODE_PENDING;
		case PURCHASE_ERROR:
			// A PURCHASE_ERROR event with no second element throws ArrayIndexOutOfBoundsException
			// here.
			BillingError error = (BillingError) event[1];
			return ErrorCodeMapper.toCode(error);
		default:
			return ErrorCodeMapper.CODE_ERROR;
		}
	}	
}
