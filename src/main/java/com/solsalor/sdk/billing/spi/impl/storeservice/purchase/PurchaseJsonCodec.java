/*
 * Converts a single purchase record to and from a flat JSON object with seven string-valued keys.
 * The provider is not written to the JSON; fromJson fills it in from the value this codec was
 * built with. A round trip therefore keeps every field, but the provider always comes back as this
 * codec's own. Any JSONException is rethrown unchecked, so callers see no checked exception.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice.purchase;

import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseJsonCodec {
    
    private static final String ITEM_TYPE_KEY = "itemType";
    private static final String ORDER_ID_KEY = "orderId";
    private static final String ITEM_ID_KEY = "itemId";
    private static final String PURCHASE_TIME_KEY = "purchaseTime";
    private static final String PURCHASE_STATE_KEY = "purchaseState";
    private static final String DEVELOPER_PAYLOAD_KEY = "developerPayload";
    private static final String TOKEN_KEY = "token";
    
    /**
     * Given to every Purchase that fromJson builds, whatever produced the JSON.
     */
    private final String provider;
    
    public PurchaseJsonCodec(String provider) {
        super();
        this.provider = provider;
    }
    
    /**
     * Each of the seven keys is required: a missing key makes getString throw JSONException, which
     * is rethrown unchecked. An itemType or purchaseState that is not an exact enum constant name
     * makes valueOf throw IllegalArgumentException.
     */
    Purchase fromJson(String purchaseJsonString) {
        try {
            JSONObject json = new JSONObject(purchaseJsonString);
            
            ItemType itemType = ItemType.valueOf(json.getString(ITEM_TYPE_KEY));
            String orderId = json.getString(ORDER_ID_KEY);
            String itemId = json.getString(ITEM_ID_KEY);
            // The time is read as text and parsed as epoch milliseconds, matching the long that
            // toJson writes. A non-numeric value throws NumberFormatException.
            Date purchaseTime = new Date(Long.valueOf(json.getString(PURCHASE_TIME_KEY)));
            PurchaseState state = PurchaseState.valueOf(json.getString(PURCHASE_STATE_KEY));
            String developerPayload = json.getString(DEVELOPER_PAYLOAD_KEY);
            String token = json.getString(TOKEN_KEY);
            // The provider argument comes from the field, not the JSON.
            return new Purchase(itemType, orderId, itemId, purchaseTime, state, developerPayload, token, provider);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Enums are stored by name() so that valueOf in fromJson can restore them.
     */
    String toJson(Purchase purchase) {
        try {
            JSONObject json = new JSONObject();
            json.put(ITEM_TYPE_KEY, purchase.getItemType().name());
            json.put(ORDER_ID_KEY, purchase.getOrderId());
            json.put(ITEM_ID_KEY, purchase.getItemId());
            // Stored as a long of milliseconds, for example 1000 for one second after the epoch.
            json.put(PURCHASE_TIME_KEY, purchase.getPurchaseTime().getTime());
            json.put(PURCHASE_STATE_KEY, purchase.getState().name());
            json.put(DEVELOPER_PAYLOAD_KEY, purchase.getDeveloperPayload());
            json.put(TOKEN_KEY, purchase.getToken());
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
