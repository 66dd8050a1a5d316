/*
 * Holds the payment broadcast permission name as a string constant.
 */
package com.solsalor.plugin.billing.sdk.fortumo;

public final class PaymentPermissions
{
	public static final String PAYMENT_BROADCAST_PERMISSION = "__manifestPackageName__.PAYMENT_BROADCAST_PERMISSION";
}
