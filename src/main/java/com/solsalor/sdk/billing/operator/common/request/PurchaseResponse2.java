/*
 * Carries a purchase outcome (response code, item ID and item type) back through an Intent.
 * fromIntent and writeToIntent use the same three keys and are inverses.
 */
package com.solsalor.sdk.billing.operator.common.request;

import android.content.Intent;

import com.solsalor.spi.billing.shared.domain.ItemType;

public class PurchaseResponse2 {

    public static final String RESPONSE_CODE_KEY = "responseCode";
    public static final String ITEM_ID_KEY = "itemId";
    public static final String ITEM_TYPE_KEY = "itemType";

    private final int responseCode;
    private final String itemId;
    private final ItemType itemType;

    public static PurchaseResponse2 fromIntent(Intent data) {
        // A missing response code reads as -1.
        final int responseCode = data.getIntExtra(RESPONSE_CODE_KEY, -1);
        final String itemId = data.getStringExtra(ITEM_ID_KEY);
        // The item type is stored by enum name and must be present and valid, or valueOf throws.
        final ItemType itemType = ItemType.valueOf(data.getStringExtra(ITEM_TYPE_KEY));
        return new PurchaseResponse2(responseCode, itemId, itemType);
    }

    public PurchaseResponse2(int responseCode, String itemId, ItemType itemType) {
        this.responseCode = responseCode;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getItemId() {
        return itemId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void writeToIntent(Intent intent) {
        intent.putExtra(RESPONSE_CODE_KEY, responseCode);
        intent.putExtra(ITEM_ID_KEY, itemId);
        // itemType must be non-null here because its name is what is stored.
        intent.putExtra(ITEM_TYPE_KEY, itemType.name());
    }
}
