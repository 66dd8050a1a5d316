package com.solsalor.sdk.billing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utility for generating delimited lists.
 */
public class DelimitedListUtil {

  /**
   * Joins input list with delimiters, using {@link IdentityStringConverter} for element conversion.
   *
   * @param list list to join
   * @param delimiter delimiter character to use
   * @return stringified representation of the list
   */
  public static String join(List list, char delimiter) {
    return join(list, delimiter, new IdentityStringConverter());
  }

  /**
   * Joins input list with delimiters, using provided object converter to get individual elements.
   *
   * @param list list to join
   * @param delimiter delimiter character to use
   * @param converter object converter for elements
   * @return stringified representation of the list
   */
  public static String join(List list, char delimiter, Stringifier converter) {
    final StringBuilder input = new StringBuilder();
    // The delimiter goes first and after every element, so ["a","b"] with ',' gives ",a,b,", and
    // an empty or null list gives ",".
    input.append(delimiter);
    if (list != null) {
      for (final Object item : list) {
        input.append(converter.convert(item));
        input.append(delimiter);
      }
    }
    return input.toString();
  }

  /**
   * Splits list stringified with some delimiter.
   * <p />
   * Note: as delimiter itself has no constant in this API, we instead have it equal to the first
   * and last characters at the same time. We as well do not expect that those particular characters
   * would happen in the list contents.
   */
  public static List split(String input) {
    List result;
    // A lone delimiter, which join produces for an empty list, splits back to an empty list.
    if (input == null || input.length() <= 1) {
      result = Collections.emptyList();
    } else {
      final String delimiter = String.valueOf(input.charAt(0));
      final String substring = input.substring(1, input.length() - 1);
      // quote makes a regex character such as '|' count literally; the returned list is
      // fixed-size.
      result = Arrays.asList(substring.split(Pattern.quote(delimiter)));
    }
    return result;
  }
}
