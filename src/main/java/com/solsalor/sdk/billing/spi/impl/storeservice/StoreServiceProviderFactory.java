/*
 * Builds a store's billing Service from string-keyed configuration data. The store provider,
 * purchase flow delegate and optional connector are instantiated reflectively from class names in
 * the map. Other keys choose the bind strategy, client-side purchase storage, an app-installer
 * connection path and item fallbacks. create builds the purchase flow and billing provider under a
 * connection listener, then wraps them in an item cache, an item id mapping and, if set, a
 * fallback decorator. It returns the outermost layer and reads the client and billing context
 * singletons along the way.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Context;

import com.solsalor.client.binding.ActionServiceBinder;
import com.solsalor.client.binding.BindStrategy;
import com.solsalor.client.binding.ServiceConnector;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.storage2.Storage;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.impl.CacheStoreDecorator;
import com.solsalor.sdk.billing.spi.impl.ItemIdMappingDecorator;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseJsonCodec;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseParser;
import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.spi.billing.store.client.StoreServiceConnector;
import com.solsalor.spi.billing.store.client.StoreServiceProvider;
import com.solsalor.spi.billing.store.client.StoreServicePurchaseFlowDelegate;
import com.solsalor.spi.common.client.Service;
import com.solsalor.spi.core.client.SpiServiceProviderFactory;
import com.solsalor.util.di.ComponentFactory;

import java.util.Map;

public class StoreServiceProviderFactory implements SpiServiceProviderFactory {

	/**
	 * Loads the named class and calls its no-argument constructor. A null name makes Class.forName
	 * throw NullPointerException, an unknown name throws ClassNotFoundException, and a class
	 * without an accessible nullary constructor throws InstantiationException or
	 * IllegalAccessException.
	 */
	private Object createInstance(String klassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		Class<?> klass;
		klass = Class.forName(klassName);
		return klass.newInstance();
	}

	private StoreServiceProvider getBillingService(Map configurationData) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException {
		// A configured class that is not a StoreServiceProvider fails here with
		// ClassCastException.
		return (StoreServiceProvider) createInstance((String) configurationData.get("billingServiceClassName"));
	}

    private StoreServicePurchaseFlowDelegate getPurchaseFlowDelegate(Map configurationData)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return (StoreServicePurchaseFlowDelegate) createInstance((String) configurationData
                .get("purchaseFlowDelegateClassName"));
    }

	private String getServiceInterface(Map configurationData) {
		return (String) configurationData.get("serviceInterface");
	}

	private String getPackageName(Map configurationData) {
		return (String) configurationData.get("packageName");
	}

	private StoreServiceConnector getConnector(Map configurationData) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException {
		return (StoreServiceConnector) createInstance((String) configurationData.get("storeServiceConnectorClassName"));
	}

	private String getBindAction(Map configurationData) {
		return (String) configurationData.get("bindAction");
	}

	/**
	 * Only the presence of the key matters and its value is never read, so even "false" selects
	 * the custom connector.
	 */
	private boolean hasCustomConnector(Map configurationData) {
		return configurationData.containsKey("storeServiceConnectorClassName");
	}

	/**
	 * Boolean.valueOf is true only for "true" in any letter case; a missing key gives null and
	 * therefore false.
	 */
	private boolean isClientManagedPurchases(Map configurationData) {
		return Boolean.valueOf((String) configurationData.get("clientManagedPurchases")).booleanValue();
	}

	/**
	 * Presence-only check like hasCustomConnector; the value is never read.
	 */
	private boolean usesAppInstaller(Map configurationData) {
		return configurationData.containsKey("usesAppInstaller");
	}

	/**
	 * Either value is null when its key is absent; neither is checked before the holder is built.
	 */
	private ClientInfoHolder getStoreConnectionConfiguration(Map configurationData) {
		String packageName = getPackageName(configurationData);
		String serviceInterface = getServiceInterface(configurationData);

		return new ClientInfoHolder(packageName, serviceInterface);
	}

    /**
     * Wraps the bind strategy in a ServiceConnector for the configured package and interface.
     * usesAppInstaller picks SkippingConnectionListener, otherwise a plain ConnectionListener;
     * both take the same billing provider, flow binder and connector.
     */
    private ConnectionListener getStoreConnectionDecorator(Map configurationData,
            BindStrategy serviceConnector, StoreServiceBinder serviceDecorator,
            StoreServiceProviderBinder storeServiceProviderHandler, Context context) {
		ClientInfoHolder storeConnectionConfiguration = getStoreConnectionConfiguration(configurationData);
		ServiceConnector defaultServiceConnector = new ServiceConnector(context, serviceConnector,
				storeConnectionConfiguration.getPackageName(), storeConnectionConfiguration.getServiceInterface());

		if (usesAppInstaller(configurationData)) {
            return new SkippingConnectionListener(storeServiceProviderHandler, serviceDecorator,
                    defaultServiceConnector);
		}

        return new ConnectionListener(storeServiceProviderHandler, serviceDecorator,
                defaultServiceConnector);
	}

	/**
	 * Builds the store's billing service from the configuration data: a purchase flow and a
	 * billing provider behind a store connection, wrapped in an item cache, an item id mapping
	 * and, if configured, item fallbacks.
	 */
	@Override
	public Service create(String name, Map configurationData, ComponentFactory componentFactory)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {

		StoreServiceProvider m;
		BindStrategy connector;
		StorePurchaseFlowProvider decoratorL1;
		StoreServiceBillingProvider decoratorL2;
		CacheStoreDecorator decoratorL3;
		ItemIdMappingDecorator decoratorL4;
		Service decoratorL5;

		// Instantiated before any context is read, so a bad billingServiceClassName fails first.
		m = this.getBillingService(configurationData);

		ClientComponent appContext = ClientContextImpl.requireInstance();
		IBillingContext billingContext = BillingContext.getInstance();

		// One converter is shared by the flow layer and the billing layer on both branches below.
		PurchaseConverter purchaseConverter = new PurchaseConverter(appContext, billingContext, name);

        StoreServicePurchaseFlowDelegate purchaseFlowDelegate = getPurchaseFlowDelegate(configurationData);

		// Without a custom connector, the bindAction value, possibly null, goes straight to
		// ActionServiceBinder.
		if (hasCustomConnector(configurationData)) {
			connector = new ServiceConnectorAdapter(getConnector(configurationData));
		} else {
			connector = new ActionServiceBinder(getBindAction(configurationData));
		}

		// Client-managed purchases: the flow and billing layers share one PurchaseRepository over
		// the client's event storage, with a codec built from the provider name.
		if (isClientManagedPurchases(configurationData)) {
			Storage storage = appContext.getSunshineEvents();
			PurchaseJsonCodec purchaseJsonCodec = new PurchaseJsonCodec(name);
			PurchaseParser purchaseParser = new PurchaseParser(purchaseJsonCodec);
			PurchaseRepository purchaseRepository = new PurchaseRepository(storage, purchaseParser,	purchaseJsonCodec);
            decoratorL1 = new StorePurchaseFlow(name, purchaseFlowDelegate,
                    purchaseConverter, purchaseRepository);
			decoratorL2 = new RepositoryBillingProvider(name, m, purchaseConverter, purchaseRepository);
		} else {
            decoratorL1 = new StorePurchaseFlowProvider(name, purchaseFlowDelegate,
                    purchaseConverter);
			decoratorL2 = new StoreServiceBillingProvider(name, m, purchaseConverter);
		}

		StoreServiceBinder nextPurchaseFlow;
		// The same usesAppInstaller flag that wraps the flow here also selects
		// SkippingConnectionListener in getStoreConnectionDecorator.
		if (usesAppInstaller(configurationData)) {
			nextPurchaseFlow = new StoreServiceBinderDecorator(decoratorL1);
		} else {
			nextPurchaseFlow = decoratorL1;
		}

		// Each layer is built around the previous one: the connection listener, then the
		// third-party item cache, then the item id mapping.
		decoratorL3 = new CacheStoreDecorator(getStoreConnectionDecorator(configurationData, connector, nextPurchaseFlow,
				decoratorL2, appContext.getContext()), billingContext.getThirdPartyProvidedItemCache());

		decoratorL4 = new ItemIdMappingDecorator(decoratorL3, billingContext.getItemMappingCache());

        // Boolean.parseBoolean gives false for a missing key or any text other than "true". For
        // example, only placeholderPriceFallbackAdded="TRUE" yields a ServerFallbackItemDecorator
        // with flags false and true. With neither flag set, the mapping decorator is returned as
        // is.
        boolean serverSuppliedItemFallbackAdded = Boolean.parseBoolean((String) configurationData
                .get("serverSuppliedItemFallbackAdded"));
        boolean placeholderPriceFallbackAdded = Boolean.parseBoolean((String) configurationData
                .get("placeholderPriceFallbackAdded"));
        if (serverSuppliedItemFallbackAdded || placeholderPriceFallbackAdded) {
            decoratorL5 = new ServerFallbackItemDecorator(decoratorL4, serverSuppliedItemFallbackAdded,
                    placeholderPriceFallbackAdded);
        } else {
            decoratorL5 = decoratorL4;
        }

		return decoratorL5;
	}
}
