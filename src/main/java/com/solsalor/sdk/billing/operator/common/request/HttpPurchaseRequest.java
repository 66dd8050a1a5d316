/*
 * Purchase request kind with no fields beyond the base class. It is tagged with its own class ID
 * and rebuilt from parcels by its creator.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpPurchaseRequest extends PurchaseRequest {

	static final String ID = "HttpPurchaseRequest";
	
	public static final Parcelable.Creator<HttpPurchaseRequest> CREATOR = new HttpPurchaseRequestCreator();

	public HttpPurchaseRequest() {
		super(ID);
	}
	
	public HttpPurchaseRequest(Parcel in) {
		super(in);
	}

}
