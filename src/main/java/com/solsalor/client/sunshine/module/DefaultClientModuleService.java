/*
 * Builds a fixed catalog of client modules in its constructor and answers lookups against it. Six
 * module ids go into a FIFO startup queue and three more into a separate extra set. Each of the
 * nine gets a default flow, and all but the replacement wrapper also get a per-module map from
 * screen id to screen object. Three modules also get an init-params provider. getFlow and
 * getScreen reject unknown ids with IllegalArgumentException, while getInitParamsProvider and
 * getScreenRegistry return null for them.
 */
package com.solsalor.client.sunshine.module;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.state.StateDefinition;
import com.solsalor.client.sunshine.di.LocatorBinder;
import com.solsalor.plugin.clientshared.flow.ClientSharedFlow;
import com.solsalor.plugin.clientshared.screen.CharonLoadingScreen;
import com.solsalor.plugin.googleplay.replacement.client.ReplacementWrapperFlow;
import com.solsalor.sdk.billing.operator.common.purchaseflow.PurchaseFlow;
import com.solsalor.sdk.billing.operator.common.ui.screens.ChildChallengeFailureScreen;
import com.solsalor.sdk.billing.operator.common.ui.screens.ChildChallengeScreen;
import com.solsalor.sdk.billing.operator.common.ui.screens.ChildChallengeView;
import com.solsalor.sdk.billing.operator.common.ui.screens.ProgressDialogScreen;
import com.solsalor.sdk.billing.operator.common.ui.screens.PurchaseConfirmationViewFactory;
import com.solsalor.sdk.billing.operator.common.ui.screens.PurchaseDetailsScreen;
import com.solsalor.sdk.billing.operator.common.ui.screens.TermsViewFactory;
import com.solsalor.sdk.billing.promotion.inappitem.view.CustomizedPurchaseSuccessView;
import com.solsalor.sdk.billing.promotion.inappitem.view.ProgressDialogView;
import com.solsalor.sdk.billing.promotion.inappitem.view.PurchaseSuccessView;
import com.solsalor.sdk.clientmaintenance.flow.MaintenanceFlow;
import com.solsalor.sdk.clientmaintenance.view.MaintenanceViewFactory;
import com.solsalor.sdk.clientupdate.ClientUpdateInitParamsProvider;
import com.solsalor.sdk.clientupdate.ui.DownloadStartedScreen;
import com.solsalor.sdk.clientupdate.ui.MandatoryUpdateScreen;
import com.solsalor.sdk.clientupdate.ui.OptionalUpdateScreen;
import com.solsalor.sdk.languageselect.LanguageSelectInitParamsProvider;
import com.solsalor.sdk.languageselect.flow.LanguageSelectFlow;
import com.solsalor.sdk.languageselect.ui.CharonLanguageSelectScreen;
import com.solsalor.sdk.languageselect.ui.SelectorScreen;
import com.solsalor.sdk.obbdownloader.flow.DownloaderFlow;
import com.solsalor.sdk.obbdownloader.ui.DownloadProgressView;
import com.solsalor.sdk.promotion.inappitem.InAppItemPromotionInitParamsProvider;
import com.solsalor.sdk.promotion.inappitem.flow.InAppItemPromotionFlow;
import com.solsalor.sdk.promotion.inappitem.ui.CustomizedFreeGiftDialogScreen;
import com.solsalor.sdk.promotion.inappitem.ui.FreeGiftDialogScreen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Service for the included client modules.
 *
 */
public class DefaultClientModuleService implements ClientModuleService {

    /** Id of the shared module. */
    protected static final String SHARED_MODULE_ID = "client-shared";

    /**
     * These ids key every map below, and lookups match them exactly, so one module must use the
     * same string in the startup queue, the flow map and the screen map.
     */
    private static final String CLIENT_MAINTENANCE_MODULE_ID = "client-maintenance";
    private static final String CLIENT_UPDATE_MODULE_ID = "client-update";
    private static final String OBB_DOWNLOADER_MODULE_ID = "obb-downloader";
    private static final String REPLACEMENT_WRAPPER_MODULE_ID = "replacement-wrapper";
    private static final String PURCHASE_FLOW_MODULE_ID = "operator-billing-purchaseflow";
    private static final String FREE_GIFT_MODULE_ID = "inappitem-promotion";
    private static final String LANGUAGE_SELECT_MODULE_ID  = "language-select";
    private static final String FREE_GIFT_FLOW_MODULE_ID  = "inappitem-promotion-purchaseflow";


    /** List of module IDs in startup order. */
    private final Queue startupQueue = new LinkedList();

    /** List of extra modules (module IDs not in startup queue). */
    private final Set extraModuleIds = new HashSet();

    /** Registered module initialization providers. */
    private final Map initParamsProviders = new HashMap();

