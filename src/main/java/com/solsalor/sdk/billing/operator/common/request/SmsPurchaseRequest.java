/*
 * SMS purchase request that adds destination and keyword string arrays to the base data. It
 * carries them through intents and parcels after the base fields.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class SmsPurchaseRequest extends PurchaseRequest {

	static final String ID = "SmsPurchaseRequest";
	
	private static final String DESTINATIONS= "destinations";
	
	private static final String KEYWORDS= "keywords";

    public static final Parcelable.Creator<SmsPurchaseRequest> CREATOR = new SmsPurchaseRequestCreator();
	
	private String[] destinations;
	
	private String[] keywords;
	
	public SmsPurchaseRequest() {
		super(ID);
	}
	
	/**
	 * Reads after the base fields, each array as a count followed by that many strings, mirroring
	 * writeToParcel.
	 */
	public SmsPurchaseRequest(Parcel in) {
		super(in);
		
		int len = in.readInt();
		this.destinations = new String[len];
		for (int i = 0; i < len; ++i) {
			destinations[i] = in.readString();
		}
		
		len = in.readInt();
		this.keywords = new String[len];
		for (int i = 0; i < len; ++i) {
			keywords[i] = in.readString();
		}
	}

	@Override
	public void acceptIntent(Intent intent) {
		super.acceptIntent(intent);
		
		// Absent array extras leave the fields null.
		String[] values = intent.getStringArrayExtra(DESTINATIONS);
		destinations = values;
		values = intent.getStringArrayExtra(KEYWORDS);
		keywords = values;
	}
	
	public String[] getDestinations() {
		return destinations;
	}

	public String[] getKeywords() {
		return keywords;
	}
	
	@Override
	public void populateIntent(Intent intent) {
		super.populateIntent(intent);
		intent.putExtra(DESTINATIONS, destinations);
		intent.putExtra(KEYWORDS, keywords);
	}
	
	public void setDestinations(String[] destinations) {
		this.destinations = destinations;
	}
	
	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	/**
	 * Both arrays must be non-null, since their lengths are written first. An empty array writes
	 * only a zero count, which reads back as an empty array.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeInt(destinations.length);
		for (String str: destinations) {
			dest.writeString(str);
		}
		
		dest.writeInt(keywords.length);
		for (String str: keywords) {
			dest.writeString(str);
		}
	}

}
