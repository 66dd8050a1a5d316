/*
 * Wraps PackageManager queries and an intent launch aimed at other packages. isEnabled and
 * isDisabled read the enabled setting, isInstalledWithVersion reads the version code, and openUri
 * starts whatever activity handles a URI. A package that is not installed makes both isEnabled and
 * isDisabled return false.
 */
package com.solsalor.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.solsalor.util.LogTag;

public class PackageHelper {
    private static final String TAG = LogTag.SDK.getTag(PackageHelper.class);

    public PackageHelper() {
    }

    private boolean meetsMinVersion(int minVersion, PackageInfo packageInfo) {
        // A minVersion of zero or less accepts any installed version.
        return minVersion <= 0 || packageInfo.versionCode >= minVersion;
    }

    public boolean isEnabled(Context context, String packageName) {
        boolean installed = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Only the default and enabled states count as enabled; an unknown package makes this
            // call throw IllegalArgumentException.
            installed = packageManager.getApplicationEnabledSetting(packageName) < PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (IllegalArgumentException e) {
            installed = false;
        }

        return installed;
    }

    public boolean isInstalledWithVersion(Context context, String packageName, int minVersion) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = false;

        try {
            installed = this.meetsMinVersion(minVersion, packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public void openUri(Context context, String uri) {
        Uri intentUri = Uri.parse(uri);
        Intent intent = new Intent();
        intent.setData(intentUri);
        // FLAG_INCLUDE_STOPPED_PACKAGES exists only from API level 12, so older releases get the
        // same flags without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no matching activity nothing is started and the call returns silently instead of
        // raising ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public boolean isDisabled(Context context, String packageName, int minVersion) {
        boolean disabled = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Every disabled state, including the user-disabled ones, counts as disabled.
            disabled = (pm.getApplicationEnabledSetting(packageName) >= PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } catch (IllegalArgumentException ex) {
            disabled = false;
        }
        return disabled;
    }
}
