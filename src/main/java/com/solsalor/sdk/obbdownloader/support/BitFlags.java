package com.solsalor.sdk.obbdownloader.support;

/**
 * Helper methods to simplify working with bit flags
 * */
public class BitFlags {

    /**
     * Determine if given value (flag) has given flags set
     */
    public static boolean hasFlags(int value, int... flags) {
        int combinedFlags = 0;
        for (int flag : flags) {
            combinedFlags |= flag;
        }
        // True only if every given bit is set in value; with no flags the mask is 0 and the result
        // is true. E.g. value 6 with flags 2,4 is true, with 2,1 false.
        return (value & combinedFlags) == combinedFlags;
    }

}
