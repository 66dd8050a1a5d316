/*
 * Lazily builds the SDK's shared client component and billing context, then builds and caches one
 * async and one sync billing service, each with a billing provider chain and a request runner.
 * Both create methods are synchronized and call initialize only while the component is null, so
 * the first call with a non-null context does the setup. A failed config load clears the component
 * and throws, so the next create call retries the setup. If building a service throws
 * BillingException, an unsupported-service implementation is cached instead. The clearer callbacks
 * null a cached field so the next create call builds a new service, and the getters only return
 * what a create call stored.
 */
package com.solsalor.sdk;

import android.content.Context;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.StartupEvent;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.playservices.VersionNotFoundException;
import com.solsalor.sdk.billing.AsyncBillingService;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.FlexionBillingServiceAsync;
import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.PriorityBillingServiceProvider;
import com.solsalor.sdk.billing.RequestRunner;
import com.solsalor.sdk.billing.SyncBillingService;
import com.solsalor.sdk.billing.UnsupportedBillingService;
import com.solsalor.sdk.billing.UnsupportedSyncBillingService;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.impl.BillingServiceProviderFactory;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.SimpleProductTarget;

/**
 * This is a main entry point class for the Flexion SDK.
 * Centralizes all the Flexion specific initialization and other
 * Flexion related operations.
 */
public class Flexion {

    /**
     * Null until initialize succeeds, and set back to null when the config load fails, which is
     * the signal that makes the create methods run initialize again.
     */
    private static ClientComponent sdkComponent;

    /**
     * Built from the component in initialize and read by createBillingServiceSpi for its
     * availability cache and general cache.
     */
    private static IBillingContext billingContext;

    /**
     * Volatile because AsyncServiceClearer writes null here without holding this class's lock, and
     * other threads must see that write.
     */
    static volatile FlexionBillingServiceAsync asyncBillingService;

    /**
     * Volatile for the same reason, since SyncServiceClearer writes null here without holding this
     * class's lock.
     */
    static volatile FlexionBillingServiceSync syncBillingService;

    /**
     * Initialise the SKD.
     *
     * @param appContext the application context
     */
    private static void initialize(final Context appContext) {
        // The order matters: the billing context and the product target both read from this
        // component, and the shared config must be loaded before createRequestRunner reads the
        // request timeout from it.
        sdkComponent = ClientContextImpl.getOrCreate(appContext);

        billingContext = BillingContext.createInstance(sdkComponent);

        sdkComponent.getServiceModule().setProductTarget(new SimpleProductTarget(ProductVersion.CURRENT,
            Platform.FLEXION_SDK));
        
        try {
            // On a transport failure the component is nulled before throwing, so a later create
            // call runs initialize again rather than using a component whose config was never
            // loaded.
            sdkComponent.getSharedConfig().load();
        } catch (TransportException e) {
            e.printStackTrace();
            sdkComponent.getAnalytics()
                .logError("illegalStateException", "failed to read memory", "flexion");
            sdkComponent = null;
            throw new IllegalStateException("Failed to read memory", e);
        }

        // Runs only after the config has loaded, so no startup event is logged for a failed
        // initialization.
        startAnalyticsSession();
    }

    /**
     * Feeds the component's service module, service provider, HTTP client and service loader, plus
     * the billing context's two caches, into a provider factory, then wraps that factory in a
     * priority provider; initialize must have run first.
     */
    private static BillingProvider createBillingServiceSpi() {
        final BillingServiceProviderFactory sdkManager = new BillingServiceProviderFactory(
                sdkComponent.getServiceModule(), sdkComponent.getServiceProvider(),
                billingContext.getSdkAvailabilityCache(), billingContext.getCache(),
                sdkComponent.getHttpClient(), sdkComponent.getServiceLoader());

        return new PriorityBillingServiceProvider(sdkManager, sdkComponent.getHttpClient(),
                sdkComponent.getServiceProvider(), sdkComponent.getSunshineModule(),
                sdkComponent.getStatsReporter());
    }

