/*
 * Pulls the first number out of a price text, so "EUR 12,50" gives "12,50".
 */
package com.solsalor.spi.billing.shared.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceStripper {

    private final static Pattern PRICE = Pattern.compile("([0-9]+\\.[0-9]+|[0-9]+,[0-9]+|[0-9]+)");

    public static String getPriceFromString(String price) {
        Matcher matcher = PRICE.matcher(price);
        // If the text holds no digit, group() throws IllegalStateException.
        matcher.find();
        return matcher.group();
    }

}
