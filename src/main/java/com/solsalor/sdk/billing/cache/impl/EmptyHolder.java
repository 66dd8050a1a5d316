/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsalor.sdk.billing.cache.impl;

class EmptyHolder {

}
