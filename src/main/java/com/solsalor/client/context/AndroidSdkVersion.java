package com.solsalor.client.context;

import android.os.Build;

/**
 * Android SDK version info.
 */
public class AndroidSdkVersion implements VersionProvider {

    @Override
    public int getVersion() {
        // Runtime API level of the device, not the app's target level.
        return Build.VERSION.SDK_INT;
    }
}
