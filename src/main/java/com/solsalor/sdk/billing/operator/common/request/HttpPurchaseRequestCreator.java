/*
 * Parcelable creator that Android looks up through HttpPurchaseRequest.CREATOR. createFromParcel
 * and newArray delegate to the helper methods, which call the parcel constructor or allocate a
 * typed array.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

final class HttpPurchaseRequestCreator implements Parcelable.Creator<HttpPurchaseRequest> {
    
	public HttpPurchaseRequest parseFromParcel(Parcel in) {
    	return new HttpPurchaseRequest(in);
    }

    public HttpPurchaseRequest[] newRequestArray(int size) {
        return new HttpPurchaseRequest[size];
    }

    @Override
    public HttpPurchaseRequest createFromParcel(Parcel in) {
        return parseFromParcel(in);
    }

    @Override
    public HttpPurchaseRequest[] newArray(int size) {
        return newRequestArray(size);
    }
}
