package com.solsalor.sdk.test.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingServiceAsync;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi;
import com.solsalor.sdk.test.service.billing.ParcelableItem;
import com.solsalor.sdk.test.service.billing.TestBillingDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The test-mode simulator with the sample configuration (src/test/resources/flexion_test_billing.xml). */
@RunWith(RobolectricTestRunner.class)
public class TestBillingServiceTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the dialog shows the app label; the test host has none
		activity.getApplicationInfo().nonLocalizedLabel = "Game";
	}

	@Test
	public void itemsAndOwnedPurchasesAnswerAsConfigured() {
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		RecordingCallback got = new RecordingCallback();
		service.getItemDetails(ItemType.IN_APP, Collections.singletonList("gem_pack"), got);
		assertEquals("Gem pack", ((Map<?, Item>) got.value).get("gem_pack").getTitle());
		Purchase owned = purchases(service).get("starter_kit");
		assertEquals("token-starter", owned.getToken());
		assertTrue(verifies(owned));
	}

	@Test
	public void configuredErrorsAnswerTheirCalls() {
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		RecordingCallback got = new RecordingCallback();
		service.isBillingSupported(ItemType.SUBSCRIPTION, got);
		assertEquals(BillingError.ResponseType.BILLING_UNAVAILABLE, ((BillingError) got.value).getResponseType());
		service.consumePurchase("token-starter", got);
		assertEquals(BillingError.ResponseType.DEVELOPER_ERROR, ((BillingError) got.value).getResponseType());
	}

	@Test
	public void successPickedInTheDialogComesBackSignedAndOwned() {
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		Purchase purchase = buy(service, "Successful purchase");
		assertEquals(PurchaseState.PURCHASED, purchase.getState());
		assertTrue(verifies(purchase));
		assertEquals(purchase.getToken(), purchases(service).get("gem_pack").getToken());
	}

	@Test
	public void pendingPurchaseTurnsPurchasedWhenPickedSo() {
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		assertEquals(PurchaseState.PENDING, buy(service, "Pending purchase").getState());
		assertFalse(purchases(service).containsKey("gem_pack"));
		buy(service, "Pending purchase turns purchased");
		assertEquals(PurchaseState.PURCHASED, purchases(service).get("gem_pack").getState());
	}

	@Test
	public void cancelledPendingPurchaseLetsTheItemBeBoughtAgain() {
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		buy(service, "Pending purchase");
		buy(service, "Pending purchase is cancelled");
		assertEquals(PurchaseState.PURCHASED, buy(service, "Successful purchase").getState());
	}

	@Test
	public void remoteSimulatorKeepsAPurchaseInTheTestDataAppAcrossARestart() throws Exception {
		installTestDataApp();
		FlexionBillingServiceAsync first = TestBillingService.create(activity);
		assertTrue(first instanceof SimulatedFlexionServerRemote);
		Purchase purchase = buy(first, "Successful purchase");
		first.dispose();
		assertEquals(purchase.getToken(), purchases(TestBillingService.create(activity)).get("gem_pack").getToken());
	}

	@Test
	public void remotePendingPurchaseTurnsPurchasedWhenPickedSo() throws Exception {
		installTestDataApp();
		FlexionBillingServiceAsync service = TestBillingService.create(activity);
		buy(service, "Pending purchase");
		buy(service, "Pending purchase turns purchased");
		waitFor(() -> purchases(service).containsKey("gem_pack"));
	}

	/** The test data app stand-in, installed and bound, holding one item for this game. */
	private void installTestDataApp() throws Exception {
		ComponentName component = new ComponentName(RemoteBillingServiceConnection.PACKAGE,
				TestBillingDataService.class.getName());
		shadowOf(activity.getPackageManager()).addServiceIfNotPresent(component);
		shadowOf(activity.getPackageManager()).addIntentFilterForService(component,
				new IntentFilter(FlexionSdkTestBillingApi.ACTION));
		IBinder binder = Robolectric.setupService(TestBillingDataService.class).onBind(null);
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(component, binder);
		ParcelableItem gem = new ParcelableItem();
		gem.typeStr = "IN_APP";
		gem.itemId = "gem_pack";
		gem.title = "Gem pack";
		FlexionSdkTestBillingApi.Stub.asInterface(binder).setItems(activity.getPackageName(),
				Collections.singletonList(gem));
		FlexionSdkTestBillingApi.Stub.asInterface(binder).setPurchases(activity.getPackageName(),
				Collections.emptyList());
	}

	private Purchase buy(FlexionBillingServiceAsync service, String option) {
		RecordingCallback got = new RecordingCallback();
		Dialog shown = ShadowDialog.getLatestDialog();
		service.launchPurchaseFlow(activity, "gem_pack", ItemType.IN_APP, "payload", got);
		waitFor(() -> ShadowDialog.getLatestDialog() != shown);
		ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (option.equals(list.getAdapter().getItem(i))) {
				list.getAdapter().getView(i, null, list).performClick();
			}
		}
		waitFor(() -> got.value != null);
		return got.value instanceof Purchase ? (Purchase) got.value : null;
	}

	private static Map<String, Purchase> purchases(FlexionBillingServiceAsync service) {
		RecordingCallback got = new RecordingCallback();
		service.getPurchases(ItemType.IN_APP, null, new OnQueryGetPurchasesFinishedCallback() {
			@Override
			public void onSuccess(ItemType itemType, Map<String, Purchase> purchases) {
				got.value = purchases;
			}

			@Override
			public void onError(BillingError error) {
				got.value = error;
			}
		});
		waitFor(() -> got.value != null);
		return (Map<String, Purchase>) got.value;
	}

	/** Checks the signature with the public half of the configured key. */
	private boolean verifies(Purchase purchase) {
		try {
			KeyFactory rsa = KeyFactory.getInstance("RSA");
			RSAPrivateCrtKey key = (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(
					Base64.getMimeDecoder().decode(BillingTestData.newInstance(activity).getPrivateKey())));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
			signature.update(purchase.toJson().getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(purchase.getSignature()));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds: the remote variant answers on its own threads. */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static final class RecordingCallback implements OnQueryBillingSupportedCallback, OnQueryItemDetailsFinishedCallback,
			OnConsumeFinishedCallback, OnPurchaseFinishedCallback {
		volatile Object value;

		@Override
		public void onSuccess(ItemType itemType) {
			value = itemType;
		}

		@Override
		public void onSuccess(ItemType itemType, Map<String, Item> items) {
			value = items;
		}

		@Override
		public void onSuccess() {
			value = "consumed";
		}

		@Override
		public void onSuccess(Purchase purchase) {
			value = purchase;
		}

		@Override
		public void onPending(Purchase purchase) {
			value = purchase;
		}

		@Override
		public void onUserCanceled() {
			value = "cancelled";
		}

		@Override
		public void onError(BillingError error) {
			value = error;
		}
	}
}
