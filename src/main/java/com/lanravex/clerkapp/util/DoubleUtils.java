/*
 * Formats a double as money with two decimals, rounded half up; for example, 2.005 gives 2.01,
 * never in exponent form.
 */
package com.lanravex.clerkapp.util;

import java.math.BigDecimal;

public class DoubleUtils {

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(double d) {
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
