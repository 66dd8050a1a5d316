/*
 * Serves simulated billing requests for tests using item and purchase data held by a separate
 * test-data app, which RemoteDataGateway reaches, and hands the outcome to
 * SimulatedFlexionServerLogic. A SimulatedFlexionServerLocal supplies the configured responses,
 * the billing-support answer and the signature service that the gateway shares. Most calls are
 * asynchronous: each hands the gateway a callback, whose onSuccess runs the simulation on freshly
 * fetched data and whose onError reports REQUEST_FAILED to the caller's callback. The
 * pending-state methods read the remote purchases, change one entry and write the whole set back.
 * Of the methods shown, only hasPendingPurchase blocks, waiting on a latch for the gateway's
 * answer.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class SimulatedFlexionServerRemote implements IFlexionBillingServer {

    /**
     * Supplies configured responses and the signature service, and answers isBillingSupported on
     * its own.
     */
    private final SimulatedFlexionServerLocal localServer;
    /**
     * Built with the local server's signature service, so both share one signer.
     */
    private final RemoteDataGateway remoteDataGateway;

    //temporary result holders
    private boolean hasPendingPurchase = false;

    /**
     * The local server must exist first, because the gateway takes its signature service.
     */
    public SimulatedFlexionServerRemote(Context context) {
        localServer = new SimulatedFlexionServerLocal(context);
        remoteDataGateway = new RemoteDataGateway(context, localServer.getSignatureService());
    }

    @Override
    public void isBillingSupported(final ItemType type, final OnQueryBillingSupportedCallback callback) throws BillingException {
        log("isBillingSupported(" + type + ", " + callback + ")... will call local server as remote isBillingSupported() is not supported yet!");
        localServer.isBillingSupported(type, callback);
    }

    @Override
    public void getItemDetails( final ItemType itemType, final List<String> itemIds, final OnQueryItemDetailsFinishedCallback callback) throws BillingException {
        // The handler holds everything needed to build the answer once the gateway delivers the
        // remote items data.
        RemoteGetItemDetailsCallbackHandler remoteHandler = new RemoteGetItemDetailsCallbackHandler(itemType, itemIds, callback, localServer, remoteDataGateway);
        log("getItemDetails(" + itemType + ", " + itemIds + "," + callback + ")");
        remoteDataGateway.getRemoteItemsData(remoteHandler);
    }

    @Override
    public void getPurchases( final ItemType itemType, final List<String> itemIds, final OnQueryGetPurchasesFinishedCallback callback) throws BillingException {
        // The responses reference is fetched before the asynchronous request and used inside the
        // callback.
        final SimulatedResponses simulatedResponses = localServer.getResponses();
        log("getPurchases(" + itemType + ", " + itemIds + "," + callback + ")");
        remoteDataGateway.getRemotePurchasesData(new RemoteDataGateway.IRemotePurchasesDataCallback() {
            @Override
            public void onSuccess(SimulatedPurchasesDataRemote remotePurchasesData) {
                // The logic receives both configured response sets and the freshly fetched
                // purchases, and decides what the caller's callback is told.
                SimulatedFlexionServerLogic.simulateGetPurchases(itemType,
                        itemIds,
                        simulatedResponses.onQueryPurchasedFinishedResponses,
                        simulatedResponses.onQueryBillingSupportedResponses,
                        remotePurchasesData,
                        callback);
            }

            @Override
            public void onError(Exception e) {
                // On a gateway failure the caller still gets one callback, as REQUEST_FAILED.
                FSdkTestLog.error("Failed to get purchases from remote flexion test data app", e);
                SimulatedFlexionServerLogic.simulateBillingError(
                        BillingError.ResponseType.REQUEST_FAILED,
                        "Failed to get purchases from remote flexion test data app",
                        callback);
            }
        });
    }

    @Override
    public void consumePurchase( final String purchaseToken, final OnConsumeFinishedCallback callback) throws BillingException {
        // The handler gets the token, the configured responses, the gateway and the caller's
        // callback, and the gateway runs it with the remote purchases.
        RemoteConsumePurchaseCallbackHandler remoteHandler = new RemoteConsumePurchaseCallbackHandler(purchaseToken, localServer.getResponses(), remoteDataGateway, callback);
        log("consumePurchase(" + purchaseToken + ", " + callback + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
    }

    @Override
    public void launchPurchaseFlow(final Activity activity,
                               final String itemId,
                               final ItemType itemType,
                               final String payload,
                               final OnPurchaseFinishedCallback callback) throws BillingException {
        // The item must exist in the remote items data before any purchase flow starts.
        remoteDataGateway.getRemoteItemsData(new RemoteDataGateway.IRemoteItemsDataCallback() {
            @Override
            public void onSuccess(SimulatedItemsDataRemote remotePurchasesData) {
                // A null result means the remote data has no item with this type and id.
                Item item = remotePurchasesData.get(itemType, itemId);
                if (item != null) {
                    log("launchPurchaseFlow(" + Utils.className(activity) + ", " + itemId + ", " + itemType+ ", " + payload + ", " + callback + ")");
                    SimulatedFlexionServerLogic.launchPurchaseFlow(SimulatedFlexionServerRemote.this, activity, item, payload, callback);
                }
                else {
                    // For item "a" of type IN_APP the caller gets ITEM_UNAVAILABLE with "Item NOT
                    // FOUND {ItemId: a, itemType: IN_APP}".
                    String errorMessage = "Item NOT FOUND {ItemId: " + itemId + ", itemType: " + itemType + "}";
                    SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, errorMessage, callback);
                }
            }

            @Override
            public void onError(Exception e) {
                FSdkTestLog.error("Failed to validate purchasing item from remote flexion test data app", e);
                SimulatedFlexionServerLogic.simulateBillingError(
                        BillingError.ResponseType.REQUEST_FAILED,
                        "Failed to validate purchasing item from remote flexion test data app",
                        callback);
            }
        });
    }

    @Override
    public void simulateSuccessfulPurchase(final Item item,
                                                final String developerPayload,
                                                final OnPurchaseFinishedCallback callback) {
        // The anonymous subclass supplies only the step run after the remote purchases arrive, and
        // the handler calls it with those purchases.
        RemoteGetPurchasesCallbackHandler remoteHandler = new RemoteGetPurchasesCallbackHandler(item, developerPayload, remoteDataGateway, localServer.getResponses(), callback) {
            @Override
            void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote purchases) {
                // The new purchase is signed with the local server's signature service and
                // reported through the handler's TEMP_CALL_BACK.
                SimulatedFlexionServerLogic.simulateSuccessfulPurchase(item, payload, simulatedResponses.onQueryBillingSupportedResponses, purchases, TEMP_CALL_BACK, localServer.getSignatureService());
            }
        };
        log("simulateSuccessfulPurchase(" + item + ", " + developerPayload + ", " + callback + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
    }

    @Override
    public void simulatePendingPurchase(final Item item,
                                             final String developerPayload,
                                             final OnPurchaseFinishedCallback callback) {
        RemoteGetPurchasesCallbackHandler remoteHandler = new RemoteGetPurchasesCallbackHandler(item, developerPayload, remoteDataGateway, localServer.getResponses(), callback) {
            @Override
            void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote purchases) {
                // Same as a successful purchase, but the simulation records the purchase as
                // pending.
                SimulatedFlexionServerLogic.simulatePendingPurchase(item, payload, simulatedResponses.onQueryBillingSupportedResponses, purchases, TEMP_CALL_BACK, localServer.getSignatureService());
            }
        };
        log("simulatePendingPurchase(" + item + ", " + developerPayload + ", " + callback + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
    }

    @Override
    public void simulateBillingError(BillingError.ResponseType responseCode, String message, OnPurchaseFinishedCallback callback) {
        log("simulateBillingError(" + responseCode + ", " + message + ", " + callback + ")");
        SimulatedFlexionServerLogic.simulateBillingError(responseCode, message, callback);
    }

    @Override
    public void dispose() {
        // Closes only the gateway connection; the local server is left as it is.
        remoteDataGateway.closeConnection();
    }

    private static void log(String log) {
        FSdkTestLog.debug("Simulated Server (connects to remote app): " + log);
    }

    @Override
    public boolean hasPendingPurchase(final Item item) {
        // The field is reset on every call, so a result from an earlier call does not carry over,
        // and any error leaves it false.
        hasPendingPurchase = false;
        // Count of one, released by either onSuccess or onError.
        final CountDownLatch answered = new CountDownLatch(1);
        RemoteDataGateway.IRemotePurchasesDataCallback remoteHandler = new RemoteDataGateway.IRemotePurchasesDataCallback() {
            @Override
            public void onSuccess(SimulatedPurchasesDataRemote remotePurchasesData) {
                Purchase purchase = remotePurchasesData.get(item.getType(), item.getId());
                // Only an existing purchase in PENDING state counts; a missing purchase or any
                // other state gives false.
                hasPendingPurchase = purchase != null && purchase.getState() == PurchaseState.PENDING;
                answered.countDown();
            }

            @Override
            public void onError(Exception e) {
                FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);
                answered.countDown();
            }
        };
        log("hasPendingPurchase(" + item + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
        // Waits for the gateway's answer (it always calls back, a failed connection as an error),
        // so call it off the UI thread. It is true only if onSuccess found a pending purchase.
        try {
            answered.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and the method returns the field as it stands, which is
            // false unless onSuccess has already set it.
            Thread.currentThread().interrupt();
        }
        return hasPendingPurchase;
    }

    @Override
    public void pendingPurchaseToPurchased(final Item item) {
        // Read, modify and write back: the whole remote purchase set is fetched, one entry is
        // changed, and the set is sent back.
        RemoteDataGateway.IRemotePurchasesDataCallback remoteHandler = new RemoteDataGateway.IRemotePurchasesDataCallback() {
            @Override
            public void onSuccess(SimulatedPurchasesDataRemote remotePurchasesData) {
                Purchase purchase = remotePurchasesData.get(item.getType(), item.getId());
                // Purchases that are missing or not pending are left untouched and produce no
                // write.
                if (purchase != null && purchase.getState() == PurchaseState.PENDING) {
                    // Token, order id, time and payload are kept, and the state becomes PURCHASED;
                    // the signing constructor rebuilds the JSON and signs it again because the
                    // JSON includes the state.
                    Purchase newPurchase = new SimulatedPurchase(purchase.getItemType(), purchase.getOrderId(), purchase.getItemId(),
                            purchase.getPurchaseTime(), PurchaseState.PURCHASED, purchase.getDeveloperPayload(), purchase.getToken(), localServer.getSignatureService());
                    // Replaces the entry stored under the item id in this item type's map.
                    remotePurchasesData.data.get(item.getType()).put(purchase.getItemId(), newPurchase);
                    // A null callback means the result of the write is not reported anywhere.
                    remoteDataGateway.setRemotePurchasesData(remotePurchasesData, null);
                }
            }

            @Override
            public void onError(Exception e) {
                // Failures are only logged; the caller is not told.
                FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);
            }
        };
        log("pendingPurchaseToPurchased(" + item + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
    }

    @Override
    public void pendingPurchaseToCanceled(final Item item) {
        RemoteDataGateway.IRemotePurchasesDataCallback remoteHandler = new RemoteDataGateway.IRemotePurchasesDataCallback() {
            @Override
            public void onSuccess(SimulatedPurchasesDataRemote remotePurchasesData) {
                Purchase purchase = remotePurchasesData.get(item.getType(), item.getId());
                if (purchase != null && purchase.getState() == PurchaseState.PENDING) {
                    // The pending entry is removed rather than marked, so later lookups for this
                    // item return null.
                    remotePurchasesData.data.get(item.getType()).remove(purchase.getItemId());
                    remoteDataGateway.setRemotePurchasesData(remotePurchasesData, null);
                }
            }

            @Override
            public void onError(Exception e) {
                FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);
            }
        };
        log("pendingPurchaseToCanceled(" + item + ")");
        remoteDataGateway.getRemotePurchasesData(remoteHandler);
    }
}
