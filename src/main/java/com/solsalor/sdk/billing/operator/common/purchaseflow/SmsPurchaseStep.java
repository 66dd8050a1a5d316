/*
 * Runs the SMS purchase. It shows a progress dialog and applies the parent-verified flag. For an
 * SMS purchase request, it sends the billing SMS once SEND_SMS and READ_PHONE_STATE are granted,
 * asking for them first if needed, while other request types skip straight to
 * MO_IDENTIFICATION_SUCCESS. SmsStepCallback and SmsPermissionCallback are given this step to
 * continue from. startMoPolling runs MoIdentificationPoller on a new thread to wait for operator
 * identification. Failures found here and in the poller go through reportFailure, which posts an
 * error event carrying REQUEST_FAILED and INTERNAL_ERROR.
 */
package com.solsalor.sdk.billing.operator.common.purchaseflow;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.operator.common.request.PurchaseRequest;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;
import com.solsalor.sdk.billing.operator.common.sms2.SmsSender;
import com.solsalor.sdk.billing.operator.common.sms.impl.SmsSenderImpl;
import com.solsalor.sdk.billing.operator.common.ui.OperatorScreen;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.transport.protocol.ChannelMessage;
import com.solsalor.spi.billing.common.client.BillingError;

import java.util.Arrays;

public class SmsPurchaseStep implements FlowHandler {

    /**
     * Built from a fixed prefix and the simple class name, and shared with MoIdentificationPoller
     * for its log lines.
     */
    static final String logTag =
            "Acme-" + SmsPurchaseStep.class.getSimpleName();

    /**
     * Both contexts are looked up once, when the step is created, and are package-visible so
     * MoIdentificationPoller can reach them.
     */
    final IBillingContext billingContext = BillingContext.getInstance();

    final ClientComponent clientContext = ClientContextImpl.requireInstance();

    private static final long pollDelayMillis = 5000;                // 5 seconds

    private static final long maxPollCount = 3 * 3;

    private SmsCallback createCallback(FlowListener callback) {
        return new SmsStepCallback(this, callback);
    }

    /**
     * Only the first keyword and the first destination of the request are used. The keyword is
     * wrapped with the configured channel and consumer type into a ChannelMessage and encoded
     * before sending.
     */
    void sendSms(Activity activity, FlowListener callback, SmsPurchaseRequest purchaseRequest) {
        SmsSender sender = new SmsSenderImpl(activity);
        String channel = clientContext.getSharedConfig().getNetworkType(
                ConfigKeys.CHANNEL).getValue();
        int consumerType = clientContext.getSharedConfig().getListener(
                ConfigKeys.CONSUMER_TYPE).getValue();
        ChannelMessage message = new ChannelMessage
                (purchaseRequest.getKeywords()[0], channel, consumerType);

        String parsedMessage;
        try {
            parsedMessage = message.encode();
        } catch (Exception e) {
            reportFailure(callback);
            return;
        }

        SmsCallback smsCallback = createCallback(callback);

        // The send result goes to an SmsStepCallback bound to this step and the flow listener.
        sender.sendSmsWithCallback(purchaseRequest.getDestinations()[0], parsedMessage,
                smsCallback);
    }

    private void maybeRunChildChallenge(ValueStore bag, Object... args) {
        // The first argument tells whether the child challenge can be skipped
        boolean parentVerified = args.length != 0 ? (Boolean) args[0] : false;
        if (parentVerified) {
            // Disable the child challenge for the current purchase
            ((ChildChallengeConfig) bag.get("childChallengeConfig")).disable();
        }
    }

    final void reportFailure(FlowListener callback) {
        BillingError error = new BillingError(BillingError.ResponseType.REQUEST_FAILED);
        // MO_IDENTIFICATION_ERROR is the lifecycle event and PURCHASE_ERROR the first extra
        // argument, followed by the error and result code.
        callback.onLifecycleEvent(FlowEvent.MO_IDENTIFICATION_ERROR, FlowEvent.PURCHASE_ERROR, error,
                PurchaseResultCode.INTERNAL_ERROR);
    }

    final void startMoPolling(FlowListener listener) {
        // Each call starts a new thread, so two calls run two pollers that both report to the
        // listener.
        Thread poller = new Thread(new MoIdentificationPoller(this, listener));
        poller.start();
    }

    @Override
    public void handle(Activity activity, ValueStore bag, Screen context,
            FlowListener callback, Object... args) {
        // Show progress dialog
        WebPage dialog = clientContext.getClientModuleService()
                .getScreen(OperatorScreen.PROGRESS_DIALOG);

        // The progress dialog is shown before any permission check or sending starts.
        clientContext.getAppDelegate().show(dialog, callback, context, activity);

        // Applied before the request is handled, so a parent-verified purchase has its child
        // challenge disabled first.
        maybeRunChildChallenge(bag, args);

        PurchaseRequest purchaseRequest = (PurchaseRequest) bag.get("operatorBillingPurchaseRequest");

        if (purchaseRequest instanceof SmsPurchaseRequest) {
            final SmsPurchaseRequest smsPurchaseRequest = (SmsPurchaseRequest) purchaseRequest;
            final PermissionService service = clientContext.getPermissionService();
            // Both permissions are needed; if either is missing, both are requested together.
            if (service.hasPermission(Manifest.permission.SEND_SMS) && service.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                Log.d(logTag, "Permissions already granted, sending sms");
                sendSms(activity, callback, smsPurchaseRequest);
            } else {
                Log.d(logTag, "Permissions not granted, requesting...");
                // Request code 1 tags this permission request. SmsPermissionCallback holds the
                // step, service, activity, listener and request for when the user answers.
                service.requestPermission(
                        new SmsPermissionCallback(this,
                                service,
                                activity,
                                callback,
                                smsPurchaseRequest),
                        1,
                        Arrays.asList(Manifest.permission.SEND_SMS,
                                Manifest.permission.READ_PHONE_STATE));
            }
        } else {
            // Any other request type, including a null entry, moves the flow on as identified
            // without sending an SMS.
            callback.onLifecycleEvent(FlowEvent.MO_IDENTIFICATION_SUCCESS);
        }
    }
}
