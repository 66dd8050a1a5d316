package com.solsalor.util.di;

public interface InstanceProvider {

    Object get();
}
