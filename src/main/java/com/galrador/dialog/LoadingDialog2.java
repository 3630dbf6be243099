/*
 * Shows a modal loading spinner with an optional tip line on a rounded, semi-transparent panel,
 * and closes it on its own after a timeout. show() posts message 1 to a DismissHandler on the main
 * looper. When that message fires, the handler calls dismissSafely(), which checks showing state,
 * thread and Activity state again before closing. Once the handler exists, dismiss(), hide() and
 * showIndefinitely() can each remove message 1 and so cancel the pending auto-dismiss. Theme
 * colors are applied only through setTheme(), and the tip can be changed before or after showing.
 */
package com.galrador.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.galrador.widgetmodule.R;

import java.lang.ref.WeakReference;

public class LoadingDialog2 extends Dialog implements View.OnClickListener {

    public static final int THEME_DARK = 0;
    public static final int THEME_LIGHT = 1;

    public final Context context;

    public final int defaultTheme = THEME_LIGHT;

    /**
     * Created by the first show() and reused afterwards; while it is null, dismiss() and
     * dismissSafely() return without doing anything.
     */
    public Handler dismissHandler = null;
    public View rootView;
    /**
     * Starts as THEME_DARK, but the constructor never calls applyTheme(), so this class applies no
     * theme colors until setTheme() is called with a value different from the current one.
     */
    public int theme = THEME_DARK;
    public LoadingView loadingView;
    public TextView tipView;
    public String tip;
    public long timeoutMillis = 0;

    public LoadingDialog2(Context context) {
        super(context, R.style.base_ui_loading_dialog);
        this.context = context;
        initView();
    }

    /**
     * Sets the spinner, panel and tip colors together: THEME_LIGHT pairs black spinner and text
     * with a light panel, and any other value pairs white with a dark panel; rootView and
     * loadingView must already be set by initView().
     */
    public final void applyTheme() {
        if (THEME_LIGHT == theme) {
            loadingView.setColor(Color.BLACK);
            setRoundBackground(0xccffffff);
            setTipColor(Color.BLACK);
        } else {
            loadingView.setColor(Color.WHITE);
            setRoundBackground(0xcc000000);
            setTipColor(Color.WHITE);
        }
    }

    public void initView() {
        setContentView(R.layout.widget_base_ui_loading_view);
        rootView = findViewById(R.id.loading_root);
        tipView = findViewById(R.id.tv_tip);
        loadingView = findViewById(R.id.loading_gif);
        // The spinner size is converted from 25 dp to pixels for the current screen density.
        loadingView.setSize(SizeUtils.dp2px(25.0F));
        // tip is still null during construction, so this hides the tip view until setTip()
        // receives non-empty text.
        setTip(tip);
    }

