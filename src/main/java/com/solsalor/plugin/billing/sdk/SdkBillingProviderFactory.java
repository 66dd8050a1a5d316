/*
 * Builds the billing Service for one plugin from its config map. It loads the class named by
 * billingServiceClassName and creates it through the ComponentFactory. A result that already
 * implements BillingProvider is used as is. Any other result is treated as an SdkBillingProvider
 * and built into a PluginBillingProvider, which is wrapped by ClientSideFallbackSpi,
 * InitializingBillingProvider and optionally SdkPurchaseSpi. Either provider is then wrapped in a
 * CacheStoreDecorator and finally an ItemIdMappingDecorator, which is what the method returns.
 * Building the SDK path also sets the static PurchaseIntentFactory.storeService that
 * ApiPurchaseFlowActivity reads.
 */
package com.solsalor.plugin.billing.sdk;

import android.os.Looper;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.TaskScheduler;
import com.solsalor.client.billing.BlockingInvoker;
import com.solsalor.client.billing.MessageQueueReader;
import com.solsalor.client.billing.ServiceRequest;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.DelimitedListUtil;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.impl.CacheStoreDecorator;
import com.solsalor.sdk.billing.spi.impl.CachedItemsReceiver;
import com.solsalor.sdk.billing.spi.impl.ItemIdMappingDecorator;
import com.solsalor.sdk.billing.spi.impl.PurchaseConfirmHandler;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowLauncher;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseJsonCodec;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseParser;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.ClientManagedActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.common.client.Service;
import com.solsalor.spi.core.client.SpiServiceProviderFactory;
import com.solsalor.util.di.ComponentCreationException;
import com.solsalor.util.di.ComponentFactory;

import java.util.List;
import java.util.Map;

/**
 * Creates the billing service for SDK billing plugins, wrapped in item caching and item id mapping decorators.
 */
public class SdkBillingProviderFactory implements SpiServiceProviderFactory {


    @Override
    public Service create(String pluginKey,
                          Map pluginConfig,
                          ComponentFactory componentFactory) throws ComponentCreationException,
            ClassNotFoundException {
        String billingProviderClassName = (String) pluginConfig
                .get("billingServiceClassName");
        // Parsed on both paths, so a missing or non-numeric minAndroidApiLevel throws
        // NumberFormatException even for a provider that implements BillingProvider directly.
        int minAndroidApiLevel = Integer.valueOf((String) pluginConfig
                .get("minAndroidApiLevel"));
        // Boolean.valueOf is true only for "true", ignoring case, so a missing key means no
        // SdkPurchaseSpi wrapper.
        boolean shouldSdkLogicBeNeeded = Boolean.valueOf((String) pluginConfig
                .get("unsuccessfulPurchaseRecheck"));
        // An unknown class name propagates ClassNotFoundException to the caller.
        Class<?> providerClass = Class.forName(billingProviderClassName);
        Object clientProxy = componentFactory.create(providerClass);
        BillingProvider spiLevelBillingProvider = null;

        ClientComponent clientServices = ClientContextImpl.requireInstance();
        IBillingContext billingContext = BillingContext.getInstance();
        if (clientProxy instanceof BillingProvider) {
            spiLevelBillingProvider = (BillingProvider) clientProxy;
        } else {
            Storage storage = clientServices.getSunshineEvents();
            PurchaseJsonCodec codec = new PurchaseJsonCodec(pluginKey);
            PurchaseParser purchaseParser = new PurchaseParser(codec);
            PurchaseRepository storeService = new PurchaseRepository(storage, purchaseParser, codec);
            // Static assignment, so each SDK-path creation replaces the repository that
            // ApiPurchaseFlowActivity uses.
            PurchaseIntentFactory.storeService = storeService;
            // Reads messages on the main thread's looper for the blocking invoker built below.
            MessageQueueReader messageQueueReader = new MessageQueueReader(Looper.getMainLooper());
            ServiceRequest serviceRequest = new ServiceRequest(clientServices.getSharedConfig());
            TaskScheduler taskScheduler = clientServices.getPreferences();

            // An object that is neither a BillingProvider nor an SdkBillingProvider fails this
            // cast with ClassCastException.
            SdkBillingProvider sdkProvider = (SdkBillingProvider) clientProxy;

            PurchaseConverter purchaseConverter = new PurchaseConverter(clientServices, billingContext, pluginKey);

            PurchaseFlowService purchaseFlowService = billingContext.getPurchaseFlowService();
            List launchPurchaseFlowPermissions = getLaunchPurchaseFlowPermissions(pluginConfig);
            // A single invoker is shared by the permission check, PluginBillingProvider and
            // InitializingBillingProvider.
            BlockingInvoker blockingInvoker = new BlockingInvoker(messageQueueReader, serviceRequest, taskScheduler);
            PurchaseFlowLauncher purchaseFlowLauncher = getPurchaseFlowProvider(sdkProvider, purchaseConverter, purchaseFlowService, storeService, pluginKey, launchPurchaseFlowPermissions, clientServices, blockingInvoker);

            CachedItemsReceiver itemsProvider =
                    new CachedItemsReceiver(clientServices, billingContext, pluginKey);
            PurchaseConfirmHandler purchaseConfirmHandler = new PurchaseConfirmHandler(
                    clientServices, billingContext, pluginKey);
            PluginBillingProvider plugin =
                    new PluginBillingProvider(
                            clientServices.getStore(),
                            billingContext.getCache(),
                            clientServices,
                            purchaseConverter,
                            pluginKey,
                            sdkProvider,
                            minAndroidApiLevel,
                            itemsProvider,
                            purchaseConfirmHandler,
                            purchaseFlowLauncher,
                            blockingInvoker
                    );

            // Each layer receives the one built before it: PluginBillingProvider, then
            // ClientSideFallbackSpi, then InitializingBillingProvider.
            ClientSideFallbackSpi sunshineClientSideProvider = new ClientSideFallbackSpi(plugin, storeService);

            InitializingBillingProvider initializingProvider = new InitializingBillingProvider(sunshineClientSideProvider, sdkProvider, clientServices, blockingInvoker);
            // When the recheck flag is true, SdkPurchaseSpi becomes the outer layer and is given
            // the billing cache.
            if (shouldSdkLogicBeNeeded) {
                spiLevelBillingProvider = new SdkPurchaseSpi(initializingProvider, billingContext.getCache());
            } else {
                spiLevelBillingProvider = initializingProvider;
            }
        }
        // Both paths end here, so any provider is wrapped the same way: cache decorator inside,
        // item id mapping decorator outside.
        CacheStoreDecorator cacheDecorator = new CacheStoreDecorator(spiLevelBillingProvider, BillingContext.getInstance().getThirdPartyProvidedItemCache());

        IItemMappingCache itemMappingCache = BillingContext.getInstance().getItemMappingCache();
        return new ItemIdMappingDecorator(cacheDecorator, itemMappingCache);
    }

