package com.galrador.s1installer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger on the installer's screens: a tap at a view's centre in its window, and the view's place there. */
public final class InstallerTouch {
    private InstallerTouch() {}

    /** The view's rectangle in its window; fails unless it is shown there with a size. */
    public static Rect shown(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(view + " shown at " + r, view.isShown() && !r.isEmpty()
                && r.centerX() >= 0 && r.centerY() >= 0 && r.centerX() < root.getWidth() && r.centerY() < root.getHeight());
        return r;
    }

    /** Down and up at the view's centre, dispatched to its window's decor view, then the main looper idled. */
    public static void tap(View view) {
        Rect r = shown(view);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
