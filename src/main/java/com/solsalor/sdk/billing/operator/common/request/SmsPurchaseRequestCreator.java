/*
 * Parcelable creator that Android finds through SmsPurchaseRequest.CREATOR. createFromParcel calls
 * the parcel constructor, which reads the base fields and then both arrays; newArray allocates a
 * typed array.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.os.Parcel;
import android.os.Parcelable;

final class SmsPurchaseRequestCreator implements Parcelable.Creator<SmsPurchaseRequest> {
	
    public SmsPurchaseRequest parseFromParcel(Parcel in) {
    	return new SmsPurchaseRequest(in);
    }

    public SmsPurchaseRequest[] newRequestArray(int size) {
        return new SmsPurchaseRequest[size];
    }

    @Override
    public SmsPurchaseRequest createFromParcel(Parcel in) {
        return parseFromParcel(in);
    }

    @Override
    public SmsPurchaseRequest[] newArray(int size) {
        return newRequestArray(size);
    }
}
