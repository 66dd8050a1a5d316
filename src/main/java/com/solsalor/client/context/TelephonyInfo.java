package com.solsalor.client.context;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.util.LogTag;
import com.solsalor.util.StringUtil;

/**
 * Android telephony info.
 */
public class TelephonyInfo implements ClientInfo {

    private static final String TAG = LogTag.COMMON.getTag(TelephonyInfo.class);

    private final PermissionService permissionService;
    private final ActivityResultSource info;

    public TelephonyInfo(PermissionService permissionService, Context context) {
        this.permissionService = permissionService;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        boolean enabled = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // Identifiers default to empty strings so consumers never see null. mcc and mnc stay null
        // when no usable SIM operator is reported.
        String imei = "";
        String accountKey = "";
        String phoneNumber = "";
        String serial = "";
        String androidId = StringUtil.coerceToEmptyIfNull(Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
        String mcc = null;
        String mnc = null;

        // Without READ_PHONE_STATE the telephony identifiers are not read and stay empty.
        if (permissionService.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            imei = StringUtil.coerceToEmptyIfNull(telephonyManager.getDeviceId());
            accountKey = StringUtil.coerceToEmptyIfNull(telephonyManager.getSubscriberId());
            phoneNumber = StringUtil.coerceToEmptyIfNull(telephonyManager.getLine1Number());
            serial = StringUtil.coerceToEmptyIfNull(telephonyManager.getSimSerialNumber());
        }

        // SIM operator (MCC + MNC)
        String networkOperator = telephonyManager.getSimOperator();
        // The SIM operator is the MCC (first three digits) followed by the MNC. For example,
        // "310260" gives mcc "310" and mnc "260". Shorter or null values leave both null.
        if (networkOperator != null && networkOperator.length() >= 3) {
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
            // with a two-digit MNC, a "0" is inserted into the subscriber id after the MCC
            if (networkOperator.length() == 5 && accountKey.length() > 3) {
                // Example: operator "23415" with subscriber id "23415123" gives "234015123".
                accountKey = new StringBuilder(accountKey).insert(3, "0").toString();
            }
        }

        // All values are captured once at construction. The getters return this snapshot and never
        // re-read the device.
        info = new ActivityResultSource(enabled, imei, accountKey, phoneNumber, serial, androidId, mcc, mnc);
    }

    @Override
    public String getAppId() {
        return info.getAppId();
    }

    @Override
    public String getImei() {
        return info.getImei();
    }

    @Override
    public String getDeviceId() {
        return info.getDeviceId();
    }

    @Override
    public String getAccountKey() {
        return info.getAccountKey();
    }

    @Override
    public String getSalt() {
        return info.getSalt();
    }

    @Override
    public ActivityResultSource getDeviceInfo() {
        return info;
    }

    @Override
    public String getSimOperator() {
        return info.getSimOperator();
    }

    @Override
    public boolean isEnabled() {
        return info.isEnabled();
    }
}
