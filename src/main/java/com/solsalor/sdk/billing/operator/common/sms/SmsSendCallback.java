package com.solsalor.sdk.billing.operator.common.sms;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.operator.common.sms2.SmsCallback;
import com.solsalor.shared.transport.protocol.TicketMessage;
import com.solsalor.spi.billing.common.client.BillingError;

/**
 * Callback for sending sms. Continues on successful send or fails if first message fails.
 *
 */
class SmsSendCallback implements SmsCallback{

	final SmsPurchaseSender sender;
	
	final int count;
	
	final String[] destinations;

	/**
	 * @param smsPurchaseSender sender of the first message
	 * @param count to send
	 * @param destinations numbers to send the messages to
	 */
	SmsSendCallback(SmsPurchaseSender smsPurchaseSender, int count,
			String[] destinations) {
		super();
		this.sender = smsPurchaseSender;
		this.count = count;
		this.destinations = destinations;
	}

	/**
	 * Polling starts as soon as the first message is sent, before the rest go out. Later messages
	 * are sent without a callback, so their failures reach no listener.
	 */
	@Override
	public void onSuccess() {
		sender.statusPoller.onCancel();
		if (count > 1) {
			String[] keywords = sender.request.getKeywords();
			for (int i = 1; i < count; i++) {
				String number = destinations[i];
				String nextKeyword = keywords[i];
				TicketMessage ticketMessage = sender.createSmsMessage(count, nextKeyword, sender.request);
				String nextContent = ticketMessage.toString();
				sender.smsSender.sendSms(number, nextContent);
			}
		}
	}

	@Override
	public void onFailure() {
		sender.resultCallback.onFailure(BillingError.requestFailed("failed to send sms"), PurchaseResultCode.INTERNAL_ERROR);
	}
}
