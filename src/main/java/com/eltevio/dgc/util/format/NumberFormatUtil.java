package com.eltevio.dgc.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers given as text.
 */
public class NumberFormatUtil {

    /**
     * The number rounded half up to the given decimals, then the suffix, e.g. 12.5 to "12.50".
     */
    public static String format(int decimals, String number, String suffix) {
        // toPlainString avoids exponent notation, e.g. format(2, "1E3", "") gives "1000.00".
        // number must be text that BigDecimal accepts, or NumberFormatException is thrown.
        return new BigDecimal(number).setScale(decimals, RoundingMode.HALF_UP).toPlainString() + suffix;
    }
}
