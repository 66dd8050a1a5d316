/*
 * Declares three string keys, for an info module name, a language module name and a contact email.
 */
package com.solsalor.plugin.clientshared;

public class InfoModuleKeys {
	
    public static final String INFO_MODULE_NAME = "infoModuleName";
    public static final String LANGUAGE_MODULE_NAME = "languageModuleName";
    public static final String CONTACT_EMAIL = "contactEmail";
}
