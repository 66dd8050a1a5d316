package com.solsalor.client.context;

/**
 * The device identifiers as captured when the shared config store is built.
 */
public class SharedConfig implements DeviceIdentity {

    private final boolean imeiPermission;
    private final String imei;
    private final String accountKey;
    private final String deviceId;

    public SharedConfig(boolean imeiPermission, String imei, String accountKey, String deviceId) {
        this.imeiPermission = imeiPermission;
        this.imei = imei;
        this.accountKey = accountKey;
        this.deviceId = deviceId;
    }

    @Override
    public String getAccountKey() {
        return accountKey;
    }

    @Override
    public String getImei() {
        return imei;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean hasImeiPermission() {
        return imeiPermission;
    }
}