    /** Default flows by module id. */
    private final Map flows = new HashMap();

    /** Default screens by module id (map of maps). */
    private final Map screens = new HashMap();

    /** Screen registries by module id. */
    private final Map screenRegistries = new HashMap();

    /**
     * Creates a DefaultClientModuleService, also configures the default flows and screens.
     */
    public DefaultClientModuleService() {
        // Modules in the order they are started
        startupQueue.add(CLIENT_MAINTENANCE_MODULE_ID);
        // Order matters here: the queue is a FIFO LinkedList, so a caller draining it gets
        // client-maintenance first and replacement-wrapper last.
        startupQueue.add(LANGUAGE_SELECT_MODULE_ID);
        startupQueue.add(CLIENT_UPDATE_MODULE_ID);
        startupQueue.add(OBB_DOWNLOADER_MODULE_ID);
        startupQueue.add(FREE_GIFT_MODULE_ID);
        startupQueue.add(REPLACEMENT_WRAPPER_MODULE_ID);

        // This module gets its own no-connection page, which acknowledges with
        // NO_CONNECTION_ACKNOWLEDGE.
        flows.put(OBB_DOWNLOADER_MODULE_ID, new DownloaderFlow());
        // The inner map must be put before the screens.get calls on the next lines. Otherwise get
        // returns null and the put through the cast throws NullPointerException. Screen ids are
        // scoped per module, so the same id, such as progressDialog, maps to different objects in
        // different modules.
        screens.put(OBB_DOWNLOADER_MODULE_ID, new HashMap());
        ((Map)screens.get(OBB_DOWNLOADER_MODULE_ID)).put("downloader", new DownloadProgressView());
        ((Map)screens.get(OBB_DOWNLOADER_MODULE_ID)).put("noConnection", new com.solsalor.sdk.obbdownloader.ui.NoConnectionView());


        flows.put(CLIENT_MAINTENANCE_MODULE_ID, new MaintenanceFlow());
        screens.put(CLIENT_MAINTENANCE_MODULE_ID, new HashMap());
        ((Map)screens.get(CLIENT_MAINTENANCE_MODULE_ID)).put("maintenanceScreen", new MaintenanceViewFactory());


        // The shared module is not in the startup queue. It is recorded only in extraModuleIds, so
        // getModuleIds still reports it and getFlow and getScreen still resolve it.
        extraModuleIds.add(SHARED_MODULE_ID);
        flows.put(SHARED_MODULE_ID, new ClientSharedFlow());
        screens.put(SHARED_MODULE_ID, new HashMap());
        ((Map)screens.get(SHARED_MODULE_ID)).put("progressDialog", new com.solsalor.plugin.clientshared.screen.ProgressDialogScreen());
        ((Map)screens.get(SHARED_MODULE_ID)).put("charonLoadingScreen", new CharonLoadingScreen());


        // Like the shared module, the purchase flow is reachable by id but is not part of the
        // startup order.
        extraModuleIds.add(PURCHASE_FLOW_MODULE_ID);

        flows.put(PURCHASE_FLOW_MODULE_ID, new PurchaseFlow());
        screens.put(PURCHASE_FLOW_MODULE_ID, new HashMap());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("progressDialog", new ProgressDialogScreen());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("childChallenge", new ChildChallengeScreen());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("terms", new TermsViewFactory());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("purchseDetails", new PurchaseDetailsScreen());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("childChallengeFailure", new ChildChallengeFailureScreen());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("childChallengeSuccess", new ChildChallengeView());
        ((Map)screens.get(PURCHASE_FLOW_MODULE_ID)).put("purchaseConfirmation", new PurchaseConfirmationViewFactory());

        // Only this module, language-select and client-update register an init-params provider, so
        // getInitParamsProvider returns null for the other six ids.
        initParamsProviders.put(FREE_GIFT_MODULE_ID, new InAppItemPromotionInitParamsProvider());
        flows.put(FREE_GIFT_MODULE_ID, new InAppItemPromotionFlow());
        screens.put(FREE_GIFT_MODULE_ID, new HashMap());
        ((Map)screens.get(FREE_GIFT_MODULE_ID)).put("customizedFreeGift", new CustomizedFreeGiftDialogScreen());
        ((Map)screens.get(FREE_GIFT_MODULE_ID)).put("freeGift", new FreeGiftDialogScreen());

        initParamsProviders.put(LANGUAGE_SELECT_MODULE_ID, new LanguageSelectInitParamsProvider());
        flows.put(LANGUAGE_SELECT_MODULE_ID, new LanguageSelectFlow());
        screens.put(LANGUAGE_SELECT_MODULE_ID, new HashMap());
        ((Map)screens.get(LANGUAGE_SELECT_MODULE_ID)).put("noConnection", new com.solsalor.sdk.languageselect.ui.NoConnectionScreen());
        ((Map)screens.get(LANGUAGE_SELECT_MODULE_ID)).put("progressDialog", new com.solsalor.sdk.languageselect.ui.ProgressDialogScreen());
        ((Map)screens.get(LANGUAGE_SELECT_MODULE_ID)).put("selector", new SelectorScreen());
        ((Map)screens.get(LANGUAGE_SELECT_MODULE_ID)).put("charonSelector", new CharonLanguageSelectScreen());

        // The replacement wrapper has a flow but no screen map, so getScreen with this module id
        // throws IllegalArgumentException at the first check.
        flows.put(REPLACEMENT_WRAPPER_MODULE_ID, new ReplacementWrapperFlow());

        initParamsProviders.put(CLIENT_UPDATE_MODULE_ID, new ClientUpdateInitParamsProvider());
        flows.put(CLIENT_UPDATE_MODULE_ID, new com.solsalor.sdk.clientupdate.flow.UpdateFlow());
        screens.put(CLIENT_UPDATE_MODULE_ID, new HashMap());
        ((Map)screens.get(CLIENT_UPDATE_MODULE_ID)).put("downloadStarted", new DownloadStartedScreen());
        ((Map)screens.get(CLIENT_UPDATE_MODULE_ID)).put("optionalUpdate", new OptionalUpdateScreen());
        ((Map)screens.get(CLIENT_UPDATE_MODULE_ID)).put("mandatoryUpdate", new MandatoryUpdateScreen());


        // This is the third extra module; with the six queued ids it gives nine module ids, and
        // each of them has an entry in flows.
        extraModuleIds.add(FREE_GIFT_FLOW_MODULE_ID);
        flows.put(FREE_GIFT_FLOW_MODULE_ID, new com.solsalor.sdk.billing.promotion.inappitem.flow.PurchaseFlowState());
        screens.put(FREE_GIFT_FLOW_MODULE_ID, new HashMap());
        ((Map)screens.get(FREE_GIFT_FLOW_MODULE_ID)).put("purchaseSuccess", new PurchaseSuccessView());
        ((Map)screens.get(FREE_GIFT_FLOW_MODULE_ID)).put("customizedPurchaseSuccess", new CustomizedPurchaseSuccessView());
        ((Map)screens.get(FREE_GIFT_FLOW_MODULE_ID)).put("progressDialog", new ProgressDialogView());

    }



