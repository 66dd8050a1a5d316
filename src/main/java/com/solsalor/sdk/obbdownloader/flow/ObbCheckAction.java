/*
 * Decides whether the OBB expansion files still need downloading and reports the outcome to the
 * flow listener. It reads a stored JSON status string from the shared config, parses it and checks
 * it against the app's current version code; a failed check erases the stored status. Any
 * exception is logged and treated as download required.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.context.AndroidPackageInfo;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;
import com.solsalor.sdk.obbdownloader.support.ObbVerifier;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.obb.ObbResponse;
import com.solsalor.shared.obb.ObbResponseJsonCodec;
import com.solsalor.util.StringUtil;

public class ObbCheckAction implements FlowHandler {

    private static final String TAG = "AcmeDS-" + ObbCheckAction.class.getSimpleName();

    @Override
    public void handle(Activity activity, ValueStore params, Screen screen, FlowListener listener, Object... args) {
        // Stays false unless verification succeeds, so a parse or lookup exception falls through
        // to DOWNLOAD_REQUIRED.
        boolean downloadComplete = false;
        try {
            ClientComponent clientContext = ClientContextImpl.requireInstance();
            // Falls back to StringValue.EMPTY when no status has been stored.
            final StringValue obbStatusKv = clientContext.getSharedConfig().getProperty(SharedKeys.OBB_STATUS, StringValue.EMPTY);
            Log.d(TAG, "JSON: '" + obbStatusKv.getValue() + "'");
            if (StringUtil.isNotBlank(obbStatusKv.getValue())) {
                ObbResponse obbResponse = new ObbResponseJsonCodec().parse(obbStatusKv.getValue());
                int currentVersionCode = new AndroidPackageInfo(activity).getVersionCode();
                downloadComplete = ObbVerifier.isDownloadComplete(currentVersionCode, obbResponse);
                // Stored OBB status no longer matches: clear it so a new download is required
                if(!downloadComplete) {
                    // Registers an empty string so the next check takes the blank branch, then
                    // calls flush so the cleared value is written out.
                    clientContext.getSharedConfig().register(new StringValue(SharedKeys.OBB_STATUS,""));
                    clientContext.getSharedConfig().flush();
                }
            } else {
                downloadComplete = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to check obb files!", e);
        }
        // One event is sent per call, whether the check succeeded, failed or threw.
        listener.onLifecycleEvent(downloadComplete ? DownloadPhase.FINISHED : DownloadPhase.DOWNLOAD_REQUIRED);
    }
}
