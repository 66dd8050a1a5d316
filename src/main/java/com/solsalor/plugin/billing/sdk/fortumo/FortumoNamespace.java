/*
 * Declares an empty final class with no members or behaviour.
 */
package com.solsalor.plugin.billing.sdk.fortumo;

public final class FortumoNamespace {
}
