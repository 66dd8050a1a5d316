/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.solsalor.plugin.billing.sdk;

class Placeholder
{
}
