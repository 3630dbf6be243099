package com.galrador.common.view.guide;

import android.content.Context;

/**
 * Stand-in for the guide-overlay library (guide view) that the app keeps under this package; no
 * registry serves it. Its dp-to-pixel helper.
 */
public class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
