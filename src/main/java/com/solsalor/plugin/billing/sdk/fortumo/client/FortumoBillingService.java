/*
 * Plugs the Fortumo payment activity into the SDK billing flow. Initialisation and the
 * billing-support query report success at once, without checking anything. getPurchaseFlowIntent
 * packs the item and service parameters into the extras that FortumoPurchaseActivity reads back in
 * onCreate. After that activity ends, processPurchaseResult turns its integer purchaseStatus extra
 * into a status text through PurchaseStatusMapper. configure and dispose do nothing, so the class
 * holds no state beyond its logger.
 */
package com.solsalor.plugin.billing.sdk.fortumo.client;

import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.InitCallback;
import com.solsalor.spi.billing.sdk.client.IsBillingSupportedCallback;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.util.PriceStripper;
import com.solsalor.spi.common.client.Logging;
import com.solsalor.spi.common.shared.TypedProperties;

import java.util.Map;

public class FortumoBillingService implements ActivityPurchaseFlowProvider, SdkBillingProvider {

	private static final Logger LOGGER = Logging.getLogger(FortumoBillingService.class);
	
	@Override
	public void init(Context androidContext, InitCallback callback) {
		callback.onInit(true);
	}
	
	@Override
	public void isBillingSupported(Context androidContext, IsBillingSupportedCallback callback) {
		callback.onSuccess(true);
	}
	
	@Override
	public Intent getPurchaseFlowIntent(Item item, Map params, String developerPayload, Context androidContext) {
		Intent intent = new Intent(androidContext, FortumoPurchaseActivity.class);
		
		intent.putExtra("displayString", item.getTitle());
		intent.putExtra("productName", developerPayload);
		intent.putExtra("type", 0);
		intent.putExtra("priceAmount", PriceStripper.getPriceFromString(item.getPrice()));
		intent.putExtra("priceCurrency", item.getPriceCurrencyCode());
		// serviceId and serviceSecret must be String values in params; another type makes the cast
		// throw, and a missing key gives a null extra.
		intent.putExtra("serviceId", (String) params.get("serviceId"));
		intent.putExtra("serviceSecret", (String) params.get("serviceSecret"));
		
		return intent;
	}
	
	@Override
	public TypedProperties processPurchaseResult(int resultCode,
			Intent intent) throws BillingServiceProviderException {
		LOGGER.debug("processPurchaseResult( " + resultCode + ", data ) called");
		
		// A missing purchaseStatus extra reads as 0, which the mapper treats as a cancelled
		// purchase; resultCode is only logged.
		int status = intent.getIntExtra("purchaseStatus", 0);
		String canonicalStatus = PurchaseStatusMapper.toStatusText(status);
		LOGGER.debug(canonicalStatus);

		TypedProperties properties = new TypedProperties();
		properties.put("purchaseStatus", canonicalStatus);
		
		return properties;
	}
	
	@Override
	public void configure(Map config) {
	}
	
	@Override
	public void dispose() {
	}
}
