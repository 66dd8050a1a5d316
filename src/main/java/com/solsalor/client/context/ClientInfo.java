package com.solsalor.client.context;

import com.solsalor.shared.c.ActivityResultSource;

/**
 * Read-only source of app and device identity values.
 */
public interface ClientInfo {

   String getAppId();

   String getImei();

   String getDeviceId();

   String getAccountKey();

   String getSalt();

   ActivityResultSource getDeviceInfo();

   String getSimOperator();

   boolean isEnabled();

}
