/*
 * Receives the outcome of a purchase started with this callback: success or failure with the
 * Purchase, or a cancellation without one.
 */
package com.solsalor.sdk.billing.spi;

import com.solsalor.spi.billing.common.client.FlexionBillingCallback;
import com.solsalor.spi.billing.shared.domain.Purchase;

public interface PurchaseCallback extends FlexionBillingCallback {

	void onPurchaseSucceeded(Purchase purchase);

	void onPurchaseFailed(Purchase purchase);

	void onPurchaseCancelled();
}
