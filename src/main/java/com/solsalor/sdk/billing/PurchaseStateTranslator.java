/*
 * Rewrites PENDING purchases according to two capability flags from BillingSupportChecker and
 * leaves every other state untouched.
 */
package com.solsalor.sdk.billing;

import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

public class PurchaseStateTranslator {
	
	private final BillingSupportChecker translationSettings;
	
	public PurchaseStateTranslator(BillingSupportChecker translationSettings) {
		this.translationSettings = translationSettings;
	}
	
	/**
	 * Mode table: when the first capability is unsupported the result is NO_TRANSLATION, whatever
	 * the second is; when both are supported it is TRANSLATE_TO_CANCELED; when only the first is
	 * supported it is TRANSLATE_TO_PURCHASED.
	 */
	private TranslationType getTranslationMode() {
		if (translationSettings.isFirstCapabilitySupported()) {
			if (translationSettings.isSecondCapabilitySupported()) {
				return TranslationType.TRANSLATE_TO_CANCELED;
			} else {
				return TranslationType.TRANSLATE_TO_PURCHASED;
			}
		} else {
			return TranslationType.NO_TRANSLATION;
		}
	}
	
	private Purchase withState(Purchase purchase, PurchaseState newState) {
		// Builds a new Purchase with the other fields taken from the input, so translate leaves
		// the input object as it was.
		return new Purchase(
				purchase.getItemType(),
				purchase.getOrderId(),
				purchase.getItemId(),
				purchase.getPurchaseTime(),
				newState,
				purchase.getDeveloperPayload(),
				purchase.getToken(),
				purchase.getProvider());
	}
	
	public Purchase translate(Purchase purchase) {
		if (purchase.getState() == PurchaseState.PENDING
				&& getTranslationMode() != TranslationType.NO_TRANSLATION) {
			
			// The mode is read again here, so the checker is queried up to twice per translated
			// purchase.
			if (getTranslationMode() == TranslationType.TRANSLATE_TO_PURCHASED) {
				purchase = withState(purchase, PurchaseState.PURCHASED);
			} else {
				purchase = withState(purchase, PurchaseState.CANCELED);
			}
		}
		return purchase;
	}
	
}
