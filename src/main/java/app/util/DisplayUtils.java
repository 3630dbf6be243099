package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen measures for layouts: the status bar's and the title bar's height, and
 * whether a screen draws under the status bar.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The same as {@link DensityUtils#dpToPx(Context, float)}. */
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /** The same as {@link DensityUtils#dpToPx(Context, float)}. */
    public static int toPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /** The status bar's height in pixels; 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The title bar's height in pixels: the theme's action bar size, else 56dp. */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return dpToPx(context, 56f);
    }

    /** Whether the activity's content is laid out under the status bar. */
    @SuppressWarnings("deprecation")
    public static boolean isImmersiveStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
