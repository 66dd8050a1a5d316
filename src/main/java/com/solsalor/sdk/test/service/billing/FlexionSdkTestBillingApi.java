package com.solsalor.sdk.test.service.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * The bound-service interface of the test data app, which keeps items and purchases per app id
 * (the game's package name); written as the AIDL compiler writes it.
 */
public interface FlexionSdkTestBillingApi extends IInterface {

	/** The action the test data app's service answers to. */
	String ACTION = "com.solsalor.sdk.test.service.billing.BIND";

	List<ParcelablePurchase> getPurchases(String appId) throws RemoteException;

	void setPurchases(String appId, List<ParcelablePurchase> purchases) throws RemoteException;

	List<ParcelableItem> getItems(String appId) throws RemoteException;

	void setItems(String appId, List<ParcelableItem> items) throws RemoteException;

	abstract class Stub extends Binder implements FlexionSdkTestBillingApi {

		private static final String DESCRIPTOR = FlexionSdkTestBillingApi.class.getName();
		static final int GET_PURCHASES = FIRST_CALL_TRANSACTION;
		static final int SET_PURCHASES = FIRST_CALL_TRANSACTION + 1;
		static final int GET_ITEMS = FIRST_CALL_TRANSACTION + 2;
		static final int SET_ITEMS = FIRST_CALL_TRANSACTION + 3;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static FlexionSdkTestBillingApi asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof FlexionSdkTestBillingApi ? (FlexionSdkTestBillingApi) local : new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code < GET_PURCHASES || code > SET_ITEMS) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			String appId = data.readString();
			List<? extends Parcelable> result = null;
			if (code == GET_PURCHASES) {
				result = getPurchases(appId);
			} else if (code == SET_PURCHASES) {
				setPurchases(appId, data.createTypedArrayList(ParcelablePurchase.CREATOR));
			} else if (code == GET_ITEMS) {
				result = getItems(appId);
			} else {
				setItems(appId, data.createTypedArrayList(ParcelableItem.CREATOR));
			}
			reply.writeNoException();
			reply.writeTypedList(result);
			return true;
		}

		private static class Proxy implements FlexionSdkTestBillingApi {

			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			private <T> List<T> call(int code, String appId, List<? extends Parcelable> list, Parcelable.Creator<T> creator)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appId);
					data.writeTypedList(list);
					remote.transact(code, data, reply, 0);
					reply.readException();
					return reply.createTypedArrayList(creator);
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<ParcelablePurchase> getPurchases(String appId) throws RemoteException {
				return call(GET_PURCHASES, appId, null, ParcelablePurchase.CREATOR);
			}

			@Override
			public void setPurchases(String appId, List<ParcelablePurchase> purchases) throws RemoteException {
				call(SET_PURCHASES, appId, purchases, ParcelablePurchase.CREATOR);
			}

			@Override
			public List<ParcelableItem> getItems(String appId) throws RemoteException {
				return call(GET_ITEMS, appId, null, ParcelableItem.CREATOR);
			}

			@Override
			public void setItems(String appId, List<ParcelableItem> items) throws RemoteException {
				call(SET_ITEMS, appId, items, ParcelableItem.CREATOR);
			}
		}
	}
}
