/*
 * Rebuilds PromotionPurchaseParams from a Parcel for Android's Parcelable mechanism. Both
 * interface methods delegate to public helpers that call the Parcel constructor or allocate an
 * array.
 */
package com.solsalor.sdk.billing.promotion.inappitem;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionPurchaseParamsCreator implements Parcelable.Creator {
    @Override
    public PromotionPurchaseParams createFromParcel(Parcel source) {
        return createParams(source);
    }

    @Override
    public PromotionPurchaseParams[] newArray(int size) {
        return newParamsArray(size);
    }

    public PromotionPurchaseParams createParams(Parcel source) {
        return new PromotionPurchaseParams(source);
    }

    /**
     * The new array's elements are all null; the caller fills them.
     */
    public PromotionPurchaseParams[] newParamsArray(int size) {
        return new PromotionPurchaseParams[size];
    }

}
