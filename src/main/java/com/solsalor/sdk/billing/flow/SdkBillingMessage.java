/*
 * Adds billing details to the inherited session info: country, language, a set of SDK names, an
 * item type and a channel id. The SDK set travels as one comma-joined string, built by joinSet and
 * split back by parseSet, both on the stream and in the params map. visit fills the channel id and
 * consumer id from a RecordStore after the parent's visit. receive fills the SDK set from a cached
 * map only when none is set yet.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.billing.MapReceiver;
import com.solsalor.shared.Constants;
import com.solsalor.shared.Counter;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseSessionInfo;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Extends the BaseSessionInfo with billing specific properties.
 */
public class SdkBillingMessage extends BaseSessionInfo implements MapReceiver, Counter {

    @Deprecated
    public static final String ITEM_TYPE_KEY = "itemType";

    /**
     * Sdk key.
     *
     * @see #setParams(java.util.Map)
     */
    public static final String SDKS_KEY = "sdks";

    /**
     * Item type.
     */
    public String itemType = "IN_APP";

    /**
     * The Sdks available.
     */
    public Set<String> sdks;

    private int level;

    private static final String SEPARATOR = ",";

    /**
     * Helper method to convert a String to an int.
     *
     * @param s String representing an int.
     * @return The int value, or 0 if the String is empty.
     */
    private int parseIntOrZero(String s) {
        // A non-numeric string such as "12a" throws NumberFormatException rather than yielding 0.
        return StringUtil.isEmpty(s) ? 0 : Integer.valueOf(s);
    }

    /**
     * Joins in the set's iteration order with a comma only between elements, so {a, b} becomes
     * "a,b" or "b,a" for a HashSet, and a null or empty set becomes an empty string.
     */
    private String joinSet(Set<String> joinable) {
        String result = "";
        if (joinable != null) {
            int num = joinable.size();
            for (String d : joinable) {
                result += (d);
                if (--num > 0) {
                    result += SEPARATOR;
                }
            }
        }
        return result;
    }

    /**
     * An empty value gives the immutable empty set. Otherwise split drops trailing empty parts and
     * duplicates collapse, so "a,b,a," gives {a, b}, and a name containing a comma comes back as
     * two names.
     */
    private Set<String> parseSet(String value) {
        Set<String> set = null;
        if (StringUtil.isEmpty(value)) {
            set = Collections.emptySet();
        } else {
            String[] parts = value.split(SEPARATOR);
            set = new HashSet<String>(parts.length);
            for (String part : parts) {
                set.add(part);
            }
        }
        return set;
    }

    @Override
    public Integer getId() {
        return Constants.SDK_BILLING_MESSAGE;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void visit(RecordStore recordStore) {
        super.visit(recordStore);

        // A channel id already above zero, from params or the stream, wins over the stored
        // property.
        if (this.channelId <= 0) {
            this.channelId = recordStore.getProperty(Constants.CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
        }

        // The consumer id is always overwritten from the record store.
        this.consumerId = recordStore.getProperty(Constants.CONSUMER_ID, StringValue.DEFAULT).getValue();
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // The fields follow the parent's fields in the same order that writeTo writes them.
        super.readFrom(dataInputStream);
        country = dataInputStream.readUTF();
        language = dataInputStream.readUTF();
        sdks = parseSet(dataInputStream.readUTF());
        itemType = dataInputStream.readUTF();
        channelId = dataInputStream.readInt();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        super.writeTo(dataOutputStream);
        dataOutputStream.writeUTF(country);
        dataOutputStream.writeUTF(language);
        dataOutputStream.writeUTF(joinSet(sdks));
        dataOutputStream.writeUTF(itemType);
        dataOutputStream.writeInt(channelId);
    }

    @Override
    public void receive(Map cachedMap) {
        // the cached map keeps the sdks under the "billing" key
        if (this.sdks == null) {
            // Keeps the map's set itself rather than a copy, and only when no SDK set was given
            // earlier by setParams, readFrom or a previous receive.
            this.sdks = (Set<String>) cachedMap.get("billing");
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_3_3;
    }

    @Override
    public void setParams(Map params) {
        super.setParams(params);
        // parseSet never returns null, so after setParams a later receive call leaves the SDK set
        // unchanged.
        this.sdks = parseSet(toStringValue(params.get(SDKS_KEY)));
        this.itemType = toStringValue(params.get(ITEM_TYPE_KEY));
        // convert channelId
        this.channelId = parseIntOrZero(toStringValue(params.get("channelId")));
    }

    @Override
    public Map getParams() {
        // Adds the three billing keys to the map returned by the parent, in the same string forms
        // that setParams reads back.
        Map params = super.getParams();
        params.put(SDKS_KEY, joinSet(sdks));
        params.put(ITEM_TYPE_KEY, itemType);
        params.put("channelId", String.valueOf(channelId));
        return params;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