    /**
     * Does nothing before the first show() (no handler yet) or when the window is not attached.
     * Off the main looper it only cancels the pending timeout. Skips dismissing when the Activity
     * is destroyed, and drops any exception from super.dismiss().
     */
    public void dismissSafely() {
        if (isShowing() == false && (getWindow() == null || getWindow().peekDecorView() == null
                || !getWindow().peekDecorView().isAttachedToWindow()))
            return;
        if (dismissHandler == null) {
            return;
        }
        // Removing the message before the thread check means that even a call from another thread
        // stops the timeout from firing later.
        dismissHandler.removeMessages(1);
        if (Looper.myLooper() == dismissHandler.getLooper()) {
            // Prefers the context passed to the constructor and falls back to Dialog.getContext().
            Context ctx = context;
            if (null == ctx) {
                ctx = getContext();
            }
            if (ctx == null) {
                return;
            }
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (activity.isDestroyed()) {
                    return;
                }
            }
            if (getWindow() == null) {
                return;
            }
            try {
                super.dismiss();
            } catch (Throwable th) {

            }
        }
    }

    /*
     *  设置自动消失的超时时间，show() 时生效；不大于 0 时使用默认的 100 秒
     */
    public LoadingDialog2 setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    @Override
    public void dismiss() {
        // Same sequence as dismissSafely(): the early return needs both "not showing" and a
        // missing or detached decor view, the timeout message is cleared next, and super.dismiss()
        // runs only on the handler's looper and only while any Activity context is alive, with any
        // throwable swallowed.
        if (isShowing() == false && (getWindow() == null || getWindow().peekDecorView() == null
                || !getWindow().peekDecorView().isAttachedToWindow()))
            return;
        if (dismissHandler == null) {
            return;
        }
        dismissHandler.removeMessages(1);
        // Called from another thread, the method ends after cancelling the timeout and the dialog
        // stays up.
        if (Looper.myLooper() == dismissHandler.getLooper()) {
            Context ctx = context;
            if (null == ctx) {
                ctx = getContext();
            }
            if (ctx == null) {
                return;
            }
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (activity.isDestroyed()) {
                    return;
                }

            }
            if (getWindow() == null) {
                return;
            }
            try {
                super.dismiss();
            } catch (Throwable th) {

            }
        }

    }

    /**
     * Builds a new 13 dp rounded rectangle on each call and replaces rootView's background, so
     * successive theme changes do not share one drawable.
     */
    public final void setRoundBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(SizeUtils.dp2px(13.0F));
        drawable.setShape(GradientDrawable.RECTANGLE);
        rootView.setBackground(drawable);
    }

    /**
     * 不设置则默认为 THEME_DARK
     */
    public void setTheme(int theme) {
        // Returning on an equal value skips rebuilding the background drawable on repeated calls.
        if (this.theme == theme) {
            return;
        }
        this.theme = theme;
        applyTheme();
    }

    public LoadingDialog2 setTip(String tip) {
        this.tip = tip;
        // The view is looked up again if the field is null; null or empty text hides the view
        // instead of leaving an empty line.
        if (tipView == null) {
            tipView = findViewById(R.id.tv_tip);
        }
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(this.tip);
        }
        return this;
    }

    public final void setTipColor(int color) {
        if (tipView != null) {
            tipView.setTextColor(color);
        }
    }

    @Override
    public void hide() {
        if (isShowing() == false)
            return;
        super.hide();
        // A hidden dialog keeps its window but loses its pending auto-dismiss; a later show()
        // schedules a new one.
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);

        }
    }

    public void makeStatusBarTransparent() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * show() has just scheduled the timeout, and removing message 1 here leaves the dialog up
     * until something dismisses it.
     */
    public LoadingDialog2 showIndefinitely() {
        show();
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);

        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view this listener is set on closes the dialog through the same checked path the
        // timeout uses.
        dismissSafely();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    @Override
    public void show() {
        // Clearing message 1 before posting keeps one timeout pending when show() is called again
        // while an earlier one is still queued.
        super.show();
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);
        }
        if (dismissHandler == null) {
            // Bound to the main looper, so the timeout is handled on the UI thread whichever
            // thread called show().
            dismissHandler = new DismissHandler(Looper.getMainLooper(), this);
        }
        // Example: with timeoutMillis left at 0 the message is posted for 100 * 1000 = 100000 ms,
        // while setTimeout(3000) before show() posts it for 3000 ms.
        if (timeoutMillis > 0) {
            dismissHandler.sendEmptyMessageDelayed(1, timeoutMillis);
        } else {
            dismissHandler.sendEmptyMessageDelayed(1, 100 * 1000);
        }
    }


    /**
     * Holds the dialog only through a WeakReference, so a queued delayed message does not keep the
     * dialog reachable; once the reference is cleared, the message does nothing.
     */
    public static class DismissHandler extends Handler {
        public final WeakReference<LoadingDialog2> dialogRef;

        public DismissHandler(Looper loop, LoadingDialog2 dialog) {
            super(loop);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so every message delivered here leads to dismissSafely(),
            // which runs on the main looper and therefore passes its thread check.
            super.handleMessage(msg);
            LoadingDialog2 dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismissSafely();
            }
        }
    }

}
