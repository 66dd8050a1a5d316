/*
 * Blocking billing API. Each query runs its task through RequestRunner.runSync on the calling
 * thread and then waits on a BlockingCallback subclass for the result; an error is rethrown as
 * BillingFailureException. The purchase flow is the exception: it runs asynchronously and reports
 * to the app's callback. The constructor builds the purchase-state translator, the translation
 * checker and the encoder from the client context and starts an analytics session. dispose
 * releases this service from the registry and ends that session.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.util.StringUtil;

import java.util.List;
import java.util.Map;

public class SyncBillingService implements FlexionBillingServiceSync {
	
	private final ClientComponent clientContext;
	private final FlexionAnalytics analytics;
	
	private final ResultCallback registry;
	private final RequestRunner requestQueue;
	
	private final BillingProvider billingSpi;

	private final PurchaseStateTranslator translator;
	private final TranslationSettingChecker translationChecker;
	private final SecureEncoder encoder;

	public SyncBillingService(ClientComponent clientContext, ResultCallback registry, RequestRunner requestQueue,
			BillingProvider billingSpi) {
		this.clientContext = clientContext;
		this.registry = registry;
		this.requestQueue = requestQueue;
		this.billingSpi = billingSpi;
		
		// The support checker and the translation checker both read the client context's shared
		// configuration.
		BillingSupportChecker billingSupportChecker = new BillingSupportChecker(clientContext.getSharedConfig());
		translator = new PurchaseStateTranslator(billingSupportChecker);
		
		analytics = clientContext.getAnalytics();
		translationChecker = new TranslationSettingChecker(clientContext.getSharedConfig());
		encoder = clientContext.getStatsReporter();
		
		// A session starts for each instance, so dispose must be called to end it.
		analytics.startSession(clientContext.getAppContext());
	}

	@Override
	public void consumePurchase(String purchaseToken) {
		ConsumeCallbackWrapper callback = new ConsumeCallbackWrapper(this);
		requestQueue.runSync(new ConsumePurchaseTask(billingSpi, purchaseToken, callback, analytics));
		// awaitResult has no timeout of its own, so it keeps waiting until the callback receives
		// either a success or an error.
		callback.awaitResult();
	}

	@Override
	public void dispose() {
		billingSpi.getVersion();
		registry.release(this);
		analytics.endSession(clientContext.getAppContext());
	}

	@Override
	public Map<String, Item> getItemDetails(final ItemType itemType, final List<String> productIds) {
		ItemDetailsCallback callback = new ItemDetailsCallback(this);
		requestQueue.runSync(new ItemDetailsTask(billingSpi, itemType, productIds, callback, analytics));
		// The unchecked cast relies on the item-details callback having stored a Map as its
		// result.
		Map<String, Item> result = (Map<String, Item>) callback.awaitResult();
		return result;
	}

	@Override
	public Map<String, Purchase> getPurchases(ItemType itemType, List<String> versionFilter) {
		PurchasesCallbackWrapper callback = new PurchasesCallbackWrapper(this);
		requestQueue.runSync(new GetPurchasesTask(billingSpi, itemType, versionFilter, callback, translator,
				translationChecker, encoder, analytics));
		// As in the other queries, an error stored by the callback is thrown from awaitResult
		// instead of being returned.
		return (Map<String, Purchase>) callback.awaitResult();
	}

	@Override
	public boolean isBillingSupported(ItemType itemType) {
		BillingSupportedCallbackWrapper callback = new BillingSupportedCallbackWrapper(this);
		requestQueue.runSync(new SupportedCheckTask(billingSpi, itemType, callback, analytics));
		// The stored Boolean is unboxed on return, so a null result would throw
		// NullPointerException.
		Boolean result = (Boolean) callback.awaitResult();
		return result;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String productId, ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback cb) {
		
		String safePayload = StringUtil.coerceToEmptyIfNull(developerPayload);
		
		// The context receives the activity before the purchase task is created and queued.
		clientContext.onActivity(activity);
		PurchaseIntentTask startPurchaseTask = new PurchaseIntentTask(billingSpi, itemType, productId, safePayload, cb,
				translator, translationChecker, encoder, analytics);
		// Returns at once; the outcome reaches cb from the task on the runner's background thread.
		requestQueue.runAsync(startPurchaseTask);
	}
}
