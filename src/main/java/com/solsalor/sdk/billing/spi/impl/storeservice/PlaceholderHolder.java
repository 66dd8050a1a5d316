/*
 * Package-private class with no members or behavior.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

class PlaceholderHolder {
}
