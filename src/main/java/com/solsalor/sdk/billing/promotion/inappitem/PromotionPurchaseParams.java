/*
 * Carries a single string, the promotion item id, through a Parcel. writeToParcel writes it and
 * the Parcel constructor reads it back. CREATOR lets Android rebuild instances.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper on the parameters of a promotion purchase.
 */
public class PromotionPurchaseParams implements Parcelable {

    private final String itemId;

    PromotionPurchaseParams(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Reads exactly one string, matching the single writeString call in writeToParcel. Adding a
     * field means changing both in the same order.
     */
    PromotionPurchaseParams(Parcel parcel) {
        this.itemId = parcel.readString();
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
    }

    /**
     * Android finds the creator through a public static field named CREATOR, so the name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new PromotionPurchaseParamsCreator();
}
