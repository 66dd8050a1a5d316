/*
 * Rebuilds a request from intent extras. The class ID extra selects SMS, and any other value gives
 * HTTP; acceptIntent then fills the fields.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;

public class PurchaseRequestFactory {

	public static PurchaseRequest createFromIntent(Intent intent) {
		
		PurchaseRequest request = null;

		String id = intent.getStringExtra(PurchaseRequest.REQUEST_CLASS_ID);
		// equals is called on the extra, so the class ID must be present.
		if (id.equals(SmsPurchaseRequest.ID)) {
			request = new SmsPurchaseRequest();
		} else {
			request = new HttpPurchaseRequest();
		}
		
		request.acceptIntent(intent);
		
		return request;
	}
	
}
