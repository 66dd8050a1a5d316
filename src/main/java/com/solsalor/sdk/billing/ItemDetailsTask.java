/*
 * Fetches item details for a list of SKUs: execute logs a GetItemDetailsEvent with the SPI type
 * name, calls queryItemDetails, converts the map with ItemDetailsAdapter and passes it with the
 * original item type to onSuccess.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.GetItemDetailsEvent;
import com.solsalor.sdk.billing.adapter.ItemDetailsAdapter;
import com.solsalor.sdk.billing.spi.BillingProvider;

import java.util.List;
import java.util.Map;

class ItemDetailsTask extends BillingTask {

	private final List skus;

	public ItemDetailsTask(BillingProvider billing,
			ItemType itemType,
			List skuList,
			OnQueryItemDetailsFinishedCallback callback,
			FlexionAnalytics analytics) {
		super(billing, itemType, callback, analytics);
		this.skus = skuList;
	}
	
	private Map convertDetails(Map itemDetailsMap) {
		return ItemDetailsAdapter.convert(itemDetailsMap);
	}

	@Override
	protected void execute() {
		com.solsalor.spi.billing.shared.domain.ItemType sdkType = getSdkItemType();
		analytics.log(new GetItemDetailsEvent(sdkType.name()));
		
		// execute declares no checked exception, so any failure here leaves as an unchecked
		// exception and onSuccess is not called.
		Map itemDetailsMap = spiRequest.queryItemDetails(sdkType, skus);
		
		((OnQueryItemDetailsFinishedCallback) callback).onSuccess(
				getItemType(),
				convertDetails(itemDetailsMap));
	}

}
