package com.solsalor.shared.flow.state;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.PairVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.transport.ActionParams;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Session and device identity carried through a flow. It is filled from the context, device
 * metadata, the record store, a binary stream or a parameter map. readFrom and writeTo must use
 * the same version gates in the same order, and the environment version must be the same when
 * writing and reading. Otherwise every later field is read from the wrong bytes.
 */
public abstract class BaseSessionInfo extends BaseFlowElement implements ActionParams, Visitor, ConnectionVisitor, PairVisitor {
    public static final String CONSUMER_ID = "consumerId";
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String ALIAS = "alias";
    public static final String TERMINAL_ID = "terminalId";
    public static final String SIM_SERIAL = "sim_serial";
    public static final String DEVICE_SERIAL = "device_serial";
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String MANUFACTURER_ID = "manufacturerId";
    public static final String OPERATOR = "operator";
    public static final String SESSION_ID = "sessionId";
    public static final String ORIGIN = "origin";
    public static final String PROMO = "promo";
    public static final String ORIGIN_CID = "originCid";
    public static final String COUNTRY = "country";
    public static final String LANGUAGE = "language";
    public static final String CHANNEL_ID = "channelId";
    public static final String ANDROID_ID = "androidId";
    public static final String HAS_TELEPHONY = "hasTelephony";

    public String consumerId;
    public String imei;
    public String imsi;
    public String alias;
    public String terminalId;
    public String simSerial;
    public String deviceSerial;
    public String mcc;
    public String mnc;
    public String manufacturerId;
    public String operator;
    public String sessionId;
    public String origin;
    public String promo;
    public String originCid;
    public String country;
    public String language;
    public int channelId;
    public String androidId;
    public boolean hasTelephony;

    /**
     * Keeps any language already set, for example by the record store or the params map, and uses
     * the context's only when it is empty. The device serial is always replaced and never left
     * null, because writeTo writes it without null coercion.
     */
    @Override
    public void visit(ContextSource contextSource) {
        if (StringUtil.isEmpty(this.language)) {
            this.language = contextSource.getLanguage();
        }
        this.deviceSerial = contextSource.getSerial() != null ? contextSource.getSerial() : "";
    }

    /**
     * Overwrites the network and device fields on every call, except imsi. imsi keeps any earlier
     * non-null value, and an empty string counts as set here.
     */
    @Override
    public void accept(ActivityResultSource activityResultSource) {
        this.mcc = activityResultSource.getMcc();
        this.mnc = activityResultSource.getMnc();
        this.imei = activityResultSource.getImei();
        if (this.imsi == null) {
            this.imsi = activityResultSource.getImsi();
        }
        this.simSerial = activityResultSource.getSimSerial();
        this.androidId = activityResultSource.getAndroidId();
        this.hasTelephony = activityResultSource.hasTelephony();
    }

