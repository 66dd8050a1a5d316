package com.solsalor.shared.c;

/**
 * Device and build facts handed to the records that report them.
 */
public interface ContextSource {

    String getDevice();

    String getModel();

    String getProduct();

    String getBrand();

    String getOsVersion();

    int getSdkVersion();

    String getLanguage();

    String getSerial();

    NetworkType getNetworkType();
}
