/*
 * Holds no members, and being abstract it cannot be instantiated.
 */
package com.solsalor.sdk.obbdownloader.ui;

public abstract class UiUtils
{
}
