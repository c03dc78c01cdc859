/*
 * Formats doubles as text with DecimalFormat, either as a whole number or with at most two
 * decimals and no trailing zeros (1.50 gives "1.5").
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    // 整数显示
    public static String formatInteger(double number) {
        return new DecimalFormat("#").format(number);
    }

    // 保留两位小数
    public static String formatDecimal(double number) {
        return new DecimalFormat("#.##").format(number);
    }
}
