/*
 * An empty marker interface that declares no members.
 */
package com.solsalor.client.logging.api;

public abstract interface LogMarker {

}
