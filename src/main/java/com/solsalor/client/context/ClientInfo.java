package com.solsalor.client.context;

import com.solsalor.shared.c.ActivityResultSource;

import java.util.Locale;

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

   /**
    * The device's current locale, whose country and language go into purchase events.
    */
   default Locale getLocale() {
      return Locale.getDefault();
   }

}
