/*
 * Fixed platform set; fromName needs an exact constant name, and allValues returns a fresh array.
 */
package com.solsalor.shared;

public enum Platform {
	ANDROID,
	FLEXION_SDK,
	CHARON,
	SAMA;
	
	public static Platform fromName(final String name) {
		return Enum.valueOf(Platform.class, name);
	}
	
	public static Platform[] allValues() {
		return values().clone();
	}
}
