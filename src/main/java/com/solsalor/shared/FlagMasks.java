/*
 * Int masks for the top two nibbles and the three low bytes of a 32-bit value, plus the single
 * flag bits 28 to 30.
 */
package com.solsalor.shared;

public interface FlagMasks {
	public static final int MASK_HIGH_NIBBLE = 0xf0000000;
	public static final int MASK_SECOND_NIBBLE = 0xf000000;
	public static final int MASK_BYTE_2 = 0xff0000;
	public static final int MASK_BYTE_1 = 0xff00;
	public static final int MASK_BYTE_0 = 0xff;
	public static final int FLAG_BIT_28 = 0x10000000;
	public static final int FLAG_BIT_29 = 0x20000000;
	public static final int FLAG_BIT_30 = 0x40000000;
}
