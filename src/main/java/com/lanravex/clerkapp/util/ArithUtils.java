/*
 * Decimal arithmetic on doubles. Each operand goes through Double.toString into BigDecimal, so
 * add(0.1, 0.2) gives 0.3, and the result converts back to double.
 */
package com.lanravex.clerkapp.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class ArithUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * @param scale 保留的小数位数，四舍五入
     */
    public static double div(double v1, double v2, int scale) {
        // Rounds half up to scale digits; for example, div(10, 3, 2) gives 3.33. A zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
