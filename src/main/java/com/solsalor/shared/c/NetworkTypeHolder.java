/*
 * Stores a NetworkType through setNetworkType and reports the current one through getType.
 */
package com.solsalor.shared.c;

public interface NetworkTypeHolder {
    void setNetworkType(NetworkType type);
    
    NetworkType getType();
}
