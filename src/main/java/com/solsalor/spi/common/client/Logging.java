package com.solsalor.spi.common.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.solsalor.spi.common.shared.util.Strings;

/**
 * The utility class for all logging operations.
 * <p>
 * Log tags are limited to {@value #MAX_LOG_TAG_LENGTH} characters.
 * <p>
 * Android log level mapping:
 * <ul>
 * <li>TRACE to VERBOSE
 * <li>DEBUG to DEBUG
 * <li>INFO to INFO
 * <li>WARN to WARN
 * <li>ERROR to ERROR
 * </ul>
 */
public final class Logging {

  private static final String FLXN_LOG_TAG = "flxn";

  /**
   * Longer tags are rejected by Android's log tag check.
   */
  private static final int MAX_LOG_TAG_LENGTH = 23;

  /**
   * Derived from "flxn", so every package fragment is at most 4 chars, the width of the Flexion
   * abbreviation.
   */
  private static final int MAX_FRAGMENT_LENGTH = FLXN_LOG_TAG.length();

  private static final String[] IMPORTANT_PREFIXES = new String[]{"java", "android", "accumulate",
                                                                  "flexion"};

  private static final String[] FLEXION_PREFIXES = new String[]{"accumulate", "flexion"};

  private static final String[] SKIPPABLE_SUFFIXES = new String[]{"client", "core", "mediator",
                                                                  "plugin", "espresso", "sdk",
                                                                  "spi"};


  /**
   * Private constructor to prevent instantiation of this utility class.
   */
  private Logging() {
  }


  /**
   * Creates the logger for the specified class.
   *
   * @param clazz the class for which the logger should be created
   * @return the logger
   */
  public static Logger getLogger(Class<?> clazz) {
    String logTag = translateFQCNtoLogTag(clazz.getName());
    return LoggerFactory.getLogger(logTag);
  }

  /**
   * Translates the specified fully qualified class name into a log tag. If the name has fewer than three
   * dot-separated tokens, it is returned as-is. Else, the tag is built from:
   * <ol>
   * <li>an important package token; Flexion tokens are replaced with the "flxn" abbreviation, others are
   * right-truncated to a maximum of {@value #MAX_FRAGMENT_LENGTH} chars
   * <li>a second package token (skipping a common suffix such as "client" or "core"), truncated to
   * {@value #MAX_FRAGMENT_LENGTH} chars
   * <li>the simple class name, truncated so that the tag fits into {@value #MAX_LOG_TAG_LENGTH} characters;
   * a trailing asterisk (*) is appended in order to indicate the truncation of the class name
   * </ol>
   *
   * @param canonicalClassName the fully qualified class name to be translated into a log tag
   * @return the log tag for the specified class name
   */
  private static String translateFQCNtoLogTag(String canonicalClassName) {

    // Example: "com.solsalor.spi.common.client.ExtensionActivity" becomes
    // "flxn.comm.ExtensionAct*", exactly 23 chars. "solsalor" maps to flxn, "spi" is skipped,
    // "common" is cut to 4 chars, and the class name is cut to 12 chars plus the asterisk.
    String[] tokens = canonicalClassName.split("\\.");

    // These names are not truncated and may exceed 23 chars.
    if (tokens.length < 3) {
      // fewer than three tokens: the input is returned as-is
      return canonicalClassName;
    }

    StringBuilder tag = new StringBuilder(MAX_LOG_TAG_LENGTH - 1);

    // On equal lengths the fallback picks tokens[1].
    String importantToken;

    // pick the important token
    if (startsWithAny(tokens[0], IMPORTANT_PREFIXES)) {
      // the first token (0) is important
      importantToken = tokens[0];
    } else if (startsWithAny(tokens[1], IMPORTANT_PREFIXES)) {
      // the second token (1) is important
      importantToken = tokens[1];
    } else {
      // choose the longest (so that "org", "com", "hu" win over 1-2 char counterparts)
      importantToken = (tokens[0].length() > tokens[1].length()) ? tokens[0] : tokens[1];
    }

    if (startsWithAny(importantToken, FLEXION_PREFIXES)) {
      // Flexion tokens are reduced to the Flexion root log tag
      tag.append(getFlexionRootLogTag());
    } else {
      // append the important token after truncation
      tag.append(Strings.truncate(importantToken, MAX_FRAGMENT_LENGTH));
    }

    tag.append('.');

    // the second important token
    if (tokens.length < 4) {
      // with only three tokens, the second token is used
      importantToken = tokens[1];
    } else {
      // trim the skippable fragment if exists
      int skippableFragmentIndex = 2;
      // Skipping happens only with more than four tokens, so index 3 is still a package token.
      // With exactly four tokens, tokens[3] is the class name.
      if ((tokens.length > 4)
          && equalsAny(tokens[skippableFragmentIndex], SKIPPABLE_SUFFIXES)) {
        // skip 'client' or 'core' or other suffixes (if exist)
        skippableFragmentIndex++;
      }

      importantToken = tokens[skippableFragmentIndex];
    }

    tag.append(Strings.truncate(importantToken, MAX_FRAGMENT_LENGTH));

    tag.append('.');

    // remaining length of the tag
    String remainder = tokens[(tokens.length - 1)];
    // The prefix is at most 10 chars (4, dot, 4, dot), so at least 13 remain for the class name.
    int remainderLength = MAX_LOG_TAG_LENGTH - tag.length();

    // Only dots split the name, so a nested class keeps its "Outer$Inner" form here.
    if (remainder.length() <= remainderLength) {
      tag.append(remainder);
    } else {
      // One char is held back for the asterisk, so the tag ends at exactly 23 chars.
      tag.append(Strings.truncate(remainder, remainderLength - 1));
      tag.append('*');
    }

    return tag.toString();
  }

  /**
   * Prefix match: "javax" and "androidx" count as important, and "solsalor" counts as a
   * Flexion token.
   */
  private static boolean startsWithAny(String string, String... searchStrings) {
    for (String searchString : searchStrings) {
      if (string.startsWith(searchString)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Exact, case-sensitive match; a package named "Client" is not skipped.
   */
  private static boolean equalsAny(String string, String... searchStrings) {
    for (String searchString : searchStrings) {
      if (string.equals(searchString)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the root Flexion log tag.
   */
  public static String getFlexionRootLogTag() {
    return FLXN_LOG_TAG;
  }

  /**
   * Sets the root Flexion logger level to the specified level.
   */
  public static void setFlexionRootLogLevel(Level level) {
    setLogLevel(level, getFlexionRootLogTag());
  }

  /**
   * Intended to set the logging level of the specified logger; currently does nothing.
   */
  public static void setLogLevel(Level level, String logTag) {

  }

  /**
   * Returns the root Flexion logger level.
   */
  public static Level getFlexionRootLogLevel() {
    return getLogLevel(getFlexionRootLogTag());
  }

  /**
   * Intended to get the specified logger log level; currently always returns <code>null</code>.
   */
  public static Level getLogLevel(String logTag) {

    return null;
  }

  /**
   * Each constant carries the matching android.util.Log priority.
   */
  public enum Level {

    TRACE(android.util.Log.VERBOSE),
    DEBUG(android.util.Log.DEBUG),
    INFO(android.util.Log.INFO),
    WARN(android.util.Log.WARN),
    ERROR(android.util.Log.ERROR);

    private int lvl;

    Level(int lvl) {

      this.lvl = lvl;
    }

    public int toAndroidLogLevel() {

      return this.lvl;
    }

  }

}
