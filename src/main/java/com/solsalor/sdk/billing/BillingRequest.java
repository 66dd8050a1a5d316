/*
 * Runnable billing task whose onError the runner calls when running it throws or times out.
 */
package com.solsalor.sdk.billing;

public interface BillingRequest extends Runnable {

	void onError(Exception ex);

}
