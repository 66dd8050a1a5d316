/*
 * Acts as the client's process-wide service locator. It builds each collaborator on first request,
 * caches it in a field and hands the same object out afterwards. getOrCreate makes the single
 * static instance. Its constructor stores the context, builds a salted PasswordCipher, and binds
 * message types to handlers in the shared registry. Getters call one another, so one call can
 * build a chain of objects; for example, getAcsFetcher needs getSharedConfig, which needs the
 * device and file getters. Getters that need a Context throw IllegalStateException until onContext
 * or onActivity has supplied one.
 */
package com.solsalor.client.context;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.solsalor.client.actions.BatchLogAction;
import com.solsalor.client.actions.FlushAction;
import com.solsalor.client.actions.ForwardEventAction;
import com.solsalor.client.actions.LogAction;
import com.solsalor.client.actions.PreferenceWriteAction;
import com.solsalor.client.actions.ServiceConfigAction;
import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.compat.api.clipboard.ClipboardManager;
import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.compat.impl.clipboard.ClipboardManagerProvider;
import com.solsalor.client.compat.impl.permission.PermissionServiceProvider;
import com.solsalor.client.executors.ClientActionDispatcher;
import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.executors.RequestDispatcher;
import com.solsalor.client.executors.ServiceRequestDispatcher;
import com.solsalor.client.logging.LoggerFactory2;
import com.solsalor.client.logging.Logger;
import com.solsalor.client.logging.TaggedLoggerFactory;
import com.solsalor.client.network.AcsFetcher;
import com.solsalor.client.network.DefaultRequestFactory;
import com.solsalor.client.network.ServerConfig;
import com.solsalor.client.network.crypto.SaltProvider;
import com.solsalor.client.playservices.PlayServicesVersionChecker;
import com.solsalor.client.security.DefaultSecureEncoder;
import com.solsalor.client.security.RsaSigner;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.client.spi.DecryptingServiceProviderMap;
import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.client.spi.FallbackServiceLoader;
import com.solsalor.client.spi.GeneratedServiceProviderMap;
import com.solsalor.client.spi.MappedServiceLoader;
import com.solsalor.client.spi.ServiceConfigurator;
import com.solsalor.client.spi.ServiceInjector;
import com.solsalor.client.spi.ServiceRegistry;
import com.solsalor.client.spi.SpiFactoryRegistry;
import com.solsalor.client.spi.UserServiceLocator;
import com.solsalor.client.sunshine.EventHandler;
import com.solsalor.client.sunshine.StateMachineFactory;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.di.ComponentFactory2;
import com.solsalor.client.sunshine.di.CompositeLocatorService;
import com.solsalor.client.sunshine.di.LocatorBinder;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.ConfigHandler;
import com.solsalor.client.sunshine.state.FlowControl;
import com.solsalor.client.sunshine.state.FlowStateMachine;
import com.solsalor.client.sunshine.state.ModuleLoader;
import com.solsalor.client.sunshine.dialog.ResourceResolver;
import com.solsalor.client.sunshine.dialog.ScreenSwitcher;
import com.solsalor.client.sunshine.dialog.ResourceSkin;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.storage2.PrefsStorage;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.client.sunshine.items.ItemProvider;
import com.solsalor.client.sunshine.items.LanguageItemProvider;
import com.solsalor.client.sunshine.items.SingleItemProvider;
import com.solsalor.client.sunshine.module.ClientModuleConfigImpl;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.DefaultClientModuleService;
import com.solsalor.client.sunshine.module.MapScreenRegistry;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.sunshine.module.ScreenRegistry;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.client.ui.dialog.BlockingDialog;
import com.solsalor.client.ui.dialog.DialogController;
import com.solsalor.client.ui.dialog.ProgressViewFactory;
import com.solsalor.client.validation.CertificateValidator;
import com.solsalor.client.validation.SignatureValidator;
import com.solsalor.client.validation.ValidationResponseHandler;
import com.solsalor.shared.MessageTypes;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductDispatcher;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.VisitorDispatcher;
import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.shared.flow.DefaultActionFactory;
import com.solsalor.shared.flow.SimpleProductTarget;
import com.solsalor.shared.flow.layout.EventAction;
import com.solsalor.shared.flow.layout.IdAction;
import com.solsalor.shared.flow.layout.ItemListStep;
import com.solsalor.shared.flow.layout.MarkerStep;
import com.solsalor.shared.flow.layout.NestedMapAction;
import com.solsalor.shared.flow.layout.PreferenceEntry;
import com.solsalor.shared.flow.state.CompositeRecord;
import com.solsalor.shared.flow.state.GroupedStrings;
import com.solsalor.shared.flow.state.KeyValueBundle;
import com.solsalor.shared.flow.state.PartnerPurchase;
import com.solsalor.shared.obb.ObbExpansionInfo;
import com.solsalor.shared.sunshine.interstitial.InterstitialItem;
import com.solsalor.shared.sunshine.module.ImageInfoModule;
import com.solsalor.shared.sunshine.module.ModuleReference;
import com.solsalor.shared.sunshine.module.TranscodableMapModule;
import com.solsalor.shared.sunshine.module.TypedTranscodable;
import com.solsalor.shared.validation.CertificateValidationAction;
import com.solsalor.shared.validation.ValidationResultAction;
import com.solsalor.util.LogTag;
import com.solsalor.util.di.InstanceProvider;
import com.solsalor.util.di.Provider;
import com.solsalor.util.di.ServiceLocator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements both ClientComponent and ServiceLocator, so it passes itself as the locator to many
 * objects it builds. Most getters are synchronized on this instance, and Java monitors are
 * reentrant, so a getter that calls other synchronized getters while holding the lock does not
 * block itself.
 */
