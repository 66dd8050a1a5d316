/*
 * Builds one ClientModuleConfigImpl for each module id that the client module service knows. Each
 * config joins the module's flow, a screen with a skin resolved from resources and the module's
 * own parameters, and its screen registry. The configs become the module registry's source map.
 * The registry's screens and the service's startup queue then initialise the sunshine dispatcher.
 */
package com.solsalor.client.sunshine.state;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.client.sunshine.dialog.ResourceResolver;
import com.solsalor.client.sunshine.dialog.ResourceSkin;
import com.solsalor.client.sunshine.module.ClientModuleConfigImpl;
import com.solsalor.client.sunshine.module.ClientModuleService;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.sunshine.module.ScreenRegistry;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.sunshine.module.TranscodableMapModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates and sets a mapping between module ids and module configs.
 * Initializes the flow control with the registered screens and with the module startup ids.
 */
public class ModuleLoader
                extends AbstractClientAction {
        @Override
        public List queryList(ProductDescriptor productDescriptor) {
                // A descriptor that is not a TranscodableMapModule fails here with
                // ClassCastException.
                return loadModules((TranscodableMapModule) productDescriptor);
        }

        public List loadModules(TranscodableMapModule param) {
                ClientModuleService service = context.getClientModuleService();

                Map sources = new HashMap();
                Set modules = service.getModuleIds();

                // A single resolver is shared by the skins of all modules.
                ResourceResolver resolver = new ResourceResolver(context.getSharedConfig(), context.getSharedCache());

                // The raw id set is cast to strings, so an element that is not a String fails with
                // ClassCastException while iterating.
                for (String moduleId : (Set<String>) modules) {
                        // A module without an entry in the parameter map gets an empty parameter
                        // map.
                        ClientModuleConfigImpl conf = new ClientModuleConfigImpl(
                                moduleId,
                                service.getFlow(moduleId),
                                new ParameterizedScreen(
                                        moduleId,
                                        ResourceSkin.of(moduleId, resolver),
                                        param.entries.containsKey(moduleId) ? (Map) param.entries.get(moduleId) : new HashMap()),
                                service.getScreenRegistry(moduleId)
                        );
                        // The ids come from a Set, so no entry overwrites another.
                        sources.put(moduleId, conf);
                }

                ScreenRegistry screenRegistry = context.getModuleRegistry();
                screenRegistry.setSourceMap(sources);

                // The dispatcher is initialised last, once every module config is registered; null
                // is returned because this action has no list result.
                context.getSunshineDispatcher().init(screenRegistry.getScreens(), service.getStartupQueue());
                return null;
        }
}
