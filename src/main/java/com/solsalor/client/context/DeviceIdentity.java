package com.solsalor.client.context;

/**
 * The device identifiers MemoryStore derives its file keys from.
 */
public interface DeviceIdentity {

    String getAccountKey();

    String getImei();

    String getDeviceId();

    boolean hasImeiPermission();
}