public class ClientContextImpl implements ClientComponent, ServiceLocator {

    /**
     * The only instance, written by getOrCreate. It is read and written through static
     * synchronized methods, which lock the class object, not the instance lock the getters use.
     */
    protected static ClientComponent instance;

    /**
     * Always holds an application context, never the raw argument. It is null until onContext or
     * onActivity runs, and getAppContext throws while it is null.
     */
    private Context appContext;
    /**
     * Stays null when only non-Activity contexts have been supplied. In that case getActivity
     * throws and getContext falls back to appContext.
     */
    private Activity activity;

    /**
     * Each call wraps this context in a new StoreInstanceProvider. It is used once, for the
     * ValidationResponseHandler bound in registerServices.
     */
    private InstanceProvider createInstanceProvider() {
        return new StoreInstanceProvider(this);
    }

    /**
     * The fields from here down are caches. Each is filled by its getter the first time it finds
     * the field null, and is returned unchanged afterwards. moduleFactory is the exception:
     * registerServices also assigns it, though only with the value from getCallbacks.
     */
    private SpiFactoryRegistry serviceRegistry;
    private VersionProvider store;
    private TaskScheduler preferences;
    private ServiceConfigurator serviceConfigurator;
    private ItemProvider burgerMenu;
    private ClientActionHandler actionHandler;
    private RecordStore recordStore;
    private ContextSource contextSource;
    private FileStore fileStore;
    private CertificateValidator certificateValidator;
    private ClientInfo telephonyInfo;
    private PermissionService permissionService;
    private ServiceRequestDispatcher serviceRequestDispatcher;
    private SecureEncoder statsReporter;
    private ExecutorFactory moduleFactory;
    private com.solsalor.shared.ServiceRegistry sharedServiceRegistry;
    private FlexionAnalytics analytics;
    private PlayServicesVersionChecker playServicesChecker;
    private AcsFetcher acsFetcher;
    private ServiceRegistry serviceProvider;
    private ViewHost appDelegate;
    private LoggerFactory2 loggerFactory;
    private ValueStore sunshineModule;
    private EventHandler sunshineCache;
    private FlowControl sunshineDispatcher;
    private ClientModuleService clientModuleService;
    private ScreenRegistry screenRegistry;
    private PackageInfoSource packageInfoSource;
    private Storage sunshineEvents;
    /**
     * Set once in the constructor from a salt taken from the context. It is not lazily built, so
     * getSharedConfig and getServiceProvider depend on the constructor having set it.
     */
    private PasswordCipher passwordCipher;

