/*
 * Moves product and purchase data between this app and a separate test app through a remote
 * service, scoped by this app's package name. Each operation logs, then starts a new thread that
 * asks the RemoteBillingServiceConnection instance to connect, passing an IRemoteConnection. Its
 * onConnected makes one API call, and its onTimeout reports a TimeoutException. Callers get
 * results only through the supplied callback, never as return values. Fetched purchases are
 * wrapped together with the SignatureService, and exceptions from remote calls go to the
 * callback's onError, or to the stack trace when there is no callback.
 */
package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi;

import java.util.concurrent.TimeoutException;

/**
 *         This class handles all the connectivity issues with the remote (test) app for retrieving and storing the purchases and product data
 */
class RemoteDataGateway {

    private final Context context;
    /**
     * Passed into every SimulatedPurchasesDataRemote built from fetched purchases; the items data
     * is wrapped without it.
     */
    private final SignatureService signatureService;

    RemoteDataGateway(Context context, SignatureService signatureService) {
        this.context = context;
        this.signatureService = signatureService;
    }

    /**
     * The package name identifies this app to the remote test app, so every get and set call is
     * scoped to it.
     */
    String getAppId() {
        return context.getPackageName();
    }

    /**
     * Returns at once, and the callback fires after the connection succeeds or times out. Pass a
     * non-null callback: the timeout path calls it without checking.
     */
    void getRemotePurchasesData(final IRemotePurchasesDataCallback getPurchaseCallback) {
        log("calling getRemotePurchasesData...");
        connect(
            new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {
                @Override
                public void onTimeout() {
                    getPurchaseCallback.onError(new TimeoutException("Connection to remote test app timed out!"));
                }

                @Override
                public void onConnected(FlexionSdkTestBillingApi remoteServiceApi) {

                    // Any exception, from the remote getPurchases call or from building the
                    // wrapper, is caught here and sent to onError instead of propagating out of
                    // onConnected.
                    try {
                        SimulatedPurchasesDataRemote remoteData = new SimulatedPurchasesDataRemote(remoteServiceApi.getPurchases(getAppId()), signatureService);
                        log("getRemotePurchasesData - success! remote app returned :[" + remoteData + "]");

                        if (getPurchaseCallback != null) {
                            getPurchaseCallback.onSuccess(remoteData);
                        }
                    } catch (Exception ex) {
                        log("getRemotePurchasesData - failed! remote call failed due to: " + ex.getMessage());
                        handleError(getPurchaseCallback, ex);
                    }
                }
            });
    }

    /**
     * setPurchaseCallback may be null on every path. On success it receives the same remoteData
     * that was sent, not a fresh read from the remote app.
     */
    void setRemotePurchasesData(final SimulatedPurchasesDataRemote remoteData, final IRemotePurchasesDataCallback setPurchaseCallback) {
        log("calling setRemotePurchasesData([" + remoteData + "])");
        connect(
            new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {
                @Override
                public void onTimeout() {
                    if (setPurchaseCallback != null) {
                        setPurchaseCallback.onError(new TimeoutException("Connection to remote test app timed out!"));
                    }
                }

                @Override
                public void onConnected(FlexionSdkTestBillingApi remoteServiceApi) {

                    try {
                        remoteServiceApi.setPurchases(getAppId(), remoteData.toParcelablePurchases());

                        log("setRemotePurchasesData - success!");
                        if (setPurchaseCallback != null) {
                            setPurchaseCallback.onSuccess(remoteData);
                        }

                    } catch (Exception ex) {
                        log("setRemotePurchasesData - failed! due to: " + ex.getMessage());
                        handleError(setPurchaseCallback, ex);
                    }
                }
            });
    }

    /**
     * Same flow as getRemotePurchasesData, but the result is wrapped without a SignatureService.
     * The timeout path again needs a non-null callback.
     */
    void getRemoteItemsData(final IRemoteItemsDataCallback getItemsCallback) {
        log("calling getRemoteItemsData...");
        connect(
            new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {
                @Override
                public void onTimeout() {
                    getItemsCallback.onError(new TimeoutException("Connection to remote test app timed out!"));
                }

                @Override
                public void onConnected(FlexionSdkTestBillingApi remoteServiceApi) {

                    try {
                        SimulatedItemsDataRemote remoteData = new SimulatedItemsDataRemote(remoteServiceApi.getItems(getAppId()));
                        log("getRemoteItemsData - success! remote app returned :[" + remoteData + "]");

                        if (getItemsCallback != null) {
                            getItemsCallback.onSuccess(remoteData);
                        }
                    } catch (Exception ex) {
                        log("getRemoteItemsData - failed! remote call failed due to: " + ex.getMessage());
                        handleError(getItemsCallback, ex);
                    }
                }
            });
    }

    /**
     * Like setRemotePurchasesData, this accepts a null callback and returns the sent remoteData on
     * success.
     */
    void setRemoteItemsData(final SimulatedItemsDataRemote remoteData, final IRemoteItemsDataCallback setItemsCallback) {
        log("calling setRemoteItemsData([" + remoteData + "])");
        connect(
            new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {
                @Override
                public void onTimeout() {
                    if (setItemsCallback != null) {
                        setItemsCallback.onError(new TimeoutException("Connection to remote test app timed out!"));
                    }
                }

                @Override
                public void onConnected(FlexionSdkTestBillingApi remoteServiceApi) {

                    try {
                        remoteServiceApi.setItems(getAppId(), remoteData.toParcelableItems());

                        log("setRemoteItemsData - success!");
                        if (setItemsCallback != null) {
                            setItemsCallback.onSuccess(remoteData);
                        }

                    } catch (Exception ex) {
                        log("setRemoteItemsData - failed! due to: " + ex.getMessage());
                        handleError(setItemsCallback, ex);
                    }

                }
            });
    }

    /**
     * Accepts either callback type through their shared error interface; with no callback the
     * failure is only printed.
     */
    private void handleError(IRemoteDataErrorCallback callback, Exception ex) {
        if (callback != null) {
            callback.onError(ex);
        } else {
            ex.printStackTrace();
        }
    }

    static interface IRemoteItemsDataCallback extends IRemoteDataErrorCallback {
        void onSuccess(SimulatedItemsDataRemote data);
    }

    static interface IRemotePurchasesDataCallback extends IRemoteDataErrorCallback {
        void onSuccess(SimulatedPurchasesDataRemote data);
    }

    /**
     * The shared error half of both callback interfaces, which lets handleError serve purchases
     * and items alike.
     */
    private static interface IRemoteDataErrorCallback {
        void onError(Exception exception);
    }

    /**
     * Each request connects on its own new thread, so the caller's thread is not blocked while the
     * connection is made.
     */
    private void connect(final AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi> remoteConnection) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteBillingServiceConnection.getInstance(context).connect(remoteConnection);
            }
        }).start();

    }

    /**
     * Closes the connection obtained from getInstance(context), the same lookup that connect uses.
     */
    public void closeConnection() {
        RemoteBillingServiceConnection.getInstance(context).closeConnection();
    }

    private static void log(String message) {
        FSdkTestLog.debug("Flexion Test Remote-gateway: " + message);
    }
}
