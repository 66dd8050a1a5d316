/*
 * Defines string keys for placeholder price settings, plus the intent and fallback URL, each URL
 * in a hyphenated extra form and a camel-case form.
 */
package com.solsalor.sdk.billing;

public class BillingKeys {
  // Placeholders
  public static final String placeholderPriceEnabledKey = "placeholderPriceEnabled";
  public static final String placeholderPriceTextKey = "placeholderPriceText";

  public static final String intentUrlExtraKey = "intent-url";
  public static final String fallbackUrlExtraKey = "fallback-url";

  public static final String intentUrlKey = "intentUrl";
  public static final String fallbackUrlKey = "fallbackUrl";
}
