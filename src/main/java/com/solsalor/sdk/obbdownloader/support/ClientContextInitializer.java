/*
 * Returns a ready client context. It reuses the existing instance or creates one from the given
 * Android context, loads the shared config, and upgrades the product target if it still reports
 * the first product version. The declared TransportException passes through to the caller.
 */
package com.solsalor.sdk.obbdownloader.support;

import android.content.Context;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.flow.SimpleProductTarget;

public class ClientContextInitializer {

    private static final String TAG = "FlexionDS-" + ClientContextInitializer.class.getSimpleName();

    public static ClientComponent initClientContext(Context context) throws TransportException {
        // retrieve default client context or create it
        ClientComponent cc;
        // Any exception from requireInstance, not only a missing instance, leads to getOrCreate.
        try {
            cc = ClientContextImpl.requireInstance();
            Log.d(TAG, "Using existing DefaultClientContext");
        } catch (Exception e) {
            Log.d(TAG, "No DefaultClientContext exists, creating new");
            cc = ClientContextImpl.getOrCreate(context);
        }

        // Runs on both paths, so a reused context also reloads its config.
        cc.getSharedConfig().load();

        // a target still on the first product version is replaced by the current SDK target
        if (ProductVersion.FIRST.equals(cc.getServiceModule().getVersion().getProductVersion())) {
            cc.getServiceModule()
                    .setProductTarget(new SimpleProductTarget(ProductVersion.CURRENT, Platform.FLEXION_SDK));
        }
        return cc;
    }
}
