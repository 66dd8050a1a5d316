/*
 * Appends a dash and the current millisecond time to an invoice id, and unwrap keeps only the text
 * before the first dash.
 */
package com.solsalor.plugin.billing.sdk.paypal.shared;

public class InvoiceIdWrapper {
	
	public static String wrap(final String invoiceId) {
		return invoiceId + "-" + System.currentTimeMillis();
	}
	
	public static String unwrap(final String invoiceId) {
		return invoiceId.split("-", 2)[0];
	}

}
