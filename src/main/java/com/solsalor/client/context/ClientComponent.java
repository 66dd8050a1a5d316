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
import com.solsalor.client.spi.SpiServiceRegistry;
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
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.core.SharedStore;

/**
 * Single access point to the client's collaborators, one getter per service. onActivity and
 * onContext take the current Activity and Context.
 */
public interface ClientComponent extends ClientContext {

    SharedStore getSharedStore();

    ItemProvider getItemProvider();

    SpiFactoryRegistry getSpiFactoryRegistry();

    PermissionService getPermissionService();

    LoggerFactory2 getLoggerFactory();

    SecureEncoder getSecureEncoder();

    ClipboardManager getClipboardManager();

    ClientVersionProvider getVersionProvider();

    TaskScheduler getTaskScheduler();

    ServiceConfigurator getServiceConfigurator();

    SignatureValidator getSignatureValidator();

    /**
     * Looks up a binder by its type name.
     */
    LocatorBinder getLocatorBinder(final String typeName);

    void onActivity(Activity activity);

    void onContext(Context context);

    /**
     * RecordStore is the interface MemoryStore implements, covering the commit, rollback, flush
     * and clear calls.
     */
    RecordStore getRecordStore();

    ContextSource getContextSource();

    /**
     * FileStore is what MemoryStore reads and writes its encrypted memory file through.
     */
    FileStore getFileStore();

    ClientInfo getClientInfo();

    ClientActionHandler getActionHandler();

    RequestDispatcher getRequestDispatcher();

    ProviderFactory getProviderFactory();

    ServiceRegistry getServiceRegistry();

    FlexionAnalytics getAnalytics();

    PlayServicesVersionChecker getPlayServicesVersionChecker();

    SpiServiceRegistry getSpiServiceRegistry();

    ViewHost getViewHost();

    ValueStore getStateMap();

    @Deprecated
    DialogController getDialogController();

    FlowListener getFlowListener();

    FlowControl getFlowManager();

    ScreenRegistry getScreenRegistry();

    ClientModuleService getClientModuleService();

    PackageInfoSource getPackageInfoSource();

    Storage getStorage();
}
