package com.solsalor.client.context;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.Arrays;
import java.util.Collection;

/**
 * Android package info.
 */
public class AndroidPackageInfo implements PackageInfoSource {

    private final Context context;

    public AndroidPackageInfo(Context context) {
        this.context = context;
    }

    @Override
    public int getVersionCode() {
        try {
            // Flags 0: only basic package info is needed. A missing own package is unexpected, so
            // it becomes an IllegalStateException.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not retrieve version code!", e);
        }
    }

    @Override
    public Collection getSignaturesFor(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // The list is a fixed-size view of the signatures array, so add and remove throw.
            return Arrays.asList(info.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to get certificates!", e);
        }
    }

    @Override
    public boolean checkSignaturesWithUid(int uid) {
        // Compares this process's UID with the given one. Only an exact SIGNATURE_MATCH counts, so
        // a mismatch or an unknown UID gives false.
        return context.getPackageManager().checkSignatures(Process.myUid(), uid) == PackageManager.SIGNATURE_MATCH;
    }

    @Override
    public String getVersionName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not retrieve version name!", e);
        }
    }

    @Override
    public boolean checkSignatures(String currentPackage) {
        return context.getPackageManager().checkSignatures(context.getPackageName(), currentPackage) == PackageManager.SIGNATURE_MATCH;
    }

    @Override
    public Bundle getMetaData() {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data.
            return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not retrieve meta data!", e);
        }
    }

    @Override
    public Intent getLaunchIntent() {
        // Null when the app has no launcher activity.
        return this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
    }

    @Override
    public Collection getSignatures() {
        return getSignaturesFor(context.getPackageName());
    }
}