    /**
     * The order here matters. onContext must run first because registerServices reaches
     * getSharedConfig and getDeviceInfo, which call getAppContext and throw IllegalStateException
     * while appContext is still null. passwordCipher must also be set before registerServices,
     * because getSharedConfig and getServiceProvider hand it on and would otherwise receive null.
     */
    protected ClientContextImpl(Context context) {
        onContext(context);
        passwordCipher = new PasswordCipher(SaltProvider.getSalt(context));
        // getServiceModule supplies the registry, so the handlers are bound into the same object
        // that sharedServiceRegistry caches and that later callers receive.
        registerServices(getServiceModule());
    }

    @Override
    @Provider
    public synchronized ConnectionStatus getSharedStore() {
        // Not cached in a field. Every call asks the Storage from getSunshineEvents for the entry
        // keyed "flexionClientInfo" under "android-client-shared", then casts the result to
        // ConnectionStatus.
        return (ConnectionStatus) getSunshineEvents().get("android-client-shared", ConnectionStatus.class, "flexionClientInfo");
    }

    @Override
    @Provider
    public synchronized ItemProvider getBurgerMenu() {
        if (burgerMenu == null) {
            // The platform is checked only when the provider is first built. The chosen provider
            // stays cached even if the registry later reports a different platform.
            Platform platform = getServiceModule().getVersion().getPlatform();

            // The CHARON platform shows only the single language-select item. Every other platform
            // gets the language-based provider backed by the ValueStore.
            if (Platform.CHARON.equals(platform)) {
                burgerMenu = new SingleItemProvider(getSunshineDispatcher(),
                                                    getSunshineCache(),
                                                    "language-select");
            } else {
                burgerMenu = new LanguageItemProvider(getSunshineModule(),
                                                      getSunshineDispatcher(),
                                                      getSunshineCache());
            }
        }
        return burgerMenu;
    }

    @Override
    @Provider
    public synchronized SpiFactoryRegistry getServiceRegistry() {
        if (serviceRegistry == null) {
            serviceRegistry = new SpiFactoryRegistry();
        }
        return serviceRegistry;
    }

    @Override
    @Provider
    public synchronized PermissionService getPermissionService() {
        if (permissionService == null) {
            // The implementation is chosen from the running SDK level. Caching it means the choice
            // is made once per context object. getAppContext throws if no context has been
            // supplied yet.
            permissionService = new PermissionServiceProvider().get(getAppContext(), Build.VERSION.SDK_INT);
        }
        return permissionService;
    }

    @Override
    @Provider
    public synchronized LoggerFactory2 getFeatureProvider() {
        if (loggerFactory == null) {
            loggerFactory = new TaggedLoggerFactory();
        }
        return loggerFactory;
    }

    @Override
    @Provider
    public synchronized SecureEncoder getStatsReporter() {
        if (statsReporter == null) {
            // Built from getSharedConfig, getHttpClient and a new RsaSigner. If those have not
            // been built yet, the first call here builds them too.
            statsReporter = new DefaultSecureEncoder(getSharedConfig(),
                                                     getHttpClient(),
                                                     new RsaSigner());
        }
        return statsReporter;
    }

    @Override
    @Provider
    public ClipboardManager getClipboardManager() {
        // Not synchronized and not cached. Each call creates a fresh provider and asks it for a
        // ClipboardManager for the current SDK level, so it throws IllegalStateException if no
        // application context is set.
        return new ClipboardManagerProvider().get(getAppContext(), Build.VERSION.SDK_INT);
    }

    @Override
    @Provider
    public synchronized VersionProvider getStore() {
        if (store == null) {
            store = new AndroidSdkVersion();
        }
        return store;
    }

    @Override
    @Provider
    public synchronized TaskScheduler getPreferences() {
        if (preferences == null) {
            preferences = new MainThreadExecutor();
        }
        return preferences;
    }

    @Override
    @Provider
    public synchronized ServiceConfigurator getServiceLoader() {
        if (serviceConfigurator == null) {
            // Its inputs come from getServiceProvider, getHttpClient and getSunshineModule.
            // getServiceProvider relies on the appId and passwordCipher that the constructor
            // prepares.
            serviceConfigurator = new ServiceConfigurator(getServiceProvider(),
                                                          getHttpClient(),
                                                          getSunshineModule());
        }
        return serviceConfigurator;
    }

    /**
     * Not synchronized itself, because the locking happens inside getCertificateValidator.
     */
    @Override
    @Provider
    public SignatureValidator getCommonLoggerProxy() {
        return getCertificateValidator();
    }

