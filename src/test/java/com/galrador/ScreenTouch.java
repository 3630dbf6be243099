package com.galrador;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** A finger on the screen: a touch at a view's on-screen centre, and what a user sees laid out in the window. */
public final class ScreenTouch {
    private ScreenTouch() {}

    /** Down and up at the view's centre in its window, dispatched to the window's root view; fails unless it is shown there. */
    public static void tap(View view) {
        Rect r = shown(view);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's rectangle in its window; fails unless it is shown there with a size, its centre inside the window. */
    public static Rect shown(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(view + " shown at " + r, view.isShown() && !r.isEmpty()
                && r.centerX() >= 0 && r.centerY() >= 0 && r.centerX() < root.getWidth() && r.centerY() < root.getHeight());
        return r;
    }

    /** A finger swipe up by dy pixels over the view (a list scrolls its later rows into the window). */
    public static void swipeUp(View view, int dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view's rectangle in the window, or null if it is not shown there with a size. */
    public static Rect onScreen(View view) {
        Rect r = new Rect();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(r) ? r : null;
    }

    /** The text view under root that shows this text in the window, waiting (bounded) for it to be laid out. */
    public static TextView awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TextView found = find(root, text);
            if (found != null) return found;
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && onScreen(view) != null) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
