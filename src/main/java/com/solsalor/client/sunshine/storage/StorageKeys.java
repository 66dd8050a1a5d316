package com.solsalor.client.sunshine.storage;

/**
 * Constants class to hold the keys under which objects get stored.
 * Every new key belongs here so that no two objects are stored under
 * the same key, which could override one another or cause other
 * unexpected results.
 */
@Deprecated
public class StorageKeys {
    /**
     * Every value here must stay unique across this class, and changing one changes the key under
     * which objects are stored and read.
     */
    public static final String commonKey = "common";
    public static final String languageSelectKey = "language-select";
    public static final String billingKey = "billing";
    public static final String userLangKey = "userLang";
    public static final String lastLocaleLangKey = "lastLocaleLang";
    public static final String currentSamsungPurchaseKey = "currentSamsungPurchase";
    public static final String successfulSamsungPurchasesKey = "successfulSamsungPurchases";
    public static final String flexionClientInfoKey = "flexionClientInfo";
    public static final String languagesAvailableKey = "languagesAvailable";
    public static final String showBurgerMenuKey = "showBurgerMenu";


}
