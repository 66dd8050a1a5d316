/*
 * Builds one-line debug log strings for the payment flow, one from the request extras of a
 * purchase Intent and one from a PaymentResponse. FortumoPurchaseActivity calls both, and their
 * output feeds only LOGGER.debug. formatRequest reads the same extra keys and default type as the
 * activity and shortens the service secret before appending it. formatResponse appends each
 * response getter as a quoted field.
 */
package com.solsalor.plugin.billing.sdk.fortumo.client;

import android.content.Intent;

import mp.PaymentResponse;

final class PaymentLogFormatter {

	static String formatRequest( Intent intent )
	{
		String displayString = intent.getStringExtra("displayString");
		String productName = intent.getStringExtra("productName");
		int type = intent.getIntExtra("type", FortumoPurchaseActivity.MP_TYPE_ERROR_CODE);
		String priceAmount = intent.getStringExtra("priceAmount");
		String priceCurrency = intent.getStringExtra("priceCurrency");
		String serviceId = intent.getStringExtra("serviceId");
		String serviceSecret = intent.getStringExtra("serviceSecret");
		
		StringBuilder sb = new StringBuilder();
		sb.append("PaymentRequest {")
			.append("displayString: '").append( displayString ).append("', ")
			.append("productName: '").append( productName ).append("', ")
			.append("type: '").append( type ).append("', ")
			.append("priceAmount: '").append( priceAmount ).append("', ")
			.append("priceCurrency: '").append( priceCurrency ).append("', ")
			.append("serviceId: '").append( serviceId ).append("', ")
			.append("serviceSecret: '");
		
		if ( serviceSecret != null )
		{
			// A secret longer than 4 characters keeps only its first 3 plus "...", so "abcdefgh"
			// logs as "abc..."; a secret of 4 characters or fewer is appended whole.
			String secureServiceSecret = (serviceSecret.length() > 4) ? serviceSecret.substring(0, 3) + "..." : serviceSecret;
			sb.append( secureServiceSecret );
		}
		else
		{
			// A missing secret prints the word null, as StringBuilder does for the other null
			// extras.
			sb.append("null");
		}

		sb.append("'").append("  }");
		
		return sb.toString();
	}
	
	/**
	 * paymentResponse must be non-null; null getter results appear as null because
	 * StringBuilder.append renders them that way.
	 */
	static String formatResponse( PaymentResponse paymentResponse )
	{
		StringBuilder sb = new StringBuilder();
		sb.append("PaymentResponse { ")
			.append("date: '").append( paymentResponse.getDate() ).append("', ")
			.append("messageId: '").append( paymentResponse.getMessageId() ).append("', ")
			.append("billingStatus: '").append( paymentResponse.getBillingStatus() ).append("', ")
			.append("productName: '").append( paymentResponse.getProductName() ).append("', ")
			.append("paymentCode: '").append( paymentResponse.getPaymentCode() ).append("', ")
			.append("userId: '").append( paymentResponse.getUserId() ).append("', ")
			.append("serviceId: '").append( paymentResponse.getServiceId() ).append("', ")
			.append("creditName: '").append( paymentResponse.getCreditName() ).append("', ")
			.append("creditAmount: '").append( paymentResponse.getCreditAmount() ).append("', ")
			.append("priceCurrency: '").append( paymentResponse.getPriceCurrency() ).append("', ")
			.append("priceAmount: '").append( paymentResponse.getPriceAmount() ).append("', ")
			.append("productType: '").append( paymentResponse.getProductType() ).append("'");
		
		sb.append(" }");
		
		return sb.toString();
	}
	
}
