/*
 * Declares a package-private class with no fields or methods.
 */
package com.solsalor.client.util;

class EmptyHolder {

}
