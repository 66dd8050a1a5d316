package com.solsalor.sdk.billing;

/**
 * Kinds of translation that may be applied to a result.
 */
enum TranslationType {
  NO_TRANSLATION, TRANSLATE_TO_CANCELED, TRANSLATE_TO_PURCHASED;

  public static TranslationType fromName(String name) {
    // Unknown names throw IllegalArgumentException; null throws NullPointerException.
    return Enum.valueOf(TranslationType.class, name);
  }

  public static TranslationType[] allValues() {
    // Callers get their own array.
    return values().clone();
  }
}
