package com.solsalor.plugin.clientshared;

/**
 * Empty marker class.
 */
public class ClientSharedMarker {

}
