/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.solsalor.client.sunshine.dialog;

public class Placeholder {

}
