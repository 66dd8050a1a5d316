/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsalor.sdk.mediator;

class MediatorPlaceholder {
}
