package com.solsalor.client.context;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.NetworkType;

/**
 * Android device info.
 */
public final class DeviceDetails implements ContextSource {
    private final String device;
    private final String model;
    private final String product;
    private final String brand;
    private final String osVersion;
    private final int sdkVersion;
    private final String serial;
    private final Context context;

    /**
     * Build fields are read once. Language and network type are queried on each call, so they
     * follow runtime changes.
     */
    public DeviceDetails(Context context) {
        this.context = context;
        this.device = Build.DEVICE;
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        this.brand = Build.BRAND;
        // Kernel version followed by the release in parentheses, e.g. "3.4.0 (4.4.2)".
        this.osVersion = System.getProperty("os.version") + " (" + Build.VERSION.RELEASE + ")";
        // Build.VERSION.SDK is the API level as a string, so parseInt yields e.g. 19.
        this.sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        this.serial = Build.SERIAL;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public int getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    public String getSerial() {
        return serial;
    }

    @Override
    public NetworkType getNetworkType() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi wins when both are connected. Anything other than a connected Wi-Fi or mobile
        // network reports OTHER.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return NetworkType.WIFI;
        } else {
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return networkInfo != null
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED
                    ? NetworkType.MOBILE
                    : NetworkType.OTHER;
        }
    }
}
