/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsalor.plugin.billing.sdk;

class ProviderConfig {
}
