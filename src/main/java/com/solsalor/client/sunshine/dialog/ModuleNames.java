package com.solsalor.client.sunshine.dialog;

/**
 * Names of the dialog modules.
 */
public class ModuleNames {

    /** Name of the info module. */
    public static final String infoModuleName = "infoModuleName";

    /** Name of the language module. */
    public static final String languageModuleName = "languageModuleName";

}
