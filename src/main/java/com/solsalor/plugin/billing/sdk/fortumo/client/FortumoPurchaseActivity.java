/*
 * Runs one Fortumo payment and returns its outcome to the caller as an activity result. onCreate
 * rebuilds a PaymentRequest from the extras written by FortumoBillingService.getPurchaseFlowIntent
 * and starts it with makePayment. Success, failure and cancellation each finish the activity at
 * once, with the response's billing status as the purchaseStatus extra. A pending response instead
 * schedules FinishDelayedRunnable, which finishes later with status 1 unless the shared
 * alreadyFinished flag was set first.
 */
package com.solsalor.plugin.billing.sdk.fortumo.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.slf4j.Logger;
import com.solsalor.spi.common.client.Logging;

import mp.PaymentActivity;
import mp.PaymentRequest;
import mp.PaymentResponse;

public class FortumoPurchaseActivity extends PaymentActivity {
	
	static final int MP_TYPE_ERROR_CODE = -99;
	
	private static final Logger LOGGER = Logging.getLogger(FortumoPurchaseActivity.class);
	
	/**
	 * Volatile so that the delayed runnable sees the write made in setPaymentResponseAndFinish;
	 * once it is true, the pending fallback does nothing.
	 */
	volatile boolean alreadyFinished = false;
	
	private void setPaymentResponseAndFinish( PaymentResponse paymentResponse )
	{
		LOGGER.debug(PaymentLogFormatter.formatResponse(paymentResponse));
		
		// Set before finish so that a pending timer firing later leaves this final result in
		// place.
		alreadyFinished = true;
		
		Intent intent = new Intent();
		intent.putExtra("purchaseStatus", paymentResponse.getBillingStatus());
		
		setResult(Activity.RESULT_OK, intent);
        finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		Intent intent = getIntent();
		
		String displayString = intent.getStringExtra("displayString");
		String productName = intent.getStringExtra("productName");
		// A missing type extra yields MP_TYPE_ERROR_CODE (-99) rather than 0.
		int type = intent.getIntExtra("type", MP_TYPE_ERROR_CODE);
		String priceAmount = intent.getStringExtra("priceAmount");
		String priceCurrency = intent.getStringExtra("priceCurrency");
		String serviceId = intent.getStringExtra("serviceId");
		String serviceSecret = intent.getStringExtra("serviceSecret");
		
		LOGGER.debug(PaymentLogFormatter.formatRequest(intent));
		
		PaymentRequest paymentRequest = new PaymentRequest.PaymentRequestBuilder()
				.setDisplayString( displayString )
				.setProductName( productName )
				.setType( type )
				.setPriceAmount( priceAmount )
				.setPriceCurrency( priceCurrency )
				.setService( serviceId, serviceSecret )
				.build();
		
		makePayment(paymentRequest);
	}

	@Override
	protected void onPaymentCanceled(PaymentResponse paymentResponse) {
		LOGGER.debug("onPaymentCanceled( " + PaymentLogFormatter.formatResponse(paymentResponse) + " ) called");
		setPaymentResponseAndFinish( paymentResponse );
	}

	@Override
	protected void onPaymentFailed(PaymentResponse paymentResponse) {
		LOGGER.debug("onPaymentFailed( " + PaymentLogFormatter.formatResponse(paymentResponse) + " ) called");
		
		setPaymentResponseAndFinish( paymentResponse );
	}

	@Override
	protected void onPaymentPending(PaymentResponse paymentResponse) {
		// The delay is 30000 ms, that is 30 seconds, and the no-argument Handler posts to the
		// looper of the thread calling this method.
		LOGGER.debug("onPaymentPending( " + PaymentLogFormatter.formatResponse(paymentResponse) + " ) called");
		
		/*
		 * Wait a fixed time and finish with a pending status
		 * if the activity has not already finished with a final response.
		 */
		new Handler().postDelayed( new FinishDelayedRunnable(this), 30000 );
	}

	@Override
	protected void onPaymentSuccess(PaymentResponse paymentResponse) {
		LOGGER.debug("onPaymentSuccess( " + PaymentLogFormatter.formatResponse(paymentResponse) + " ) called");
		setPaymentResponseAndFinish( paymentResponse );
	}
	
}
