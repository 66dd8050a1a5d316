package com.solsalor.shared.c;

public interface NetworkTypeHolder {
    void setType(NetworkType type);
    
    NetworkType getType();
}
