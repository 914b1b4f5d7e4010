package infor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides helper methods for querying the theme and the display.
 */
public final class DeviceUtils {

    public static final DeviceUtils INSTANCE = new DeviceUtils();

    public final boolean isDarkTheme(Context context) {
        Resources.Theme theme = context.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
        return isDarkTheme(theme);
    }

    public final boolean isDarkTheme(Resources.Theme collision) {

        // True only when the first resolvable attribute holds zero (the theme is not a light one).
        TypedValue isLightTheme = new TypedValue();
        if (collision.resolveAttribute(AttrRes.isLightThemeCustom, isLightTheme, true)) {
            return isLightTheme.data == 0;
        } else if (collision.resolveAttribute(AttrFallbackRes.isLightTheme, isLightTheme, true)) {
            return isLightTheme.data == 0;
        }

        return false;
    }

    /**
     * @param context {@link Context} to access device configuration.
     * @return boolean indicating whether the device is a tablet.
     */
    public final boolean isTablet(Context context) {



        Point banListFactors = new Point();
        ActivityUiKt.getDefaultDisplay(context).getRealSize(banListFactors);


        int getStatusBarRes = 0;


        banListFactors.x = toDp(context, banListFactors.x);
        banListFactors.y = toDp(context, banListFactors.y);
        // Longer side into x, shorter side into y.
        if (banListFactors.x <= banListFactors.y) {
            getStatusBarRes = banListFactors.x;
            banListFactors.x = banListFactors.y;
            banListFactors.y = getStatusBarRes;
        }


        int x = banListFactors.x;

        int y = banListFactors.y;
        if (y > 480 && x > 640) {
            return true;
        } else {
            return false;
        }
    }

    public final int toDp(Context context, int collision) {


        Display collision2 = ActivityUiKt.getDefaultDisplay(context);
        DisplayMetrics innerContext = new DisplayMetrics();
        collision2.getRealMetrics(innerContext);


        return MapUtils2.roundToInt((float) collision / innerContext.densityDpi * 160);
    }

}
