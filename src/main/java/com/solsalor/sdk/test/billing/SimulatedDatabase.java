package com.solsalor.sdk.test.billing;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * The local simulator's items (from the test data) and purchases. The purchases are kept in the
 * app's files; at the first start they are the test data's, signed with its key.
 */
class SimulatedDatabase {

	final IData.IItemsTestData ITEMS;
	final IData.IPurchasesTestData PURCHASES;

	SimulatedDatabase(Context context, BillingTestData testData) {
		ITEMS = new SimulatedItemsData(testData.items);
		StoredPurchases purchases = new StoredPurchases(context);
		if (purchases.file.exists()) {
			purchases.restore();
		} else {
			SignatureService signatureService = new SignatureService(testData.getPrivateKey());
			for (SimulatedPurchase p : testData.purchases) {
				purchases.add(new SimulatedPurchase(p.getItemType(), p.getOrderId(), p.getItemId(), p.getPurchaseTime(),
						p.getState(), p.getDeveloperPayload(), p.getToken(), signatureService));
			}
		}
		PURCHASES = purchases;
	}

	private static class StoredPurchases extends SimulatedPurchasesData {

		final File file;

		StoredPurchases(Context context) {
			super(context);
			file = new File(context.getFilesDir(), "flexion_test_purchases.ser");
		}

		@SuppressWarnings("unchecked")
		@Override
		void restore() {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				data = (HashMap) in.readObject();
			} catch (Exception e) {
				FSdkTestLog.error("Cannot read the stored test purchases", e);
			}
		}

		@Override
		void persist() {
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
				out.writeObject(data);
			} catch (Exception e) {
				FSdkTestLog.error("Cannot store the test purchases", e);
			}
		}
	}
}
