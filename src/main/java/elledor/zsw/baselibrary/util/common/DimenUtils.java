/*
 * Converts dp to pixels by display density and reads the screen height in pixels.
 */
package elledor.zsw.baselibrary.util.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸工具类
 */
public class DimenUtils {

    public static int dpToPx(Resources resources, int dp) {
        // E.g. 10 dp at density 2.75 is 27.5, rounded to 28.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
