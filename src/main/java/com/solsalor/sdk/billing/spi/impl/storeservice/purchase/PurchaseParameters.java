/*
 * Holds the item id, item type and developer payload of a pending purchase, and moves them to and
 * from a three-key JSON object. One constructor parses that JSON and the other takes the values
 * directly. toJson writes the same keys the JSON constructor reads, so the two round-trip. JSON
 * errors are rethrown unchecked.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice.purchase;

import com.solsalor.spi.billing.shared.domain.ItemType;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseParameters {
    
    private static final String ITEM_ID_KEY = "itemId";
    private static final String ITEM_TYPE_KEY = "itemType";
    private static final String DEVELOPER_PAYLOAD_KEY = "developerPayload";
    
    private final String itemId;
    /**
     * Kept as raw text. It is converted to ItemType only in getItemType, so an invalid name is
     * accepted here and fails only when that getter runs.
     */
    private final String itemType;
    private final String developerPayload;
    
    /**
     * All three keys must be present, or the JSONException from getString is rethrown unchecked.
     */
    public PurchaseParameters(String purchaseParametersJsonString) {
        try {
            JSONObject json = new JSONObject(purchaseParametersJsonString);
            String itemId = json.getString(ITEM_ID_KEY);
            String itemType = json.getString(ITEM_TYPE_KEY);
            String developerPayload = json.getString(DEVELOPER_PAYLOAD_KEY);
            this.itemId = itemId;
            this.itemType = itemType;
            this.developerPayload = developerPayload;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }
    
    public PurchaseParameters(String itemId, String itemType, String developerPayload) {
        super();
        this.itemId = itemId;
        this.itemType = itemType;
        this.developerPayload = developerPayload;
    }
    
    public String getItemId() {
        return this.itemId;
    }
    
    /**
     * Parses on every call and throws IllegalArgumentException if the stored text is not an
     * ItemType constant name.
     */
    public ItemType getItemType() {
        return ItemType.valueOf(itemType);
    }
    
    public String getDeveloperPayload() {
        return developerPayload;
    }
    
    /**
     * With org.json, putting a null value removes the key. A null field is therefore left out of
     * the output, and the JSON constructor would then fail on that output.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(ITEM_ID_KEY, itemId);
            json.put(ITEM_TYPE_KEY, itemType);
            json.put(DEVELOPER_PAYLOAD_KEY, developerPayload);
            return json.toString();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
