package com.solsalor.shared.c;

/**
 * Telephony snapshot of the device, taken once by TelephonyInfo and handed to each Visitor.
 */
public final class ActivityResultSource {

    private final boolean enabled;
    private final String imei;
    private final String imsi;
    private final String phoneNumber;
    private final String simSerial;
    private final String androidId;
    private final String mcc;
    private final String mnc;

    public ActivityResultSource(boolean enabled, String imei, String imsi, String phoneNumber,
            String simSerial, String androidId, String mcc, String mnc) {
        this.enabled = enabled;
        this.imei = imei;
        this.imsi = imsi;
        this.phoneNumber = phoneNumber;
        this.simSerial = simSerial;
        this.androidId = androidId;
        this.mcc = mcc;
        this.mnc = mnc;
    }

    public boolean isEnabled() { return enabled; }

    public boolean hasTelephony() { return enabled; }

    public String getImei() { return imei; }

    public String getImsi() { return imsi; }

    public String getAccountKey() { return imsi; }

    public String getSalt() { return phoneNumber; }

    public String getSimSerial() { return simSerial; }

    public String getAndroidId() { return androidId; }

    public String getDeviceId() { return androidId; }

    public String getMcc() { return mcc; }

    public String getMnc() { return mnc; }

    /** MCC followed by MNC, empty when the SIM reports no operator. */
    public String getSimOperator() { return mcc == null ? "" : mcc + mnc; }

    public String getAppId() { return getSimOperator(); }
}
