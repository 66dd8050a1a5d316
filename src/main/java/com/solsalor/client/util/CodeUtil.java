/*
 * Derives short codes from the last five hex digits of a long id. encodeCode XORs those digits
 * with a fixed key and writes each resulting byte as two or more hex digits. toCode turns the same
 * digits into a six-character decimal string, and matchesCode compares two ids that way. Ids with
 * fewer than five hex digits make substring throw StringIndexOutOfBoundsException, which
 * matchesCode turns into false.
 */
package com.solsalor.client.util;

public final class CodeUtil {
    private final static String PASSWORD = "autorun";

    public static String encodeCode(long randomId) {
        final String lastDigits = Long.toString(randomId, 16).substring(Long.toString(randomId, 16).length() - 5);

        // xor
        StringBuilder encoded = new StringBuilder();
        for (int i = 0, j = 0; i < lastDigits.length(); ++i) {
            int c = lastDigits.charAt(i) ^ PASSWORD.charAt(j);
            encoded.append((char) c);
            ++j;
            if (j == PASSWORD.length()) {
                j = 0;
            }
        }

        // get bytes and translate bytes to hex
        byte[] byteData = encoded.toString().getBytes();
        encoded.setLength(0);
        for (int i = 0; i < byteData.length; i++) {
            String hex = Integer.toHexString(byteData[i]);
            if (hex.length() < 2) {
                encoded.append("0");
            }
            encoded.append(hex);
        }
        return encoded.toString();
    }

    public static boolean matchesCode(String codeAsString, long randomId) {
        try {
            // The input is parsed as a decimal id, and both sides then go through toCode.
            long code = Long.valueOf(codeAsString);
            return toCode(code).equals(toCode(randomId));
        } catch (NumberFormatException e) {
            return false;
        } catch (StringIndexOutOfBoundsException e) {
            return false;
        }
    }

    public static String toCode(long lastTexts) {
        String hexDeviceId = Long.toString(lastTexts, 16);
        String deviceIdLastFive = hexDeviceId.substring(hexDeviceId.length() - 5);
        // Example: 0xFFFFF is 1048575, the modulo leaves 48575, and right-padding gives "485750".
        int code = Integer.parseInt(deviceIdLastFive, 16) % 1000000;
        String result = Integer.toString(code);
        while (result.length() < 6) {
            result = result + "0";
        }
        return result;
    }
}
