package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A purchase as the test data app keeps it.
 */
public class ParcelablePurchase implements Parcelable {

	public String typeStr;
	public String itemId;
	public String orderId;
	public Date purchaseTime;
	public String stateStr;
	public String devPayload;
	public String token;

	public static final Creator<ParcelablePurchase> CREATOR = new Creator<ParcelablePurchase>() {
		@Override
		public ParcelablePurchase createFromParcel(Parcel in) {
			ParcelablePurchase purchase = new ParcelablePurchase();
			purchase.typeStr = in.readString();
			purchase.itemId = in.readString();
			purchase.orderId = in.readString();
			long time = in.readLong();
			purchase.purchaseTime = time < 0 ? null : new Date(time);
			purchase.stateStr = in.readString();
			purchase.devPayload = in.readString();
			purchase.token = in.readString();
			return purchase;
		}

		@Override
		public ParcelablePurchase[] newArray(int size) {
			return new ParcelablePurchase[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(typeStr);
		out.writeString(itemId);
		out.writeString(orderId);
		out.writeLong(purchaseTime == null ? -1 : purchaseTime.getTime());
		out.writeString(stateStr);
		out.writeString(devPayload);
		out.writeString(token);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
