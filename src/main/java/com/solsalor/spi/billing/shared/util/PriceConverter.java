/*
 * Converts prices between BigDecimal amounts and long counts of millionths, so 1.99 becomes
 * 1990000 and 1990000 becomes 1.99 again.
 */
package com.solsalor.spi.billing.shared.util;

import java.math.BigDecimal;
import java.util.Objects;

public class PriceConverter {

    private static final int MICRO_SCALE = 6;

    public static long toMicros(BigDecimal decimalPrice) {
        Objects.requireNonNull(decimalPrice, "decimalPrice cannot be null");
        // longValue drops any digit past the sixth decimal place, so 0.0000019 gives 1.
        return decimalPrice.scaleByPowerOfTen(MICRO_SCALE).longValue();
    }

    public static BigDecimal toDecimal(long microPrice) {
        return BigDecimal.valueOf(microPrice)
                         .scaleByPowerOfTen(-MICRO_SCALE)
                         .stripTrailingZeros();
    }
}
