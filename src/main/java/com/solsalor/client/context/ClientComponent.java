/*
 * Declares one access point to the client's collaborators. It extends ClientContext with getters
 * for stores, registries, permission, clipboard, logging, analytics, networking and UI helpers. It
 * also has hooks that receive the current Activity or Context, and a factory that builds a
 * LocatorBinder from a type name. Getter names often differ from the type they return, so each
 * getter is best identified by its return type.
 */
package com.solsalor.client.context;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.executors.RequestDispatcher;
import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.compat.api.clipboard.ClipboardManager;
import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.logging.LoggerFactory2;
import com.solsalor.client.playservices.PlayServicesVersionChecker;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.client.validation.SignatureValidator;
import com.solsalor.client.spi.ServiceConfigurator;
import com.solsalor.client.spi.SpiFactoryRegistry;
import com.solsalor.client.spi.ServiceRegistry;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.di.LocatorBinder;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.items.ItemProvider;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.ScreenRegistry;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.client.ui.dialog.DialogController;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.ConnectionStatus;

public interface ClientComponent extends ClientContext {

    ConnectionStatus getSharedStore();

    ItemProvider getBurgerMenu();

    SpiFactoryRegistry getServiceRegistry();

    PermissionService getPermissionService();

    LoggerFactory2 getFeatureProvider();

    SecureEncoder getStatsReporter();

    ClipboardManager getClipboardManager();

    VersionProvider getStore();

    TaskScheduler getPreferences();

    ServiceConfigurator getServiceLoader();

    SignatureValidator getCommonLoggerProxy();

    LocatorBinder createModuleRequest(final String typeName);

    void onActivity(Activity activity);

    void onContext(Context context);

    /**
     * MemoryStore is one RecordStore implementation, with typed property lookups plus commit,
     * rollback and flush.
     */
    RecordStore getSharedConfig();

    ContextSource getSharedStore2();

    FileStore getSharedCache();

    ClientInfo getDeviceInfo();

    ClientActionHandler getHttpClient();

    RequestDispatcher getRequestFactory();

    ExecutorFactory getCallbacks();

    /**
     * Fully qualified because the simple name ServiceRegistry already refers to the imported
     * com.solsalor.client.spi type, which getServiceProvider returns.
     */
    com.solsalor.shared.ServiceRegistry getServiceModule();

    FlexionAnalytics getAnalytics();

    PlayServicesVersionChecker getImageLoader();

    ServiceRegistry getServiceProvider();

    ViewHost getAppDelegate();

    ValueStore getSunshineModule();

    /**
     * Marked deprecated, so any use of it draws a compiler deprecation warning.
     */
    @Deprecated
    DialogController getCacheManager();

    FlowListener getSunshineCache();

    FlowControl getSunshineDispatcher();

    ScreenRegistry getModuleRegistry();

    ClientModuleService getClientModuleService();

    PackageInfoSource getSessionTracker();

    Storage getSunshineEvents();
}
