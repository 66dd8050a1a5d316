/*
 * Stand-in for the test data app, a separate program that the SDK's remote test-billing simulator
 * binds to (package com.solsalor.sdk.testdata, action FlexionSdkTestBillingApi.ACTION). It keeps
 * the items and purchases of each game (by package name) in memory for as long as its process lives.
 */
package com.solsalor.sdk.test.service.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestBillingDataService extends Service {

	private static final Map<String, List<ParcelablePurchase>> PURCHASES = new HashMap<String, List<ParcelablePurchase>>();
	private static final Map<String, List<ParcelableItem>> ITEMS = new HashMap<String, List<ParcelableItem>>();

	private final FlexionSdkTestBillingApi.Stub binder = new FlexionSdkTestBillingApi.Stub() {
		@Override
		public List<ParcelablePurchase> getPurchases(String appId) {
			synchronized (PURCHASES) {
				return new ArrayList<ParcelablePurchase>(PURCHASES.getOrDefault(appId, new ArrayList<ParcelablePurchase>()));
			}
		}

		@Override
		public void setPurchases(String appId, List<ParcelablePurchase> purchases) {
			synchronized (PURCHASES) {
				PURCHASES.put(appId, new ArrayList<ParcelablePurchase>(purchases));
			}
		}

		@Override
		public List<ParcelableItem> getItems(String appId) {
			synchronized (ITEMS) {
				return new ArrayList<ParcelableItem>(ITEMS.getOrDefault(appId, new ArrayList<ParcelableItem>()));
			}
		}

		@Override
		public void setItems(String appId, List<ParcelableItem> items) {
			synchronized (ITEMS) {
				ITEMS.put(appId, new ArrayList<ParcelableItem>(items));
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
