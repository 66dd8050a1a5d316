/*
 * Queries purchases for a list of SKUs and reports only the completed ones. execute logs a
 * PurchasesEvent and calls fetchItemDetails for the SKUs. It then runs each purchase through the
 * pending-state translation, keeps those in PURCHASED state, converts them with ItemMapAdapter and
 * passes them to onSuccess. The caller's callback is wrapped in a SignedPurchasesCallback together
 * with the setting checker and encoder, and that wrapper is what receives the result.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.PurchasesEvent;
import com.solsalor.client.security.SecureEncoder;
import com.solsalor.sdk.billing.adapter.ItemMapAdapter;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetPurchasesTask extends BillingTask {
		
	private final List skus;
	private final PurchaseStateTranslator translator;
	
	public GetPurchasesTask(BillingProvider billing,
			ItemType itemType, List skus,
			OnQueryGetPurchasesFinishedCallback callback,
			PurchaseStateTranslator translator,
			TranslationSettingChecker translationChecker,
			SecureEncoder encoder,
			FlexionAnalytics analytics) {
		
		super(billing, itemType,
				new SignedPurchasesCallback(callback,
						translationChecker,
						encoder),
				analytics);
		this.skus = skus;
		this.translator = translator;
	}
	
	private Map collectPurchased(Map purchases) {
		Map filtered = new HashMap();
		for (Purchase purchase : (Collection<Purchase>) purchases.values()) {
			
			// Only PENDING entries are translated. For example, with mode TRANSLATE_TO_PURCHASED a
			// pending purchase is kept, while with TRANSLATE_TO_CANCELED or no translation it is
			// dropped by the check below.
			if (purchase.getState() == PurchaseState.PENDING) {
				purchase = translator.translate(purchase);
			}
			
			if (purchase.getState() == PurchaseState.PURCHASED) {
				// Results are keyed by item id, so when two purchases share an item only the last
				// one seen is kept.
				filtered.put(purchase.getItemId(), purchase);
			}
		}
		return filtered;
	}
	
	private Map toItemMap(Map purchases) {
		return ItemMapAdapter.convert(purchases);
	}

	@Override
	protected void execute() throws BillingServiceProviderException {
		com.solsalor.spi.billing.shared.domain.ItemType sdkType = getSdkItemType();
		analytics.log(new PurchasesEvent(sdkType.name()));
		
		Map purchases = spiRequest.fetchItemDetails(sdkType, skus);
		
		purchases = collectPurchased(purchases);
		
		((OnQueryGetPurchasesFinishedCallback) callback).onSuccess(
				getItemType(),
				toItemMap(purchases));
	}

}