    /**
     * Creates the Flexion billing service.
     *
     * @param context the application context
     * @return the Flexion billing service implementation
     * @throws IllegalStateException if the context is <code>null</code>
     */
    public static synchronized FlexionBillingServiceAsync createBillingService(
            final Context context) {

        // Checked before initialize so a null context fails with IllegalStateException before any
        // setup work starts.
        if (context == null) {
            throw new IllegalStateException("Context must not be null");
        }

        if (sdkComponent == null) {
            initialize(context);
        }

        // Only the first call builds the service; later calls return the cached instance, even if
        // they pass a different context.
        if (asyncBillingService == null) {
            try {
                final BillingProvider spi = createBillingServiceSpi();
                final RequestRunner requestRunner = createRequestRunner();
                final AsyncServiceClearer clearer = new AsyncServiceClearer();
                asyncBillingService = new AsyncBillingService(sdkComponent, clearer, requestRunner,
                        spi);
            } catch (BillingException ex) {
                ex.printStackTrace();
                // The exception is printed and the unsupported implementation is cached, so later
                // calls return it without trying to build the real service again.
                asyncBillingService = new UnsupportedBillingService();
            }
        }

        return asyncBillingService;
    }
    
    /**
     * Creates the Flexion Sync billing service.
     *
     * @param context the application context
     * @return the Flexion billing service implementation
     * @throws IllegalStateException if the context is <code>null</code>
     */
    public static synchronized FlexionBillingServiceSync createSyncBillingService(
            final Context context) {
        if (context == null) {
            throw new IllegalStateException("Context must not be null");
        }

        if (sdkComponent == null) {
            initialize(context);
        }

        // Follows the async path but uses its own cache, so the sync and async services are built
        // separately while sharing one component.
        if (syncBillingService == null) {
            try {
                final BillingProvider spi = createBillingServiceSpi();
                final RequestRunner requestRunner = createRequestRunner();
                final SyncServiceClearer clearer = new SyncServiceClearer();
                syncBillingService = new SyncBillingService(sdkComponent, clearer, requestRunner,
                        spi);
            } catch (BillingException ex) {
                ex.printStackTrace();
                syncBillingService = new UnsupportedSyncBillingService();
            }
        }

        return syncBillingService;
    }

    /**
     * The runner keeps its own default timeout unless the shared config holds a REQUEST_TIMEOUT
     * property, in which case that value replaces it.
     */
    private static RequestRunner createRequestRunner() {
        final RequestRunner requestRunner = new RequestRunner();
        final IntegerProperty property = sdkComponent.getSharedConfig()
            .getListener(PropertyKeys.REQUEST_TIMEOUT);
        if (property != null) {
            requestRunner.setTimeout(property.getValue().intValue());
        }
        return requestRunner;
    }

    private static void startAnalyticsSession() {

        final FlexionAnalytics analytics = sdkComponent.getAnalytics();
        // The session is opened and closed around a single startup event carrying the product
        // version and the estimated version code.
        analytics.startSession(sdkComponent.getAppContext());

        final ProductInfo info = sdkComponent.getServiceModule().getVersion();
        try {
            int estimatedVcode = sdkComponent.getImageLoader().getVersionCode();
            analytics.log(new StartupEvent(info, estimatedVcode));
        } catch (VersionNotFoundException e) {
            // If the version code cannot be found, the startup event is still logged, with -1 as
            // the version code.
            analytics.log(new StartupEvent(info, -1));
        }

        analytics.endSession(sdkComponent.getAppContext());
    }

    /**
     * Gets the async billing service instance.
     *
     * @return the instance, if already created
     */
    public static synchronized FlexionBillingServiceAsync getBillingServiceInstance() {

        // Throws until createBillingService has stored an instance, and throws again after the
        // clearer has released it.
        if (asyncBillingService == null) {
            throw new IllegalStateException(
                    "You must call createAsyncBillingService before this operation");
        }

        return asyncBillingService;
    }
    
    /**
     * Gets the sync billing service instance.
     * @return the instance, if already created
     */
    public static synchronized FlexionBillingServiceSync getSyncBillingServiceInstance() {
        // Throws until createSyncBillingService has stored an instance, and throws again after its
        // clearer has released it.
        if (syncBillingService == null) {
            throw new IllegalStateException(
                    "You must call createSyncBillingService before this operation");
        }

        return syncBillingService;
    }
}