    /**
     * Order matters against visit(ContextSource). This method overwrites language unconditionally,
     * so running it afterwards discards the context language, while running it first lets the
     * context fill only an empty one. Manufacturer and operator are reset to empty strings, which
     * writeTo needs because it writes them without coercion.
     */
    @Override
    public void visit(RecordStore recordStore) {
        this.manufacturerId = "";
        this.operator = "";
        this.country = recordStore.getStringValue(Constants.KEY_COUNTRY, StringValue.DEFAULT).getValue();
        this.language = recordStore.getStringValue(Constants.KEY_LANGUAGE, StringValue.DEFAULT).getValue();
        this.alias = recordStore.getStringValue(Constants.KEY_ALIAS, StringValue.DEFAULT).getValue();
        this.terminalId = recordStore.getStringValue(Constants.KEY_TERMINAL_ID, StringValue.DEFAULT).getValue();
        this.sessionId = recordStore.getStringValue(Constants.KEY_SESSION_ID, StringValue.DEFAULT).getValue();
        this.promo = recordStore.getStringValue(Constants.KEY_PROMO, StringValue.DEFAULT).getValue();
        this.origin = recordStore.getStringValue(Constants.KEY_ORIGIN, StringValue.DEFAULT).getValue();
        this.originCid = recordStore.getStringValue(Constants.KEY_ORIGIN_CID, StringValue.DEFAULT).getValue();
        // A stored imsi replaces the current one only when it is non-empty, so an empty store
        // entry leaves any current value in place.
        String stringValue = recordStore.getStringValue(Constants.KEY_IMSI, StringValue.DEFAULT).getValue();
        if (!StringUtil.isEmpty(stringValue)) {
            this.imsi = stringValue;
        }
        this.channelId = recordStore.getStatusListener(Constants.KEY_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
        this.consumerId = recordStore.getStringValue(Constants.KEY_CONSUMER_ID, StringValue.DEFAULT).getValue();
    }

    /**
     * Field order must mirror writeTo exactly, because the stream carries no field names. Country
     * and language are never part of the stream.
     */
    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        this.consumerId = dataInputStream.readUTF();
        this.imei = dataInputStream.readUTF();
        this.imsi = dataInputStream.readUTF();
        this.alias = dataInputStream.readUTF();
        this.terminalId = dataInputStream.readUTF();
        this.simSerial = dataInputStream.readUTF();
        this.mcc = dataInputStream.readUTF();
        this.manufacturerId = dataInputStream.readUTF();
        this.operator = dataInputStream.readUTF();
        this.sessionId = dataInputStream.readUTF();
        this.origin = dataInputStream.readUTF();
        this.promo = dataInputStream.readUTF();
        this.originCid = dataInputStream.readUTF();
        // channelId is nested under the deviceSerial gate. mnc sits after channelId, far from mcc,
        // so moving either one shifts every later field.
        ProductVersion version = getProductInfo().getProductVersion();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_4)) {
            this.deviceSerial = dataInputStream.readUTF();
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_7)) {
                this.channelId = dataInputStream.readInt();
            }
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_10)) {
            this.mnc = dataInputStream.readUTF();
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_117)) {
            this.androidId = dataInputStream.readUTF();
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_119)) {
            this.hasTelephony = dataInputStream.readBoolean();
        }
    }

    /**
     * writeUTF rejects null, so only consumerId, mcc, mnc and androidId may be null here. Every
     * other string must be set beforehand, for example by visit(RecordStore) and
     * visit(ContextSource). Each string is also limited to 65535 encoded bytes.
     */
    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.consumerId));
        dataOutputStream.writeUTF(this.imei);
        dataOutputStream.writeUTF(this.imsi);
        dataOutputStream.writeUTF(this.alias);
        dataOutputStream.writeUTF(this.terminalId);
        dataOutputStream.writeUTF(this.simSerial);
        dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.mcc));
        dataOutputStream.writeUTF(this.manufacturerId);
        dataOutputStream.writeUTF(this.operator);
        dataOutputStream.writeUTF(this.sessionId);
        dataOutputStream.writeUTF(this.origin);
        dataOutputStream.writeUTF(this.promo);
        dataOutputStream.writeUTF(this.originCid);
        ProductVersion version = getProductInfo().getProductVersion();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_4)) {
            dataOutputStream.writeUTF(this.deviceSerial);
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_7)) {
                dataOutputStream.writeInt(this.channelId);
            }
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_10)) {
            dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.mnc));
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_117)) {
            dataOutputStream.writeUTF(StringUtil.coerceToEmptyIfNull(this.androidId));
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_119)) {
            dataOutputStream.writeBoolean(this.hasTelephony);
        }
    }

    @Override
    public void setParams(Map params) {
        this.consumerId = toStringValue(params.get(CONSUMER_ID));
        this.imei = toStringValue(params.get(IMEI));
        this.imsi = toStringValue(params.get(IMSI));
        this.alias = toStringValue(params.get(ALIAS));
        this.terminalId = toStringValue(params.get(TERMINAL_ID));
        this.simSerial = toStringValue(params.get(SIM_SERIAL));
        this.mcc = toStringValue(params.get(MCC));
        this.manufacturerId = toStringValue(params.get(MANUFACTURER_ID));
        this.operator = toStringValue(params.get(OPERATOR));
        this.sessionId = toStringValue(params.get(SESSION_ID));
        this.origin = toStringValue(params.get(ORIGIN));
        this.promo = toStringValue(params.get(PROMO));
        this.originCid = toStringValue(params.get(ORIGIN_CID));
        this.country = toStringValue(params.get(COUNTRY));
        this.language = toStringValue(params.get(LANGUAGE));
        ProductVersion version = getProductInfo().getProductVersion();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_10)) {
            this.mnc = toStringValue(params.get(MNC));
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_4)) {
            this.deviceSerial = toStringValue(params.get(DEVICE_SERIAL));
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_7)) {
                // An empty or absent channel id keeps the current value. A non-numeric one makes
                // parseInt throw NumberFormatException; "42" sets 42.
                String channelId = toStringValue(params.get(CHANNEL_ID));
                if (StringUtil.isNotEmpty(channelId)) {
                    this.channelId = Integer.parseInt(channelId);
                }
                if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_117)) {
                    this.androidId = toStringValue(params.get(ANDROID_ID));
                    if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_119)) {
                        // parseBoolean returns true only for "true" in any letter case. Anything
                        // else, including null, gives false.
                        this.hasTelephony = Boolean.parseBoolean(toStringValue(params.get(HAS_TELEPHONY)));
                    }
                }
            }
        }
    }

    /**
     * Builds a new map on each call. Unset string fields go in as null values, which HashMap
     * accepts. Numbers and booleans are written as text in the forms setParams parses back:
     * channelId 42 becomes "42", and hasTelephony becomes "true" or "false".
     */
    @Override
    public Map getParams() {
        Map params = new HashMap<>();
        params.put(CONSUMER_ID, consumerId);
        params.put(IMEI, this.imei);
        params.put(IMSI, this.imsi);
        params.put(ALIAS, this.alias);
        params.put(TERMINAL_ID, this.terminalId);
        params.put(SIM_SERIAL, this.simSerial);
        params.put(MCC, this.mcc);
        params.put(MANUFACTURER_ID, this.manufacturerId);
        params.put(OPERATOR, this.operator);
        params.put(SESSION_ID, this.sessionId);
        params.put(ORIGIN, this.origin);
        params.put(PROMO, this.promo);
        params.put(ORIGIN_CID, this.originCid);
        params.put(COUNTRY, this.country);
        params.put(LANGUAGE, this.language);
        ProductVersion version = getProductInfo().getProductVersion();
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_4)) {
            params.put(DEVICE_SERIAL, this.deviceSerial);
            if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_7)) {
                params.put(CHANNEL_ID, String.valueOf(this.channelId));
            }
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_10)) {
            params.put(MNC, this.mnc);
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_117)) {
            params.put(ANDROID_ID, this.androidId);
        }
        if (version.isEqualOrGreaterThan(ProductVersion.V_3_4_119)) {
            params.put(HAS_TELEPHONY, Boolean.toString(this.hasTelephony));
        }
        return params;
    }
}
