/*
 * Package-private class with no members and no behaviour.
 */
package com.solsalor.plugin.billing.sdk;

class EmptyBillingHelper {}
