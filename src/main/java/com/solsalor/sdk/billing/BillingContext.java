/*
 * Holds one process-wide billing context that hands out the billing module's caches and services.
 * On its first creation it also fills the client's service registry with the step bindings the
 * billing flows use. createInstance builds the instance once and registers the bindings;
 * getInstance and isAlive only read the shared instance after that. Each service getter creates
 * its object on the first call and returns that same object on later calls. The class monitor
 * guards the static instance and each instance's monitor guards its lazy fields. Each registry
 * binding pairs a step key with a data class and with either a handler from the client's provider
 * factory or a dedicated billing handler.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ExecutorFactory;
import com.solsalor.client.context.handler.FlowStepResultHandler;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.cache.IItemMappingCache;
import com.solsalor.sdk.billing.cache.ISDKAvailabilityCache;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.sdk.billing.cache.impl.AvailabilityCache;
import com.solsalor.sdk.billing.cache.impl.MapItemCache;
import com.solsalor.sdk.billing.cache.impl.MapItemMappings;
import com.solsalor.sdk.billing.cache.impl.SdkCache;
import com.solsalor.sdk.billing.flow.AddPurchaseActionExecutor;
import com.solsalor.sdk.billing.flow.AddPurchaseMessage;
import com.solsalor.sdk.billing.flow.BillingFlowData;
import com.solsalor.sdk.billing.flow.BillingPriorityListHandler;
import com.solsalor.sdk.billing.flow.CacheItemAction;
import com.solsalor.sdk.billing.flow.ClearCacheActionExecutor;
import com.solsalor.sdk.billing.flow.ConsumePurchaseAction;
import com.solsalor.sdk.billing.flow.DeliverPurchaseResultActionExecutor;
import com.solsalor.sdk.billing.flow.BillingErrorMessage;
import com.solsalor.sdk.billing.flow.ConsumePurchaseRecord;
import com.solsalor.sdk.billing.flow.IntegerValueAction;
import com.solsalor.sdk.billing.flow.LegacyFortumoPurchaseResultAction;
import com.solsalor.sdk.billing.flow.NestedMapAction;
import com.solsalor.sdk.billing.flow.PopulateItemMappingCacheActionExecutor;
import com.solsalor.sdk.billing.flow.PriorityIdsAction;
import com.solsalor.sdk.billing.flow.PurchaseDetailsAction;
import com.solsalor.sdk.billing.flow.PurchaseFlowInfo;
import com.solsalor.sdk.billing.flow.PurchaseRequestMessage;
import com.solsalor.sdk.billing.flow.PurchaseResultMessage;
import com.solsalor.sdk.billing.flow.PurchaseTicketIdsAction;
import com.solsalor.sdk.billing.flow.PurchaseTicketAssigner;
import com.solsalor.sdk.billing.flow.SingleIntAction;
import com.solsalor.sdk.billing.flow.ResultCodeMessage;
import com.solsalor.sdk.billing.flow.SdkBillingMessage;
import com.solsalor.sdk.billing.flow.SdkSetBillingMessage;
import com.solsalor.sdk.billing.flow.StringSetAction;
import com.solsalor.sdk.billing.flow.UpdateActiveSdksActionExecutor;
import com.solsalor.sdk.billing.flow.ValidatePurchaseCallbackActionExecutor;
import com.solsalor.sdk.billing.flow.callback.PurchaseDataHolder;
import com.solsalor.sdk.billing.flow.purchasestate.PurchaseStateFlow;
import com.solsalor.sdk.billing.flow.purchasestate.details.PurchaseDetailsFlow;
import com.solsalor.sdk.billing.flow.action.FlowAction;
import com.solsalor.sdk.billing.flow.legacy.request.LegacyEmptyFlowD;
import com.solsalor.sdk.billing.flow.marker.EmptyFlowC;
import com.solsalor.sdk.billing.flow.signal.request.EmptyFlowB;
import com.solsalor.sdk.billing.flow.signal.request.LegacyEmptyFlowB;
import com.solsalor.sdk.billing.flow.ticket.cancel.CancelPurchaseTicketAction;
import com.solsalor.sdk.billing.flow.operator.GatewayPurchaseHandler;
import com.solsalor.sdk.billing.flow.operator.OperatorWebServiceHandler;
import com.solsalor.sdk.billing.flow.operator.PurchaseRequestHandler;
import com.solsalor.sdk.billing.flow.operator.PurchaseSuccessHandler;
import com.solsalor.sdk.billing.flow.operator.UserIdentifiedHandler;
import com.solsalor.sdk.billing.flow.operator.purchase.ProductPurchase;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowData;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseConfirmation;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseFlowRequest;
import com.solsalor.sdk.billing.flow.operator.purchase.PurchaseResponse;
import com.solsalor.sdk.billing.flow.operator.purchase.UserIdentity;
import com.solsalor.sdk.billing.flow.operator.event.GatewayPurchaseEvent;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseRequestEvent;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultEvent;
import com.solsalor.sdk.billing.flow.operator.event.UserIdentifiedEvent;
import com.solsalor.sdk.billing.flow.operator.event.WebServiceEvent;
import com.solsalor.sdk.billing.flow.cache.ClearCacheAction;
import com.solsalor.sdk.billing.flow.purchase.response.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.flow.session.action.EmptyFlow;
import com.solsalor.sdk.billing.flow.PurchaseRequest;
import com.solsalor.sdk.billing.spi.impl.DefaultPurchaseFlowService;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.push.PushRegistrationMessage;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.common.FlowStepResult;
import com.solsalor.shared.flow.state.KeyValueBundle;
import com.solsalor.shared.flow.state.SelectionRecord;
import com.solsalor.shared.flow.state.StringList;
import com.solsalor.shared.flow.state.purchase.PurchaseBatch;
import com.solsalor.shared.flow.state.record.FlowStateRecord;

public class BillingContext implements IBillingContext {

    /**
     * Set once by createInstance and never cleared here. All static access goes through
     * synchronized static methods, so reads and the first write share the class lock.
     */
    private static BillingContext INSTANCE;

    /**
     * Fixed at construction and reused by the lazy getters to build the caches and services that
     * need the client's context or its HTTP client.
     */
    private final ClientComponent clientContext;
    /**
     * Null until getCache first runs; the getters below follow the same create-once pattern for
     * their own fields, so callers should go through a getter rather than read a field.
     */
    private ISDKCache cache;
    private IDataFilterService dataFilterService;
    private FlexionErrorMapper errorMapper;
    private IItemMappingCache itemMappingCache;
    private DefaultPurchaseFlowService defaultPurchaseFlowService;
    private com.solsalor.client.security.SecureEncoder signatureService;
    private ISDKAvailabilityCache sdkAvailabilityCache;
    private ItemCache storeItemCache;


    /**
     * Private, so createInstance is the only way to obtain a context, which keeps the
     * single-instance rule.
     */
    private BillingContext(ClientComponent clientContext) {
        super();
        this.clientContext = clientContext;
    }

    /**
     * Later calls return the existing instance and ignore their argument. The registry is
     * therefore bound only once, and the first caller's client context is the one kept.
     */
    public synchronized static IBillingContext createInstance(ClientComponent clientContext) {
        if (INSTANCE == null) {
            INSTANCE = new BillingContext(clientContext);
            // INSTANCE is assigned on the line above before the registry is filled, because the
            // last step of initialiseRegistry hands INSTANCE to the injector; reversing the two
            // lines would pass null.
            initialiseRegistry(clientContext);
        }
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException until createInstance has run at least once; callers that cannot
     * be sure of that order can check isAlive first.
     */
    public synchronized static IBillingContext getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("BILLING context does not exist!");
        }
        return INSTANCE;
    }


    // Binds every flow step key to its data type and to the handler that serves it
    private static void initialiseRegistry(ClientComponent clientContext) {
        ServiceRegistry serviceRegistry = clientContext.getServiceModule();

        // Each binding below that uses this factory calls createProvider on its own, asking the
        // factory for a provider per key rather than reusing one earlier result.
        ExecutorFactory providerFactory = clientContext.getCallbacks();

        // Keys bound to createProvider get a handler from the client's factory. Keys bound to a
        // newly created billing class, such as the ticket result, result delivery, cache clearing
        // and active-SDK keys, are served by that class instead.
        serviceRegistry.bindWithHandler(StepKeys.CONSUME_PURCHASE,
                ConsumePurchaseAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_DETAILS,
                PurchaseDetailsAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(SharedConstants.TYPE_PURCHASE_BATCH,
                PurchaseBatch.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_TICKET_RESULT,
                ResultCodeMessage.class, new PurchaseTicketAssigner());
        serviceRegistry.bindWithHandler(StepKeys.LEGACY_FORTUMO_PURCHASE,
                LegacyFortumoPurchaseResultAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.VALIDATE_PURCHASE_REQUEST,
                PurchaseRequest.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.DELIVER_PURCHASE_RESULT,
                PurchaseResultMessage.class, new DeliverPurchaseResultActionExecutor());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_REQUEST_ITEM, com.solsalor.sdk.billing.flow.purchase.response.PurchaseItem.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_REQUEST_ASSIGNER,
                com.solsalor.sdk.billing.flow.purchase.request.PurchaseTicket.class,
                new com.solsalor.sdk.billing.flow.purchase.AssignTicketAction());
        serviceRegistry.bindWithHandler(StepKeys.CLEAR_CACHE,
                BillingErrorMessage.class, new ClearCacheActionExecutor());
        serviceRegistry.bindWithHandler(StepKeys.UPDATE_ACTIVE_SDKS,
                StringSetAction.class, new UpdateActiveSdksActionExecutor());
        serviceRegistry.bindWithHandler(StepKeys.PRIORITY_IDS, PriorityIdsAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.POPULATE_ITEM_MAPPING_CACHE,
                NestedMapAction.class, new PopulateItemMappingCacheActionExecutor());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_TICKET_IDS,
                PurchaseTicketIdsAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.SDK_BILLING_ACTION, SdkBillingMessage.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_REQUEST,
                PurchaseRequestMessage.class, new CacheItemAction());
        serviceRegistry.bindWithHandler(StepKeys.ADD_PURCHASE,
                AddPurchaseMessage.class, new AddPurchaseActionExecutor());
        serviceRegistry.bindWithHandler(StepKeys.PUSH_REGISTRATION, PushRegistrationMessage.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.SDK_SET_BILLING_PROVIDER, SdkSetBillingMessage.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.FLOW_STEP_RESULT,
                FlowStepResult.class,
                new FlowStepResultHandler());
        serviceRegistry.bindWithHandler(StepKeys.BILLING_FLOW_DATA,
                BillingFlowData.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.FLOW_STATE_RECORD,
                FlowStateRecord.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_INFO,
                PurchaseFlowInfo.class,
                providerFactory.createProvider());

        // Operator bindings
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_RECORD,
                PurchaseConfirmation.class,
                providerFactory.createProvider());
        // The operator event keys (identified user, purchase request, web service, gateway
        // purchase, purchase result and validate result) each get their own new handler instance.
        // The operator data keys between them use factory providers.
        serviceRegistry.bindWithHandler(StepKeys.OPERATOR_IDENTIFIED_EVENT,
                UserIdentifiedEvent.class,
                new UserIdentifiedHandler());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_SUCCESS_DATA,
                PurchaseResponse.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_DATA,
                PurchaseFlowData.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.OPERATOR_PURCHASE_REQUEST_EVENT,
                PurchaseRequestEvent.class,
                new PurchaseRequestHandler());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_USER_DATA,
                UserIdentity.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.OPERATOR_WEB_SERVICE_EVENT,
                WebServiceEvent.class,
                new OperatorWebServiceHandler());
        serviceRegistry.bindWithHandler(StepKeys.OPERATOR_GATEWAY_PURCHASE_EVENT,
                GatewayPurchaseEvent.class,
                new GatewayPurchaseHandler());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_RESULT_DATA,
                PurchaseResultEvent.class,
                new com.solsalor.sdk.billing.flow.operator.PurchaseResultHandler());
        // Written with its full package name because the simple name PurchaseRequest already
        // refers to the flow class imported for the VALIDATE_PURCHASE_REQUEST binding, while this
        // key needs the operator purchase class.
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_REQUEST_DATA,
                com.solsalor.sdk.billing.flow.operator.purchase.PurchaseRequest.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_PURCHASE_DATA,
                ProductPurchase.class,
                providerFactory.createProvider());
        // The validate result key carries an operator request event and routes it to the purchase
        // success handler, not to a provider.
        serviceRegistry.bindWithHandler(StepKeys.VALIDATE_PURCHASE_RESULT,
                com.solsalor.sdk.billing.flow.operator.event.OperatorRequestEvent.class,
                new PurchaseSuccessHandler());

        serviceRegistry.bindWithHandler(StepKeys.FLOW_STEP_DATA_KEY,
                LegacyEmptyFlowB.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.FLOW_STEP_INFO_KEY,
                LegacyEmptyFlowD.class,
                providerFactory.createProvider());

        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_DATA_RECORD,
                ConsumePurchaseRecord.class,
                providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_DATA_HOLDER,
                PurchaseDataHolder.class,
                providerFactory.createProvider());

        serviceRegistry.bindWithHandler(StepKeys.PAYLOAD_FLOW,
                com.solsalor.sdk.billing.flow.session.payload.PayloadFlow.class,
                providerFactory.createProvider());
        // EMPTY_FLOW steps are handled by a ClearCacheAction.
        serviceRegistry.bindWithHandler(StepKeys.EMPTY_FLOW,
                EmptyFlow.class,
                new ClearCacheAction());

        // Requests sent to the server, each read back under its own id
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_FLOW_REQUEST, PurchaseFlowRequest.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.OPERATOR_IDENTIFICATION, EmptyFlowB.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.MO_IDENTIFICATION, EmptyFlowC.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.CANCEL_PURCHASE_TICKET, CancelPurchaseTicketAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.FLOW_ACTION, FlowAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.SINGLE_INT, SingleIntAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.INTEGER_VALUE, IntegerValueAction.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.DELIVER_PURCHASE_RESULT_ACTION, DeliverPurchaseResultAction.class, providerFactory.createProvider());

        serviceRegistry.bindWithHandler(StepKeys.KEY_VALUE_BUNDLE, KeyValueBundle.class, providerFactory.createProvider());
        serviceRegistry.bindWithHandler(StepKeys.SELECTION_RECORD, SelectionRecord.class, providerFactory.createProvider());
        // Of these three plain-state keys, only STRING_LIST gets a dedicated handler,
        // BillingPriorityListHandler; the key-value bundle and selection record use factory
        // providers.
        serviceRegistry.bindWithHandler(StepKeys.STRING_LIST, StringList.class, new BillingPriorityListHandler());

        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_DETAILS_FLOW, PurchaseDetailsFlow.class, providerFactory.createProvider());
        // Purchase state results go to the purchase-callback validation executor, while the
        // purchase details flow on the line above is served by a provider.
        serviceRegistry.bindWithHandler(StepKeys.PURCHASE_STATE_FLOW, PurchaseStateFlow.class, new ValidatePurchaseCallbackActionExecutor());

        // Registered only after every binding is in place. initialiseRegistry is called only from
        // createInstance, after INSTANCE has been set, so the injector receives the new context.
        serviceRegistry.register(new BillingContextInjector(INSTANCE));
    }

    /**
     * Tests whether the BILLING context has been created.
     * @return the current status of the context
     */
    public synchronized static boolean isAlive() {
        // A non-throwing counterpart of getInstance. It is true from the first createInstance call
        // onward, since nothing here resets INSTANCE.
        return INSTANCE != null;
    }

    /**
     * Synchronized on this instance, so two threads asking at the same time get one shared
     * SdkCache instead of each building its own.
     */
    @Override
    public synchronized ISDKCache getCache() {
        if (this.cache == null) {
            this.cache = new SdkCache(clientContext);
        }
        return cache;
    }

    /**
     * Builds a PurchaseDataFilter on the first call; unlike the caches, it needs nothing from the
     * client context.
     */
    @Override
    public synchronized IDataFilterService getDataFilterService() {
        if (this.dataFilterService == null) {
            this.dataFilterService = new PurchaseDataFilter();
        }
        return this.dataFilterService;
    }

    @Override
    public synchronized FlexionErrorMapper getErrorMapper() {
        if (this.errorMapper == null) {
            this.errorMapper = new FlexionErrorMapper();
        }
        return this.errorMapper;
    }

    /**
     * Calls getSdkAvailabilityCache from inside this synchronized method. Java monitors are
     * reentrant, so this does not block. The call makes the mapping cache use the same
     * availability cache that the getter hands out, creating that cache first if it does not exist
     * yet.
     */
    @Override
    public synchronized IItemMappingCache getItemMappingCache() {
        if (this.itemMappingCache == null) {
            this.itemMappingCache = new MapItemMappings(clientContext.getHttpClient(), getSdkAvailabilityCache());
        }
        return this.itemMappingCache;
    }

    /**
     * Declared with the concrete DefaultPurchaseFlowService type, which narrows the interface's
     * PurchaseFlowService return. The service receives this context as a constructor argument.
     */
    @Override
    public synchronized DefaultPurchaseFlowService getPurchaseFlowService() {
        if (this.defaultPurchaseFlowService == null) {
            this.defaultPurchaseFlowService = new DefaultPurchaseFlowService(clientContext, this);
        }
        return this.defaultPurchaseFlowService;
    }

    /**
     * The item mapping cache is built from whatever this returns, so both getters share one
     * availability cache per context.
     */
    @Override
    public synchronized ISDKAvailabilityCache getSdkAvailabilityCache() {
        if (this.sdkAvailabilityCache == null) {
            this.sdkAvailabilityCache = new AvailabilityCache(clientContext);
        }
        return this.sdkAvailabilityCache;
    }

    /**
     * Neither synchronized nor cached: each call asks the client context again, so the result
     * follows whatever getStatsReporter returns at that moment.
     */
    @Override
    public SecureEncoder getSignatureService() {
        return clientContext.getStatsReporter();
    }


    /**
     * Created on the first call and kept, like the other getters; the map-backed item cache needs
     * nothing from the client context.
     */
    @Override
    public synchronized ItemCache getThirdPartyProvidedItemCache() {
        if (this.storeItemCache == null) {
            this.storeItemCache = new MapItemCache();
        }
        return this.storeItemCache;
    }
}