    /**
     * Reads purchaseFlowPermissions and splits it into a list with DelimitedListUtil.
     */
    private List getLaunchPurchaseFlowPermissions(Map pluginConfig) {
        String permissions = (String) pluginConfig
                .get("purchaseFlowPermissions");
        return DelimitedListUtil.split(permissions);
    }

    /**
     * Picks a launcher from the provider's interfaces: client-managed activity flow gives
     * PluginPurchaseFlow, activity flow gives PurchaseFlowSpi, and anything else gives
     * PurchaseIntentFactory. The client-managed test comes first, so a provider implementing both
     * interfaces gets PluginPurchaseFlow.
     */
    private PurchaseFlowLauncher getPurchaseFlowProvider(SdkBillingProvider plugin,
                                                         PurchaseConverter purchaseConverter,
                                                         PurchaseFlowService purchaseFlowService,
                                                         PurchaseRepository storeService,
                                                         String pluginKey,
                                                         List permissions,
                                                         ClientComponent clientServices, BlockingInvoker blockingInvoker) {
        PurchaseFlowLauncher purchaseFlowLauncher = null;
        if (plugin instanceof ClientManagedActivityPurchaseFlowProvider) {
            purchaseFlowLauncher = new PluginPurchaseFlow((ClientManagedActivityPurchaseFlowProvider) plugin, purchaseFlowService, purchaseConverter, storeService, pluginKey);
        } else if (plugin instanceof ActivityPurchaseFlowProvider) {
            purchaseFlowLauncher = new PurchaseFlowSpi((ActivityPurchaseFlowProvider) plugin, purchaseFlowService, pluginKey);
        } else {
            IBillingContext billingContext = BillingContext.getInstance();
            purchaseFlowLauncher = new PurchaseIntentFactory(pluginKey, plugin, billingContext.getPurchaseFlowService(), billingContext.getErrorMapper(), clientServices.getAppContext());
        }

        // Every launcher is wrapped in the permission check; with an empty permission list the
        // check passes without a request.
        return new PermissionCheckingPurchaseFlowProvider(purchaseFlowLauncher, clientServices, blockingInvoker, permissions);
    }
}