    /** {@inheritDoc} */
    @Override
    public StateDefinition getFlow(String moduleId) {
        // containsKey is checked instead of relying on get, so an unknown or null id throws rather
        // than returning null. Every id reported by getModuleIds passes this check.
        if (!flows.containsKey(moduleId)) {
            throw new IllegalArgumentException("Flow is not defined for module with id '" + moduleId + "'!");
        }
        return (StateDefinition) flows.get(moduleId);
    }

    /** {@inheritDoc} */
    @Override
    public WebPage getScreen(TextPair textPair) {
        // The lookup has two levels: the primary text selects the module's screen map and the
        // secondary text selects the screen within it. For example, client-update with
        // optionalUpdate returns the OptionalUpdateScreen, while client-update with selector fails
        // the second check because selector exists only under language-select.
        String moduleId = textPair.getPrimaryText();
        if (!screens.containsKey(moduleId)) {
            throw new IllegalArgumentException("Screens are not defined for module with id '" + moduleId + "'!");
        }
        String screenId = textPair.getSecondaryText();
        if (!((Map)screens.get(moduleId)).containsKey(screenId)) {
            throw new IllegalArgumentException("Screen with id '" + screenId + "' does not exist!");
        }
        return (WebPage) ((Map)screens.get(moduleId)).get(screenId);
    }

    /** {@inheritDoc} */
    @Override
    public Set getModuleIds() {
        // A fresh HashSet is built on each call, so callers can change the result without
        // affecting the service, and the ids come back in no particular order. Because the set is
        // copied from the live queue, an id a caller has already removed from the queue drops out
        // unless it is also an extra module.
        Set result = new HashSet(startupQueue);
        result.addAll(extraModuleIds);
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public ModuleFlow getInitParamsProvider(String moduleId) {
        // A plain map get, so any id without a registered provider, including an unknown id,
        // yields null.
        return (ModuleFlow) initParamsProviders.get(moduleId);
    }

    /** {@inheritDoc} */
    @Override
    public Queue getStartupQueue() {
        // Returns the queue field itself rather than a copy, so polling it to start modules
        // empties the service's own queue, and a later caller finds it already drained.
        return startupQueue;
    }

    /** {@inheritDoc} */
    @Override
    public LocatorBinder getScreenRegistry(String moduleId) {
        // A plain map get, so an id with no entry in screenRegistries yields null rather than an
        // exception.
        return (LocatorBinder) screenRegistries.get(moduleId);
    }
}
