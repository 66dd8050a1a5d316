package com.solsalor.shared.ui;

/**
 * Screen orientation. The value is Android's Configuration orientation and also the sub index
 * (bits 8-15) of the portrait or landscape variant of a view or layout key.
 */
public enum Orientation {
	PORTRAIT(1), LANDSCAPE(2);

	private final int value;

	Orientation(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public Integer getId() {
		return Integer.valueOf(value);
	}

	public Orientation getOpposite() {
		return this == PORTRAIT ? LANDSCAPE : PORTRAIT;
	}

	public static Orientation fromValue(int value) {
		for (Orientation o : values()) {
			if (o.value == value) {
				return o;
			}
		}
		return null;
	}

	public static Orientation fromConfiguration(int androidOrientation) {
		return androidOrientation == LANDSCAPE.value ? LANDSCAPE : PORTRAIT;
	}
}
