/*
 * Drives the Sunshine client from a host activity's lifecycle. onCreate or initialize builds the
 * ClientComponent services, fixes the platform and product target, loads the shared config,
 * creates the configuration handler, takes the sunshine cache as lifecycle listener and starts the
 * session. The session shows the first screen, hands queued events to the dispatcher and then
 * starts a DownloadController, which calls back into buildPayload. Later activity callbacks reach
 * that listener as LifecycleEvent or WrappeeEvent values. Most forwarding methods dereference
 * lifecycle, services or configHandler, so a set-up path must run first.
 */
package com.solsalor.client.sunshine;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.util.TextLookup;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.client.sunshine.flow.WrappeeEvent;
import com.solsalor.client.sunshine.dialog.ConfigurationChangeHandler;
import com.solsalor.client.sunshine.dialog.ResourceResolver;
import com.solsalor.client.sunshine.dialog.SlideDirection;
import com.solsalor.client.sunshine.dialog.ModuleFlags;
import com.solsalor.client.sunshine.dialog.ResourceSkin;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.module.ModuleFlow;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.flow.SimpleProductTarget;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.sunshine.module.ImageInfoModule;
import com.solsalor.shared.sunshine.serialization.MapLoader;
import com.solsalor.util.LogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/** @exclude from JavaDoc */
public class SunshineDelegate {

    private static final String TAG = LogTag.COMMON.getTag(SunshineDelegate.class);
    /**
     * Key under which setActivityName stores a name in the sunshine module.
     */
    public static final String ACTIVITY_NAME_KEY = "flexionActivityName";

