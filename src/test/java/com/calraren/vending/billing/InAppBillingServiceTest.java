package com.calraren.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.solsalor.sdk.billing.UnsupportedSyncBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's client reaches the replacement service through the generated Proxy: each call is
 * marshalled into a Parcel and answered by the Stub's onTransact, as across processes.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingServiceTest {

    private IInAppBillingService client;

    @Before
    public void bind() {
        InAppBillingService service = Robolectric.setupService(InAppBillingService.class);
        // A billing backend that reports billing as unavailable, so no server is needed.
        service.billingService = new UnsupportedSyncBillingService();
        final IBinder binder = service.onBind(new Intent(InAppBillingService.BIND_ACTION));
        // Hides the local interface, as a binder from another process does.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
        client = IInAppBillingService.Stub.asInterface(remote);
        assertTrue(!(client instanceof BillingServiceStub));
    }

    @Test
    public void supportedVersionIsAnsweredOkAndAnUnsupportedOneWithBillingUnavailable() throws RemoteException {
        assertEquals(0, client.isBillingSupported(3, "com.example.game", "inapp"));
        assertEquals(3, client.isBillingSupported(2, "com.example.game", "inapp"));
    }

    @Test
    public void backendErrorComesBackAsMappedResponseCodeWithEmptyLists() throws RemoteException {
        Bundle purchases = client.getPurchases(3, "com.example.game", "inapp", null);

        assertEquals(3, purchases.getInt("RESPONSE_CODE"));
        assertTrue(purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
        assertEquals(3, client.consumePurchase(3, "com.example.game", "token"));
    }
}
