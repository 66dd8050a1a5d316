/*
 * Asynchronous billing front end: each request method wraps its arguments in a task and hands it
 * to the RequestRunner, so the call returns before any result exists and the outcome arrives later
 * through the given callback. All tasks share one BillingProvider and one analytics instance, and
 * the purchase paths also share one PurchaseStateTranslator, TranslationSettingChecker and
 * SecureEncoder built once in the constructor. Construction starts an analytics session and
 * dispose ends it, so each instance is expected to be disposed when it is no longer used.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.util.StringUtil;

import java.util.List;

public class AsyncBillingService implements FlexionBillingServiceAsync {

	private final ClientComponent serviceConfig;
	private final ResultCallback serviceRegistry;
	private final RequestRunner executor;
	private final BillingProvider provider;
	private final PurchaseStateTranslator translator;
	private final FlexionAnalytics analytics;
	private final TranslationSettingChecker translationChecker;
	private final SecureEncoder encoder;

	public AsyncBillingService(ClientComponent serviceConfig,
			ResultCallback serviceRegistry,
			RequestRunner executor, BillingProvider provider) {

		this.serviceConfig = serviceConfig;
		this.serviceRegistry = serviceRegistry;
		this.executor = executor;
		this.provider = provider;
		// The translator and the setting checker both read the same shared config, so purchase
		// queries and the purchase flow apply the same pending-state rules.
		translator = new PurchaseStateTranslator(
				new BillingSupportChecker(serviceConfig.getSharedConfig()));
		this.analytics = serviceConfig.getAnalytics();
		this.translationChecker = new TranslationSettingChecker(serviceConfig.getSharedConfig());
		this.encoder = serviceConfig.getStatsReporter();
		
		// This is a side effect of construction and is paired with endSession in dispose.
		analytics.startSession(serviceConfig.getAppContext());
	}

	@Override
	public void consumePurchase(String purchaseToken,
			OnConsumeFinishedCallback consumeFinishedCallback) {
		executor.runAsync(new ConsumePurchaseTask(provider, purchaseToken,
				consumeFinishedCallback, analytics));
	}

	@Override
	public void dispose() {
		provider.getVersion();
		serviceRegistry.release(this);
		analytics.endSession(serviceConfig.getAppContext());
	}

	@Override
	public void isBillingSupported(
			ItemType itemType,
			OnQueryBillingSupportedCallback billingSupportedFinishedCallback) {
		executor.runAsync(new SupportedCheckTask(provider, itemType,
				billingSupportedFinishedCallback, analytics));
	}

	@Override
	public void getPurchases(ItemType itemType, List skuList,
			OnQueryGetPurchasesFinishedCallback getPurchasesFinishedCallback) {
		executor.runAsync(new GetPurchasesTask(
				provider, itemType, skuList,
				getPurchasesFinishedCallback, 
				translator, translationChecker, encoder,
				analytics));
	}

	@Override
	public void getItemDetails(ItemType itemType, List skuList,
			OnQueryItemDetailsFinishedCallback callback) {
		executor.runAsync(new ItemDetailsTask(provider, itemType, skuList,
				callback, analytics));
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String skuOrItemId,
			ItemType itemType, String developerPayload,
			OnPurchaseFinishedCallback onPurchaseFinishedCallback) {

		// A null developer payload becomes an empty string here, so the purchase task never
		// receives null.
		String payload = StringUtil.coerceToEmptyIfNull(developerPayload);

		// This runs on the caller's thread before the task is queued.
		serviceConfig.onActivity(activity);
		
		executor.runAsync(new PurchaseIntentTask(
				provider,
				itemType, skuOrItemId, payload,
				onPurchaseFinishedCallback,
				translator,
				translationChecker,
				encoder,
				analytics));

	}
	
}
