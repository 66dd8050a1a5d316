package com.solsalor.client.network;

/**
 * Declares no fields or methods.
 */
class EmptyHolder {

}
