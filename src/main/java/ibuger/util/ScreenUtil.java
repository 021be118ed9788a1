package ibuger.util;

import android.content.Context;

import com.waychel.tools.util.DensityUtil;

/**
 * The screen's size; hands on to DensityUtil.
 */
public class ScreenUtil {
    /**
     * Passes the context straight on, with no caching or conversion.
     */
    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }
}
