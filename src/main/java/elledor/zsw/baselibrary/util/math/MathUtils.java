package elledor.zsw.baselibrary.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式化
 */
public class MathUtils {

    /**
     * value rounded half-up to two decimals, e.g. 3.14159 gives "3.14" and 2 gives "2.00".
     */
    public static String doubleToStringWith2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A number given as text, rounded to two decimals; text that is no number (e.g. "null")
     * gives "0.00".
     */
    public static String StringToStringWith2(String value) {
        if (value == null) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
