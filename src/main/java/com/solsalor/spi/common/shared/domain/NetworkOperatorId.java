package com.solsalor.spi.common.shared.domain;

/**
 * A mobile network operator as mobile country code and mobile network code.
 */
public class NetworkOperatorId {

    private final String mcc;
    private final String mnc;

    public NetworkOperatorId(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

}
