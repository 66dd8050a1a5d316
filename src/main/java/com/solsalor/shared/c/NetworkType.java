/*
 * Enumerates the four network kinds that a NetworkTypeHolder stores and reports.
 */
package com.solsalor.shared.c;

public enum NetworkType {
    WIFI, MOBILE, OTHER, OFF;
}
