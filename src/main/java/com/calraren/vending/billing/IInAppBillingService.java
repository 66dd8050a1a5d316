package com.calraren.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The in-app billing binder interface, written in the form the aidl tool generates. The descriptor
 * and the transaction codes (declaration order) are those of the billing AIDL a game is built
 * with, so the game's own proxy reaches this service.
 */
public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    int stub(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String developerPayload) throws RemoteException;

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) throws RemoteException;

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) throws RemoteException;

    int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams)
            throws RemoteException;

    Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) throws RemoteException;

    int consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException;

    int isPromoEligible(int apiVersion, String packageName, String type) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_stub = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getBuyIntentToReplaceSkus = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getBuyIntentExtraParams = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPurchaseHistory = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isBillingSupportedExtraParams = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPurchasesExtraParams = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_consumePurchaseExtraParams = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_isPromoEligible = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_isBillingSupported || code > TRANSACTION_isPromoEligible) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int apiVersion = data.readInt();
            String packageName = data.readString();
            switch (code) {
                case TRANSACTION_isBillingSupported:
                    return replyInt(reply, isBillingSupported(apiVersion, packageName, data.readString()));
                case TRANSACTION_getSkuDetails:
                    return replyBundle(reply, getSkuDetails(apiVersion, packageName, data.readString(), readBundle(data)));
                case TRANSACTION_getBuyIntent:
                    return replyBundle(reply, getBuyIntent(apiVersion, packageName, data.readString(),
                            data.readString(), data.readString()));
                case TRANSACTION_getPurchases:
                    return replyBundle(reply, getPurchases(apiVersion, packageName, data.readString(), data.readString()));
                case TRANSACTION_consumePurchase:
                    return replyInt(reply, consumePurchase(apiVersion, packageName, data.readString()));
                case TRANSACTION_stub:
                    return replyInt(reply, stub(apiVersion, packageName, data.readString()));
                case TRANSACTION_getBuyIntentToReplaceSkus:
                    return replyBundle(reply, getBuyIntentToReplaceSkus(apiVersion, packageName,
                            data.createStringArrayList(), data.readString(), data.readString(), data.readString()));
                case TRANSACTION_getBuyIntentExtraParams:
                    return replyBundle(reply, getBuyIntentExtraParams(apiVersion, packageName, data.readString(),
                            data.readString(), data.readString(), readBundle(data)));
                case TRANSACTION_getPurchaseHistory:
                    return replyBundle(reply, getPurchaseHistory(apiVersion, packageName, data.readString(),
                            data.readString(), readBundle(data)));
                case TRANSACTION_isBillingSupportedExtraParams:
                    return replyInt(reply, isBillingSupportedExtraParams(apiVersion, packageName, data.readString(),
                            readBundle(data)));
                case TRANSACTION_getPurchasesExtraParams:
                    return replyBundle(reply, getPurchasesExtraParams(apiVersion, packageName, data.readString(),
                            data.readString(), readBundle(data)));
                case TRANSACTION_consumePurchaseExtraParams:
                    return replyInt(reply, consumePurchaseExtraParams(apiVersion, packageName, data.readString(),
                            readBundle(data)));
                default:
                    return replyInt(reply, isPromoEligible(apiVersion, packageName, data.readString()));
            }
        }

        private static Bundle readBundle(Parcel data) {
            return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        }

        private static boolean replyInt(Parcel reply, int result) {
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static boolean replyBundle(Parcel reply, Bundle result) {
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        private static class Proxy implements IInAppBillingService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private static Parcel start(int apiVersion, String packageName, String... strings) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                for (String s : strings) {
                    data.writeString(s);
                }
                return data;
            }

            private static Parcel withBundle(Parcel data, Bundle bundle) {
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return data;
            }

            private int intResult(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private Bundle bundleResult(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                return intResult(TRANSACTION_isBillingSupported, start(apiVersion, packageName, type));
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
                    throws RemoteException {
                return bundleResult(TRANSACTION_getSkuDetails, withBundle(start(apiVersion, packageName, type), skusBundle));
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) throws RemoteException {
                return bundleResult(TRANSACTION_getBuyIntent, start(apiVersion, packageName, sku, type, developerPayload));
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
                    throws RemoteException {
                return bundleResult(TRANSACTION_getPurchases, start(apiVersion, packageName, type, continuationToken));
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                return intResult(TRANSACTION_consumePurchase, start(apiVersion, packageName, purchaseToken));
            }

            @Override
            public int stub(int apiVersion, String packageName, String type) throws RemoteException {
                return intResult(TRANSACTION_stub, start(apiVersion, packageName, type));
            }

            @Override
            public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
                    String newSku, String type, String developerPayload) throws RemoteException {
                Parcel data = start(apiVersion, packageName);
                data.writeStringList(oldSkus);
                data.writeString(newSku);
                data.writeString(type);
                data.writeString(developerPayload);
                return bundleResult(TRANSACTION_getBuyIntentToReplaceSkus, data);
            }

            @Override
            public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                    String developerPayload, Bundle extraParams) throws RemoteException {
                return bundleResult(TRANSACTION_getBuyIntentExtraParams,
                        withBundle(start(apiVersion, packageName, sku, type, developerPayload), extraParams));
            }

            @Override
            public Bundle getPurchaseHistory(int apiVersion, String packageName, String type,
                    String continuationToken, Bundle extraParams) throws RemoteException {
                return bundleResult(TRANSACTION_getPurchaseHistory,
                        withBundle(start(apiVersion, packageName, type, continuationToken), extraParams));
            }

            @Override
            public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type,
                    Bundle extraParams) throws RemoteException {
                return intResult(TRANSACTION_isBillingSupportedExtraParams,
                        withBundle(start(apiVersion, packageName, type), extraParams));
            }

            @Override
            public Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type,
                    String continuationToken, Bundle extraParams) throws RemoteException {
                return bundleResult(TRANSACTION_getPurchasesExtraParams,
                        withBundle(start(apiVersion, packageName, type, continuationToken), extraParams));
            }

            @Override
            public int consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken,
                    Bundle extraParams) throws RemoteException {
                return intResult(TRANSACTION_consumePurchaseExtraParams,
                        withBundle(start(apiVersion, packageName, purchaseToken), extraParams));
            }

            @Override
            public int isPromoEligible(int apiVersion, String packageName, String type) throws RemoteException {
                return intResult(TRANSACTION_isPromoEligible, start(apiVersion, packageName, type));
            }
        }
    }
}