    /**
     * Null until onCreate or initialize obtains it through ClientContextImpl.getOrCreate.
     */
    protected ClientComponent services;
    /**
     * Can switch from any other value to SAMA inside initServices; buildPayload and startSession
     * branch on the value current at their call.
     */
    private Platform platform;
    private ConfigurationChangeHandler configHandler;
    private FlowListener lifecycle;
    public SunshineDelegate(Platform platform) {
        this.platform = platform;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, becoming a BACK event and returning true; any other key
        // returns false and sends nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lifecycle.onLifecycleEvent(LifecycleEvent.BACK);
            return true;
        }
        return false;
    }

    public void onStart(Activity activity) {
        // The services learn the current activity before the listener receives ON_START with that
        // activity as argument.
        services.onActivity(activity);
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_START,activity);
    }

    public void onResume(Activity activity) {
        services.onActivity(activity);
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_RESUME,activity);
    }

    public void onRecreate(Bundle bundle, Activity activity) {
        services.onActivity(activity);
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_RECREATE,activity);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestart() {
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_RESTART);
    }

    public void onStop() {
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_STOP);
    }


    public void onDestroy() {
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }

    public final void onCreate(Bundle savedInstanceState, Activity activity) {
        // A non-null bundle means the activity is being recreated: if no services exist yet they
        // are built here together with lifecycle and configHandler, without initServices, and
        // ON_RECREATE is then sent.
        if (savedInstanceState != null) {
            if (services == null) {
                services = ClientContextImpl.getOrCreate(activity);
                lifecycle = services.getSunshineCache();
                Configuration configuration = services.getActivity().getResources().getConfiguration();
                configHandler = new ConfigurationChangeHandler(configuration,
                        services.getSunshineDispatcher(), services.getSunshineCache());
            }
            onRecreate(savedInstanceState, activity);
        }

        // first time around
        if (!isInitialized(activity)) {
            // isInitialized is false unless a subclass overrides it, so by default the full set-up
            // runs on every onCreate, including right after the recreate branch above.
            initServices(activity);

            Configuration configuration = services.getActivity().getResources().getConfiguration();
            configHandler = new ConfigurationChangeHandler(configuration,
                    services.getSunshineDispatcher(), services.getSunshineCache());

            lifecycle = services.getSunshineCache();
            lifecycle.onStart();
            startSession();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Subclass hook; this version reports false for every activity.
     */
    protected boolean isInitialized(Activity activity) {
        return false;
    }

    /**
     * Once this method has been called, Sunshine's services are available for use
     */
    protected void initialize(Activity activity) {
        // Same steps and order as the first-time branch of onCreate: initServices must come first
        // because the configuration handler reads services.getActivity and the dispatcher.
        initServices(activity);

        Configuration configuration = services.getActivity().getResources().getConfiguration();
        configHandler = new ConfigurationChangeHandler(configuration,
                services.getSunshineDispatcher(), services.getSunshineCache());

        lifecycle = services.getSunshineCache();
        lifecycle.onStart();
        startSession();
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        // Throws NullPointerException if no set-up path has created configHandler yet.
        configHandler.onConfigurationChanged(newConfig);
    }

    /**
     * @return whether the services exist and the dispatcher is ready
     */
    public boolean onActivityCreate(Activity activity) {
        notifyWrappee(WrappeeEvent.ON_CREATE, activity);
        // False while the services are not built yet; the event is still forwarded whenever a
        // lifecycle listener exists.
        return services != null && services.getSunshineDispatcher().isReady();
    }

    /**
     * @return whether the services exist and the dispatcher is ready
     */
    public boolean onActivityResume(Activity activity) {
        notifyWrappee(WrappeeEvent.ON_RESUME, activity);
        return services != null && services.getSunshineDispatcher().isReady();
    }

    public final boolean onActivityStop(Activity activity) {
        notifyWrappee(WrappeeEvent.ON_STOP, activity);
        return true;
    }

    public final boolean onActivityDestroy(Activity activity) {
        notifyWrappee(WrappeeEvent.ON_DESTROY, activity);
        return true;
    }

    /**
     * A wrapper's pause is not forwarded to the lifecycle listener.
     */
    public final void onActivityPause(Activity activity) {
    }

    /** A wrapper activity may report its lifecycle before any set-up has given the delegate one. */
    private void notifyWrappee(WrappeeEvent event, Activity activity) {
        if (lifecycle != null) {
            lifecycle.onLifecycleEvent(event, activity);
        }
    }

    /**
     * Builds the payload holding the flow data of each given module
     */
    ImageInfoModule buildPayload(final Set<String> toBeLoaded) {
        ImageInfoModule model = new ImageInfoModule();
        Map<String, TranscodableHashMap<String, Object>> stoEntries = new HashMap<String, TranscodableHashMap<String, Object>>();

        // Every id gets an entry: with ids {a, b} and only a having an init-params provider, a
        // maps to its flow data and b to an empty map.
        for (final String id : toBeLoaded) {
            ModuleFlow module = services.getClientModuleService().getInitParamsProvider(id);
            Map<String, Object> serialized = module == null ? Collections.<String, Object>emptyMap() : module.getFlowData(services);
            stoEntries.put(id, new TranscodableHashMap<String, Object>(serialized));
        }

        // Put after the loop, so this key replaces a module entry that uses the same id.
        putImageInfoModuleId(stoEntries);

        model.imageInfos = stoEntries;

        // Only ANDROID payloads get a fallback title; other platforms leave the field as
        // ImageInfoModule sets it.
        if (platform == Platform.ANDROID) {
            model.fallbackTitle = TextLookup.getCurrentText(services);
        }
        return model;
    }

    private void showLoadingScreen(ResourceResolver resolver) {
        // Looks the screen up by the provider's fixed strings and slides it in from the top over
        // the current activity, with a parameter-free screen using the resolver's skin.
        final WebPage loadingScreen = services.getClientModuleService().getScreen(new LoadingScreenProvider(this));

        services.getAppDelegate().show(loadingScreen,
                SlideDirection.SLIDE_IN_FROM_TOP,
                services.getSunshineCache(),
                new ParameterizedScreen("client-shared", ResourceSkin.of(resolver), Collections.emptyMap()),
                services.getActivity());
    }

    private void putImageInfoModuleId(Map<String, TranscodableHashMap<String, Object>> toBeLoaded) {
        toBeLoaded.put("image-info-module-id", MapLoader.load(services.getSharedConfig()));
    }

    /**
     * Launches the first screen, then sends the queued events and starts the loader thread
     */
    private void startSession() {
        ResourceResolver imageLoader = new ResourceResolver(services.getSharedConfig(), services.getSharedCache());

        // Only CHARON shows the loading screen; every other platform, including SAMA after the
        // switch in initServices, initialises the app delegate with the resource skin instead.
        if (platform == Platform.CHARON) {
            showLoadingScreen(imageLoader);
        } else {
            services.getAppDelegate().init(services.getActivity(), ResourceSkin.of(imageLoader));
        }
        // The dispatcher gets its screens and startup queue before the loader thread exists,
        // because DownloadController ends by calling the dispatcher's startNext.
        sendQueuedEvents();
        startLoader();
    }

    public void setActivityName(String name) {
        // Needs services; initServices clears the sunshine module, so a name stored before a later
        // set-up is lost.
        services.getSunshineModule().put(ACTIVITY_NAME_KEY, name);
    }

    private void startLoader() {
        // Each call starts a new thread that reads services and builds the payload off the calling
        // thread.
        Thread loader = new DownloadController(this);
        loader.start();
    }

    /**
     * Hands the pending events of the module service to the dispatcher
     */
    private void sendQueuedEvents() {
        Map stateMap = services.getModuleRegistry().getScreens();
        Queue pendingQueue = services.getClientModuleService().getStartupQueue();
        services.getSunshineDispatcher().init(stateMap, pendingQueue);
    }

    private void initServices(Activity activity) {
        services = ClientContextImpl.getOrCreate(activity);

        // Switch to the SAMA platform when the sama wrapper module is present
        if (platform != Platform.SAMA && services.getClientModuleService().getModuleIds().contains("sama-wrapper")) {
            platform = Platform.SAMA;
        }

        // Built from the possibly switched platform, so a present sama-wrapper module yields a
        // SAMA product target.
        SimpleProductTarget pt = new SimpleProductTarget(ProductVersion.CURRENT, platform);
        services.getServiceModule().setProductTarget(pt);

        try {
            // A TransportException from loading is caught and ignored, and set-up continues either
            // way.
            services.getSharedConfig().load();
        } catch (TransportException te) {
        }

        // The module is emptied on every set-up, then gets the CHARON flag, true only when the
        // platform is CHARON.
        services.getSunshineModule().clear();
        services.getSunshineModule().put(ModuleFlags.CHARON_MODULE_FLAG, Boolean.valueOf(platform == Platform.CHARON));

        // The returned value is not kept; the call is made only for what getBurgerMenu does during
        // set-up.
        services.getBurgerMenu();
    }

    /** @exclude from JavaDoc */
    public void onPause() {
        // Unlike the wrapper methods, this does not check lifecycle and throws
        // NullPointerException before set-up.
        lifecycle.onLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }
}