    /**
     * Package-private and final, so subclasses cannot replace the object that getCommonLoggerProxy
     * exposes as its SignatureValidator.
     */
    final synchronized CertificateValidator getCertificateValidator() {
        if (certificateValidator == null) {
            // The logger comes from the cached TaggedLoggerFactory. Its tag is derived from
            // LogTag.COMMON and the CertificateValidator class.
            final Logger logger = getFeatureProvider().getLogger(LogTag.COMMON.getTag(CertificateValidator.class));
            // Needs getSessionTracker, which reads the application context, and getHttpClient,
            // which builds the action dispatcher if it does not exist yet.
            certificateValidator = new CertificateValidator(logger,
                                                            getSessionTracker(),
                                                            getHttpClient());
        }
        return certificateValidator;
    }

    @Override
    public synchronized Activity getActivity() {
        if (activity == null) {
            // Throws instead of returning null. getContext catches exactly this exception to fall
            // back to the application context.
            throw new IllegalStateException("No activity in context!");
        }
        return activity;
    }

    @Override
    public LocatorBinder createModuleRequest(String moduleId) {
        // A new composite locator over this context is made on each call. The result is not
        // cached, so every request binds again.
        final CompositeLocatorService compositeLocator = new CompositeLocatorService(this);
        final LocatorBinder locatedScreen = getClientModuleService().getScreenRegistry(moduleId);
        // The binder receives both the composite locator and this context before it is returned to
        // the caller.
        locatedScreen.bind(compositeLocator, this);
        return locatedScreen;
    }

