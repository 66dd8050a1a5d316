/*
 * Holds the module id and the string keys used by the language-select module; LANGUAGE is the map
 * key that the init params provider fills.
 */
package com.solsalor.sdk.languageselect.constants;

public class LanguageSelectConstants {
    public static final String MODULE_ID = "language-select";

    public static final String LANGUAGE = "language";

    public static final String STATUS = "status";

    public static final String SET_LANG = "setLang";

    public static final String SUPPORTED_LANGUAGES_ISO = "supportedLanguagesIso";

    public static final String SUPPORTED_LANGUAGES_DISPLAY_NAME = "supportedLanguagesDisplayName";
}
