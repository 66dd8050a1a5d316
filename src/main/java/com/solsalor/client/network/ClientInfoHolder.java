package com.solsalor.client.network;

/**
 * Package-private class with no members or behavior of its own.
 */
class ClientInfoHolder {
}