    @Override
    public synchronized void onActivity(Activity activity) {
        // The activity must be non-null, because the next line dereferences it to derive
        // appContext. That keeps the two fields consistent.
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    @Override
    @Provider
    public synchronized Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("No application context in context!");
        }
        return appContext;
    }

    @Override
    public synchronized void onContext(Context service) {
        // Any Context is reduced to its application context. The activity field is replaced only
        // when the argument is an Activity, so a later call with a Service or Application keeps
        // the activity stored earlier.
        this.appContext = service.getApplicationContext();
        if (service instanceof Activity) {
            this.activity = (Activity) service;
        }
    }

    @Override
    public synchronized Context getContext() {
        Context context;
        try {
            // Prefers the activity. When none is stored, it falls back to the application context,
            // and that fallback itself throws IllegalStateException if no context was ever
            // supplied.
            context = getActivity();
        } catch (IllegalStateException ex) {
            context = getAppContext();
        }
        return context;
    }

    @Override
    public String getAppId() {
        // Reads the field directly, without the null check in getAppContext and without locking.
        // It relies on the constructor's onContext call having set appContext first.
        return appContext.getPackageName();
    }

    /**
     * Runs once, from the constructor. The typed handlers are bound first and the dispatchers and
     * sinks are registered after them. Assigning moduleFactory through getCallbacks keeps the
     * field and the getter pointing at the same ExecutorFactory.
     */
    private void registerServices(com.solsalor.shared.ServiceRegistry registry) {
        // Going through getCallbacks builds the ExecutorFactory here during construction. That
        // step pulls in getAcsFetcher, then getSharedConfig, then getDeviceInfo,
        // getPermissionService, getSharedStore2 and getSharedCache. This is why the context and
        // passwordCipher must already be set.
        moduleFactory = getCallbacks();
        // Each binding links a message type to its payload class and a handler. Of the 18 bindings
        // below, 8 use an object from moduleFactory.createProvider and the other 10 get their own
        // newly constructed handler.
        registry.bindWithHandler(MessageTypes.PARTNER_PURCHASE,
                                 PartnerPurchase.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.PREFERENCE_WRITE,
                                 PreferenceEntry.class,
                                 new PreferenceWriteAction());
        registry.bindWithHandler(MessageTypes.FORWARD_EVENT,
                                 EventAction.class,
                                 new ForwardEventAction());
        registry.bindWithHandler(MessageTypes.ID_ACTION,
                                 IdAction.class,
                                 new LogAction());
        registry.bindWithHandler(MessageTypes.ITEM_LIST,
                                 ItemListStep.class,
                                 new BatchLogAction());
        registry.bindWithHandler(MessageTypes.KEY_VALUE_BUNDLE,
                                 KeyValueBundle.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.MARKER,
                                 MarkerStep.class,
                                 new FlushAction());
        registry.bindWithHandler(MessageTypes.INTERSTITIAL_ITEM,
                                 InterstitialItem.class,
                                 moduleFactory.createProvider());
        // Fully qualified because the imported EventHandler from the sunshine package is a
        // different class, used by getSunshineCache.
        registry.bindWithHandler(MessageTypes.TYPED_TRANSCODABLE,
                                 TypedTranscodable.class,
                                 new com.solsalor.client.sunshine.state.EventHandler());
        registry.bindWithHandler(MessageTypes.MODULE_REFERENCE,
                                 ModuleReference.class,
                                 new ConfigHandler());
        registry.bindWithHandler(MessageTypes.OBB_EXPANSION_INFO,
                                 ObbExpansionInfo.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.IMAGE_INFO_MODULE,
                                 ImageInfoModule.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.TRANSCODABLE_MAP_MODULE,
                                 TranscodableMapModule.class,
                                 new ModuleLoader());
        registry.bindWithHandler(MessageTypes.COMPOSITE_RECORD,
                                 CompositeRecord.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.GROUPED_STRINGS,
                                 GroupedStrings.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.NESTED_MAP,
                                 NestedMapAction.class,
                                 new ServiceConfigAction());
        registry.bindWithHandler(MessageTypes.CERTIFICATE_VALIDATION,
                                 CertificateValidationAction.class,
                                 moduleFactory.createProvider());
        registry.bindWithHandler(MessageTypes.VALIDATION_RESULT,
                                 ValidationResultAction.class,
                                 new ValidationResponseHandler(createInstanceProvider()));
        // The dispatchers and sinks are registered after all typed bindings. ProductDispatcher
        // receives the registry itself. ContextDispatcher and VisitorDispatcher share the one
        // cached DeviceDetails from getSharedStore2.
        registry.register(new ClientInfoDispatcher(this));
        registry.register(new ProductDispatcher(registry));
        registry.register(new EnvironmentSink(this));
        registry.register(new ContextDispatcher(getSharedStore2()));
        registry.register(new DeviceInfoSink(getDeviceInfo()));
        registry.register(new VisitorDispatcher(getSharedStore2()));
        registry.register(new ServiceInjector(getServiceProvider()));
        registry.register(new ClientInfoInjector(getSunshineEvents()));
        // The product target is fixed to ProductVersion.CURRENT on Platform.FLEXION_SDK for every
        // registry this constructor sets up.
        registry.setProductTarget(new SimpleProductTarget(ProductVersion.CURRENT, Platform.FLEXION_SDK));
    }

    /**
     * Only the first call constructs. Later calls just pass the new context to onContext. Objects
     * already cached were built with whatever getAppContext returned when they were created, and
     * they are not rebuilt.
     */
    public static synchronized ClientComponent getOrCreate(Context context) {
        if (instance != null) {
            instance.onContext(context);
        } else {
            instance = new ClientContextImpl(context);
        }
        return instance;
    }

    /**
     * For callers that must not create the context. It throws IllegalStateException until
     * getOrCreate has run at least once.
     */
    public static synchronized ClientComponent requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("Client Context does not exist!");
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    @Override
    @Provider
    public synchronized RecordStore getSharedConfig() {
        if (recordStore == null) {
            // getDeviceInfo is called three times but returns the one cached TelephonyInfo. The
            // serial comes from the DeviceDetails in getSharedStore2.
            final boolean enabled = getDeviceInfo().isEnabled();
            final String imei = getDeviceInfo().getImei();
            final String serial = getSharedStore2().getSerial();
            final String deviceId = getDeviceInfo().getSimOperator();
            final SharedConfig clientInfo =
                    new SharedConfig(enabled, imei, serial, deviceId);
            // Reuses passwordCipher, the same salted PasswordCipher that getServiceProvider
            // passes to DecryptingServiceProviderMap.
            recordStore = new MemoryStore(passwordCipher,
                                          new SetSerializer(getServiceModule()),
                                          getSharedCache(),
                                          getAppId(),
                                          clientInfo);
        }
        return recordStore;
    }

    @Override
    @Provider
    public synchronized ContextSource getSharedStore2() {
        if (contextSource == null) {
            // Shared by getSharedConfig, for the serial, and by the ContextDispatcher and
            // VisitorDispatcher that registerServices registers.
            contextSource = new DeviceDetails(getAppContext());
        }
        return contextSource;
    }

    @Override
    @Provider
    public synchronized FileStore getSharedCache() {
        if (fileStore == null) {
            fileStore = new FileStorage(getAppContext());
        }
        return fileStore;
    }

    @Override
    @Provider
    public synchronized ClientInfo getDeviceInfo() {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo(getPermissionService(), getAppContext());
        }
        return telephonyInfo;
    }

    @Override
    @Provider
    public synchronized ClientActionHandler getHttpClient() {
        if (actionHandler == null) {
            // Built with the DialogController from getCacheManager at the moment of first use. It
            // is shared by getStatsReporter, getServiceLoader and getCertificateValidator.
            actionHandler = new ClientActionDispatcher(getServiceModule(), getCacheManager());
        }
        return actionHandler;
    }

    @Override
    @Provider
    public synchronized RequestDispatcher getRequestFactory() {
        if (serviceRequestDispatcher == null) {
            // Gets this context as its locator, plus the same AcsFetcher that getCallbacks uses.
            serviceRequestDispatcher = new ServiceRequestDispatcher(getAcsFetcher(),
                                                                    getServiceModule(),
                                                                    this);
        }
        return serviceRequestDispatcher;
    }

    @Override
    @Provider
    public synchronized ExecutorFactory getCallbacks() {
        if (moduleFactory == null) {
            // Usually first reached from registerServices during construction, so moduleFactory is
            // normally already set before any outside caller arrives here.
            moduleFactory = new ExecutorFactory(getAcsFetcher(), this);
        }
        return moduleFactory;
    }

    @Override
    @Provider
    public synchronized com.solsalor.shared.ServiceRegistry getServiceModule() {
        if (sharedServiceRegistry == null) {
            // Cached after the first lookup. This context keeps using that registry object, which
            // is the one the constructor bound its handlers into.
            sharedServiceRegistry = DefaultActionFactory.getInstance();
        }
        return sharedServiceRegistry;
    }

    @Override
    @Provider
    public synchronized FlexionAnalytics getAnalytics() {
        if (analytics == null) {
            // Needs the application context and getServiceProvider, so it cannot be built before a
            // context and passwordCipher exist.
            analytics = new FlexionAnalytics(getAppContext(), getServiceProvider());
        }
        return analytics;
    }

    @Override
    @Provider
    public synchronized PlayServicesVersionChecker getImageLoader() {
        if (playServicesChecker == null) {
            playServicesChecker = new PlayServicesVersionChecker(getAppContext());
        }
        return playServicesChecker;
    }

    private synchronized AcsFetcher getAcsFetcher() {
        if (acsFetcher == null) {
            // The server configuration wraps getSharedConfig, which makes the record store a
            // prerequisite for all network fetching built on this fetcher.
            acsFetcher = new AcsFetcher(new ServerConfig(getSharedConfig()),
                                       getServiceModule(),
                                       new DefaultRequestFactory());
        }
        return acsFetcher;
    }

    @Override
    @Provider
    public synchronized ServiceRegistry getServiceProvider() {
        if (serviceProvider == null) {
            // The generated provider map is wrapped with the app id and the same passwordCipher
            // used by getSharedConfig's MemoryStore.
            final DecryptingServiceProviderMap mappings =
                    new DecryptingServiceProviderMap(new GeneratedServiceProviderMap(),
                                                     getAppId(),
                                                     passwordCipher);
            // Component creation resolves dependencies through a UserServiceLocator over this
            // context, wrapped in a CompositeLocatorService.
            final UserServiceLocator serviceLocator = new UserServiceLocator(this);
            final CompositeLocatorService compositeLocator = new CompositeLocatorService(serviceLocator);
            final ComponentFactory2 componentFactory = new ComponentFactory2(compositeLocator);
            final DefaultServiceLoader defaultServiceLoader = new DefaultServiceLoader();
            final MappedServiceLoader mappedServiceLoader =
                    new MappedServiceLoader(mappings, getServiceRegistry(), componentFactory);
            // Combines the two loaders, with DefaultServiceLoader passed first and the mapped
            // loader, built from the decrypted mappings and the SpiFactoryRegistry, passed second.
            serviceProvider = new FallbackServiceLoader(defaultServiceLoader, mappedServiceLoader);
        }
        return serviceProvider;
    }

    @Override
    @Provider
    public synchronized ViewHost getAppDelegate() {
        if (appDelegate == null) {
            // A single ScreenSwitcher is wrapped by UiThreadProxyHandler as a ViewHost, with this
            // context passed in, and the result is cast to ViewHost.
            appDelegate = (ViewHost) UiThreadProxyHandler.createProxy(new ScreenSwitcher(),
                                                                      ViewHost.class,
                                                                      this);
        }
        return appDelegate;
    }

    @Override
    @Provider
    public synchronized ValueStore getSunshineModule() {
        if (sunshineModule == null) {
            sunshineModule = new ValueStore();
        }
        return sunshineModule;
    }

    /**
     * Not synchronized and not cached. Each call returns a new BlockingDialog behind a UI-thread proxy, and
     * getHttpClient keeps only the one it received when it was first built.
     */
    @Override
    @Provider
    public DialogController getCacheManager() {
        return (DialogController) UiThreadProxyHandler.createProxy(new BlockingDialog(this, new ProgressViewFactory(this)), DialogController.class, this);
    }

    @Override
    @Provider
    public synchronized FlowListener getSunshineCache() {
        // start is called only when the handler is first created, so it runs once per context
        // object.
        if (sunshineCache == null) {
            // This is the sunshine EventHandler, not the state EventHandler bound in
            // registerServices.
            sunshineCache = new EventHandler();
            sunshineCache.start();
        }
        return sunshineCache;
    }

    @Override
    @Provider
    public synchronized FlowControl getSunshineDispatcher() {
        if (sunshineDispatcher == null) {
            // The local shadows the field and is stored only after construction finishes.
            // getSunshineCache is passed twice and returns the same started handler both times.
            final FlowStateMachine sunshineDispatcher =
                    new FlowStateMachine(getSunshineCache(),
                                         new StateMachineFactory(this,
                                                                 this,
                                                                 getSunshineModule(),
                                                                 getSunshineCache()));
            this.sunshineDispatcher = sunshineDispatcher;
        }
        return sunshineDispatcher;
    }

    @Override
    @Provider
    public synchronized ScreenRegistry getModuleRegistry() {
        if (screenRegistry == null) {
            // One ResourceResolver, built over the record store and file store, serves every
            // module in the loop.
            final ResourceResolver resourceResolver =
                    new ResourceResolver(getSharedConfig(), getSharedCache());
            final ClientModuleService moduleService = getClientModuleService();
            // The module ids are read once. Because the resulting registry is cached, modules that
            // the service reports later do not appear in it, and no ids gives an empty registry.
            final Set<String> moduleIds = moduleService.getModuleIds();
            final Map moduleConfigs = new HashMap<>();
            for (String module : moduleIds) {
                final ParameterizedScreen screen =
                        new ParameterizedScreen(module, ResourceSkin.of(module, resourceResolver), Collections.emptyMap());
                final ClientModuleConfigImpl config =
                        new ClientModuleConfigImpl(module,
                                                   moduleService.getFlow(module),
                                                   screen,
                                                   moduleService.getScreenRegistry(module));
                // Keyed by module id. The ids come from a Set, so each key is written once.
                moduleConfigs.put(module, config);
            }
            screenRegistry = new MapScreenRegistry(moduleConfigs);
        }
        return screenRegistry;
    }

    @Override
    @Provider
    public synchronized ClientModuleService getClientModuleService() {
        if (clientModuleService == null) {
            clientModuleService = new DefaultClientModuleService();
        }
        return clientModuleService;
    }

    @Override
    @Provider
    public synchronized PackageInfoSource getSessionTracker() {
        if (packageInfoSource == null) {
            packageInfoSource = new AndroidPackageInfo(getAppContext());
        }
        return packageInfoSource;
    }

    @Override
    @Provider
    public synchronized Storage getSunshineEvents() {
        if (sunshineEvents == null) {
            // Backed by getSharedConfig. getSharedStore reads its client entry through this
            // storage on every call.
            sunshineEvents = new PrefsStorage(getSharedConfig());
        }
        return sunshineEvents;
    }

}
