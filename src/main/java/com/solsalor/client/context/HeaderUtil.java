/*
 * Helpers that detect, prepend and remove a fixed 8-byte prefix on byte arrays.
 */
package com.solsalor.client.context;

import java.util.Arrays;

class HeaderUtil {

    static final byte[] HEADER = new byte[] { 10, 1, 14, 15, 14, 5, 7, 5 };

    static boolean hasHeader(byte data[]) {
        boolean result = true;
        // Arrays shorter than the prefix return false before any byte is compared, so an empty
        // array is rejected.
        if(data.length >= HEADER.length) {
            for(int i = 0; i < HEADER.length; i++) {
                if(HEADER[i] != data[i]) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    static byte[] addHeader(byte[] data) {
        // copyOf pads the prefix with zeros to the full length, and the data then fills from index
        // 8, so a 3-byte input gives an 11-byte result.
        byte[] newData = Arrays.copyOf(HEADER, HEADER.length + data.length);
        System.arraycopy(data, 0, newData, HEADER.length, data.length);
        return newData;
    }

    static byte[] stripHeader(byte[] data) {
        // Strip only after hasHeader succeeds; an input shorter than 8 bytes throws.
        return Arrays.copyOfRange(data, HEADER.length, data.length);
    }

}
