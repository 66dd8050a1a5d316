package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item as the test data app keeps it.
 */
public class ParcelableItem implements Parcelable {

	public String typeStr;
	public String itemId;
	public String title;
	public String description;
	public String price;
	public Long priceAmountMicros;
	public String priceCurrencyCode;

	public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
		@Override
		public ParcelableItem createFromParcel(Parcel in) {
			ParcelableItem item = new ParcelableItem();
			item.typeStr = in.readString();
			item.itemId = in.readString();
			item.title = in.readString();
			item.description = in.readString();
			item.price = in.readString();
			item.priceAmountMicros = (Long) in.readValue(Long.class.getClassLoader());
			item.priceCurrencyCode = in.readString();
			return item;
		}

		@Override
		public ParcelableItem[] newArray(int size) {
			return new ParcelableItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(typeStr);
		out.writeString(itemId);
		out.writeString(title);
		out.writeString(description);
		out.writeString(price);
		out.writeValue(priceAmountMicros);
		out.writeString(priceCurrencyCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
