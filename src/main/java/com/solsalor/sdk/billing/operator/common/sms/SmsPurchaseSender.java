/*
 * Starts an SMS purchase. start() makes sure SEND_SMS and READ_PHONE_STATE are held, asking for
 * them through SmsPermissionListener if not. sendSms() then sends the first ticket message with an
 * SmsSendCallback. Once the first send succeeds, that callback starts the status poller and sends
 * the remaining messages; if the send fails, it reports failure to the result callback.
 */
package com.solsalor.sdk.billing.operator.common.sms;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseCancelListener;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseFlowListener;
import com.solsalor.sdk.billing.operator.common.callback.PurchaseStarter;
import com.solsalor.sdk.billing.operator.common.sms.impl.SmsSenderImpl;
import com.solsalor.sdk.billing.operator.common.request.SmsPurchaseRequest;
import com.solsalor.shared.transport.protocol.TicketMessage;

import java.util.Arrays;
import java.util.List;

public class SmsPurchaseSender implements PurchaseStarter {

	private static final String TAG = "Flexion-" + SmsPurchaseSender.class.getSimpleName();

	final SmsPurchaseRequest request;

	final SmsSenderImpl smsSender;

	final PurchaseFlowListener resultCallback;

	/**
	 * Started through onCancel() once the first SMS has been sent.
	 */
	final PurchaseCancelListener statusPoller;

	public SmsPurchaseSender(SmsPurchaseRequest request, Context context,
			PurchaseFlowListener resultCallback,
			PurchaseCancelListener statusPoller) {
		super();
		this.request = request;
		this.smsSender = new SmsSenderImpl(context);
		this.resultCallback = resultCallback;
		this.statusPoller = statusPoller;
	}


	/**
	 * Creates a SMS message from keyword and request.
	 * 
	 * @param smsesToSend how many messages will be sent
	 * @param keyword to send
	 * @param request to create the smses to send
	 * @return TicketMessage to SMS
	 */
	final TicketMessage createSmsMessage(int smsesToSend, String keyword, SmsPurchaseRequest request) {
		TicketMessage ticketMessage = new TicketMessage();
		ticketMessage.setMaxIndex(smsesToSend);
		// The index is always 1, including for the later messages SmsSendCallback builds; only the
		// prefix and maxIndex vary. For example, with three destinations every message carries
		// maxIndex 3.
		ticketMessage.setMessageIndex(1);
		ticketMessage.setProtocolVersion(1);
		ticketMessage.setTicketId(request.getPurchaseTicketId());
		ticketMessage.setPrefix(keyword);

		return ticketMessage;
	}


	final void sendSms() {

		// get destinations and keywords
		String[] destinations = request.getDestinations();
		// One message goes to each destination. An empty destinations array fails on the next
		// line. Keywords must be at least as long, since SmsSendCallback reads keywords[i] for
		// each later destination.
		int smsesToSend = destinations.length;
		String destination = request.getDestinations()[0];
		String keyword = request.getKeywords()[0];

		// create first sms message
		TicketMessage ticketMessage = createSmsMessage(smsesToSend, keyword, request);

		// send first sms
		String content = ticketMessage.toString();
		Log.d(TAG, "will send " + smsesToSend + " smses, first sms content: '" + content + "' to '" + destination + "'");
		smsSender.sendSmsWithCallback(destination, content, new SmsSendCallback(this,
				smsesToSend, destinations));
	}




	@Override
	public void start() {
		PermissionService permissionService = ClientContextImpl.requireInstance().getPermissionService();
		List<String> permissions = Arrays.asList(Manifest.permission.SEND_SMS,
				Manifest.permission.READ_PHONE_STATE);

		// If either permission is missing, both are requested with request code 1, and the
		// listener decides whether sendSms runs.
		if (permissionService.hasPermission(Manifest.permission.SEND_SMS)
				&& permissionService.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
			sendSms();
		} else {
			permissionService.requestPermission(
					new SmsPermissionListener(this, permissionService), 1,
					permissions);
		}

	}
}
