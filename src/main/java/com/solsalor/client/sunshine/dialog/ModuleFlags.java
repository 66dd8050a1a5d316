/*
 * Holds one shared string constant naming a module flag key.
 */
package com.solsalor.client.sunshine.dialog;

public class ModuleFlags {
	
	public static final String CHARON_MODULE_FLAG = "isCharonModule";

}
