package com.solsalor.sdk.billing.operator.common.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.util.TextLookup;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.dialog.ConfigurationChangeHandler;
import com.solsalor.client.sunshine.module.ModuleFlow;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.sunshine.module.ImageInfoModule;
import com.solsalor.shared.sunshine.serialization.MapLoader;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Operator billing activity displays suitable flows for purchasing a product.
 */
public class OperatorActivity extends Activity {
    static final String TAG = LogTag.SDK.getTag(OperatorActivity.class);

    /**
     * Extra name for passing on the purchase request information.
     */
    public static final String EXTRA_PURCHASE_REQUEST = "operatorBillingPurchaseRequest";
    /**
     * Extra name for passing on the child challenge configuration information.
     */
    public static final String EXTRA_CHILD_CHALLENGE_CONFIG = "childChallengeConfig";
    /**
     * Flow name for the language select flow.
     */
    private static final String LANGUAGE_SELECT_FLOW = "language-select";

    /** The client component. */
    ClientComponent client;
    /** The billing context. */
    IBillingContext billingContext;
    private ConfigurationChangeHandler configurationHandler;

    /**
     * Stores the loaded image info under the key "image-info-module-id", next to the language flow
     * data.
     */
    private void addImageInfo(Map imageInfos) {
        imageInfos.put("image-info-module-id", MapLoader.load(client.getSharedConfig()));
    }

    /**
     * Initializes the client component and the billing context.
     * @return {@code true} if the client was acquired, else {@code false}.
     */
    private boolean initClient() {
        // Any exception from acquiring the client or the billing context counts as "no client",
        // and onCreate then finishes the activity.
        try {
            client = ClientContextImpl.requireInstance();
            billingContext = BillingContext.getInstance();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return {@code true} if the language is set, else {@code false}.
     */
    private boolean isLanguageSet() {
        // Only a null value counts as unset, so an empty string still counts as a chosen language.
        String userLang = (String) client.getSunshineEvents().get("common", String.class, "userLang");
        return userLang != null;
    }

    /**
     * Starts the language selection flow.
     */
    private void startLanguageSelect() {
        // The language select work runs on its own thread, not on the UI thread.
        new LanguageSelectThread(this).start();
    }

    /**
     * Builds the request object for the language select flow.
     */
    final ImageInfoModule buildPurchaseRequest() {
        ImageInfoModule result = new ImageInfoModule();

        // setting the language selection flow data
        final ModuleFlow ff = client.getClientModuleService().getInitParamsProvider(LANGUAGE_SELECT_FLOW);
        // If no language-select flow is registered, an empty map is sent instead of null.
        final Map languageFlowData = ff == null ? Collections.emptyMap() : ff.getFlowData(client);

        Map imageInfos = new HashMap();
        imageInfos.put(LANGUAGE_SELECT_FLOW, new TranscodableHashMap(languageFlowData));
        addImageInfo(imageInfos);
        result.imageInfos = imageInfos;

        // setting the fallback title on Android
        final ProductInfo productInfo = client.getServiceModule().getVersion();
        // The fallback title is set only when product info exists and the platform is Android.
        if (productInfo != null && productInfo.getPlatform() == Platform.ANDROID) {
            result.fallbackTitle = TextLookup.getCurrentText(client);
        }
        return result;
    }

    /**
     * Back is dispatched to the flow as an event and super is not called, so the activity does not
     * finish by default.
     */
    @Override
    public void onBackPressed() {
        client.getSunshineCache().onLifecycleEvent(LifecycleEvent.BACK);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configurationHandler.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance finishes at once instead of rebuilding the flow.
        if (savedInstanceState != null) {
            Log.w(TAG, "Re-creating billing activities is not supported, finishing OperatorActivity");
            finish();
        } else if (!initClient()) {
            Log.w(TAG, "Client context does not exist, finishing activity.\nThis is most likely due to the process being restarted.\nPlease check previous log entries for a possible cause.");
            finish();
        } else {
            Log.d(TAG, "Creating new OperatorActivity");
            final ClientComponent client = this.client;
            // register 'this' activity in the client
            client.onActivity(this);
            final FlowControl flowManager = client.getSunshineDispatcher();
            // The handler starts from the current configuration so later changes can be passed on
            // to the flow manager.
            configurationHandler = new ConfigurationChangeHandler(getResources().getConfiguration(), flowManager, client.getSunshineCache());

            // Both conditions are needed to go straight to the purchase flow. If the flow manager
            // is not ready, the language select path runs even when a language is set.
            if (isLanguageSet() && client.getSunshineDispatcher().isReady()) {
                Log.d(TAG, "Language is set, proceeding with purchase flow");
                flowManager.startFlow("operator-billing-purchaseflow");
            } else {
                Log.d(TAG, "Language is not set, initialising client and starting language select flow");
                startLanguageSelect();
            }
        }
    }
}
