/*
 * Represents one purchase in the billing simulator, either built in code or filled from an XML
 * element's attributes. Constructors that take a SignatureService assign the fields, build a
 * fixed-layout JSON string from them, sign that exact string and then validate it. Equality,
 * hashing and ordering all depend on the token alone. The private full constructor lets clone copy
 * the stored JSON and signature without signing again. updateToState changes only the state field,
 * so toJson and signature keep the values computed at construction.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

class SimulatedPurchase implements Purchase, Comparable<Purchase>, XmlParserUtil.IXmlParser, Serializable {

    private final static long serialVersionUID = 1L;
    private final static String TAG = SimulatedPurchase.class.getName();
    
    private ItemType type;
    private String orderId;
    private String itemId;
    private Date purchaseTime;
    private PurchaseState state;
    private String devPayload;
    private String token;
    /**
     * The JSON text that was signed; signature always matches this exact string, not the current
     * fields.
     */
    private String toJson;
    private String signature;

    /**
     * Shared static formatter for the XML purchaseTime attribute: day-month-year, then hours and
     * minutes, in the device's default locale.
     */
    private final static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());

    /**
     * Used for XML parser, as it first creates a default object and then fills it in parseXml().
     */
    public SimulatedPurchase() {
        //ignore (used for XML parse)
    }

    /**
     * Defaults to an IN_APP, PURCHASED purchase timed at construction, with placeholder order id,
     * item id and payload.
     */
    public SimulatedPurchase(String token, SignatureService signatureService) {
        this(ItemType.IN_APP, "default_orderId", "default_item_id", new Date(), PurchaseState.PURCHASED, "default_developer_payload", token, signatureService);
    }

    public SimulatedPurchase(
            ItemType type,
            String orderId,
            String itemId,
            PurchaseState state,
            String devPayload, 
            String token,
            SignatureService signatureService) {
        // The purchase time is the moment of construction.
        this(type, orderId, itemId, new Date(), state, devPayload, token, signatureService);
    }

    public SimulatedPurchase(
            ItemType type,
            String orderId,
            String itemId,
            Date purchaseTime,
            PurchaseState state,
            String devPayload,
            String token,
            SignatureService signatureService) {
        this.type = type;
        this.orderId = orderId;
        this.itemId = itemId;
        this.purchaseTime = purchaseTime;
        this.state = state;
        this.devPayload = devPayload;
        this.token = token;

        // The fields must be set before this step because the JSON is built from them, and the
        // signature covers that exact string; a null state or time throws NullPointerException
        // here, before validateXml runs.
        this.toJson = constructPurchaseData();
        this.signature = signatureService.sign(toJson);
        // Runs last, so a null token, a null time or a future time rejects the object after
        // signing.
        validateXml();
    }

    /**
     * Used only by clone; it takes JSON and signature as given and neither signs nor validates.
     */
    private SimulatedPurchase(
            ItemType type,
            String orderId,
            String itemId,
            Date purchaseTime,
            PurchaseState state,
            String devPayload,
            String token,
            String toJson,
            String signature) {
        this.type = type;
        this.orderId = orderId;
        this.itemId = itemId;
        this.purchaseTime = purchaseTime;
        this.state = state;
        this.devPayload = devPayload;
        this.token = token;
        
        this.toJson = toJson;
        this.signature = signature;
    }
    
    @Override
    public void parseXml(XmlPullParser xpp, String ns) throws Exception {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when the attribute is missing.
        type = ItemType.valueOf(xpp.getAttributeValue(ns, "type"));
        orderId = xpp.getAttributeValue(ns, "orderId");
        itemId = xpp.getAttributeValue(ns, "itemId");
        state = PurchaseState.valueOf(xpp.getAttributeValue(ns, "state"));
        // Only these attributes are read; devPayload, toJson and signature keep their defaults.
        token = xpp.getAttributeValue(ns, "token");

        String purchaseTimeStr = xpp.getAttributeValue(ns, "purchaseTime");
        purchaseTime = parsePurchaseTime(purchaseTimeStr);
    }

    @Override
    public void validateXml() {
        if (token == null) {
            throw new IllegalArgumentException("Purchase token cannot be null!!" + this);
        }
        if (purchaseTime == null) {
            throw new IllegalArgumentException("Purchase time cannot be null!!" + this);
        }
        // after() is strict, so a time equal to now passes.
        if (purchaseTime.after(new Date())) {
            throw new IllegalArgumentException("Purchase time cannot be set in future!!" + this);
        }
    }
    
    @Override
    public String xmlTagName() {
        return "purchase";
    }

    @Override
    public ItemType getItemType() {
        return type;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public Date getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public PurchaseState getState() {
        return state;
    }

    @Override
    public String getDeveloperPayload() {
        return devPayload;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String toJson() {
        return toJson;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    /**
     * Strings are quoted, the state is written as its enum ordinal and the time as epoch
     * milliseconds; for payload p, order o, item i and token t it yields
     * {"developerPayload":"p","orderId":"o","productId":"i","purchaseState":<ordinal>,"purchaseTime":<millis>,"purchaseToken":"t"}.
     */
    private String constructPurchaseData() {
        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append("\"").append(JsonKey.DEVELOPER_PAYLOAD).append("\"")
                .append(":")
                .append("\"").append(getDeveloperPayload()).append("\"")
                .append(",")
                .append("\"").append(JsonKey.ORDER_ID).append("\"")
                .append(":")
                .append("\"").append(getOrderId()).append("\"")
                .append(",")
                .append("\"").append(JsonKey.PRODUCT_ID).append("\"")
                .append(":")
                .append("\"").append(getItemId()).append("\"")
                .append(",")
                .append("\"").append(JsonKey.PURCHASE_STATE).append("\"")
                .append(":")
                .append(getState().ordinal())
                .append(",")
                .append("\"").append(JsonKey.PURCHASE_TIME).append("\"")
                .append(":")
                .append(getPurchaseTime().getTime())
                .append(",")
                .append("\"").append(JsonKey.PURCHASE_TOKEN).append("\"")
                .append(":")
                .append("\"").append(getToken()).append("\"")
                .append("}");
        return builder.toString();
    }

    public void updateToState(PurchaseState state) {
        this.state = state;
    }

    private Date parsePurchaseTime(String purchaseTimeStr) throws ParseException {
        Date result;
        // A missing or empty attribute both fall back to the current time; a malformed value
        // throws ParseException.
        if (purchaseTimeStr != null&& purchaseTimeStr.length() != 0) {
            result = DATE_FORMATTER.parse(purchaseTimeStr);
        } 
        else {
            result = new Date();
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // Two purchases with the same token are equal, whatever their other fields hold.
        return ((Purchase)o).getToken().equals(getToken());
    }

    @Override
    public int compareTo(final Purchase another) {
        // Lexicographic order by token, matching equals.
        return getToken().compareTo(another.getToken());
    }

    @Override
    public int hashCode() {
        // Hashes the token only, in line with equals.
        return getToken().hashCode();
    }

    @Override
    public SimulatedPurchase clone() {
        // The copy reuses the stored JSON and signature, and it shares the same Date instance for
        // the purchase time.
        SimulatedPurchase clone = new SimulatedPurchase(this.type,
                this.orderId,
                this.itemId,
                this.purchaseTime,
                this.state,
                this.devPayload,
                this.token,
                this.toJson,
                this.signature);
        return clone;
    }

    public static SimulatedPurchase create(Item item,
                                           String developerPayload,
                                           PurchaseState purchaseState,
                                           SignatureService signatureService) {
        // Each call gets a new order id and token from IDGenerator and a purchase time of now.
        return new SimulatedPurchase(item.getType(), IDGenerator.newOrderID(), item.getId(), purchaseState, developerPayload, IDGenerator.newTokenID(), signatureService);
    }

    @Override
    public String toString() {
        return "SimulatedPurchase{" +
                "type=" + type +
                ", orderId='" + orderId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", state=" + state +
                ", devPayload='" + devPayload + '\'' +
                ", token='" + token + '\'' +
                ", toJson='" + toJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }

    //CHECKSTYLE:OFF
    private class JsonKey {

        static final String DEVELOPER_PAYLOAD = "developerPayload";

        static final String ORDER_ID = "orderId";

        /**
         * The item id is written under this key.
         */
        static final String PRODUCT_ID = "productId";

        static final String PURCHASE_STATE = "purchaseState";

        static final String PURCHASE_TIME = "purchaseTime";

        static final String PURCHASE_TOKEN = "purchaseToken";
    }
    //CHECKSTYLE:ON
}
