/*
 * Package-private class that declares no fields or methods.
 */
package com.solsalor.sdk.billing;

class UnusedPlaceholder {

}
