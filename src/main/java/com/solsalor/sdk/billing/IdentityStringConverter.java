/*
 * Converts join elements by casting them to String and returning them unchanged.
 */
package com.solsalor.sdk.billing;

/**
 * Default converter for {@link DelimitedListUtil#join}.
 */
final class IdentityStringConverter implements Stringifier {

  @Override
  public String convert(Object input) {
    // A non-String element throws ClassCastException; null stays null.
    return identity((String) input);
  }

  public String identity(String input) {
    return input;
  }
}
