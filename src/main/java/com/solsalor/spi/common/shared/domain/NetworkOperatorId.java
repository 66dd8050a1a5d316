package com.solsalor.spi.common.shared.domain;

/**
 * A mobile network operator: its country code (MCC) and network code (MNC).
 */
public class NetworkOperatorId {

	private final String mcc;
	private final String mnc;

	public NetworkOperatorId(String mcc, String mnc) {
		this.mcc = mcc;
		this.mnc = mnc;
	}

	@Override
	public String toString() {
		return mcc + mnc;
	}
}
