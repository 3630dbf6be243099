/*
 * Shows a loading dialog with a tip text and a DottedImageView, themed light or dark by state,
 * that closes itself after a delay. show() creates a DismissHandler on the main looper the first
 * time it runs, then queues message 1 after timeoutMillis, or after 100 seconds when no timeout is
 * set. When that message arrives, the handler calls dismissSafely. dismiss and dismissSafely run
 * the same guards. They return when the dialog is not showing and its decor view is missing or
 * detached, or when no handler exists yet. They re-post themselves to the main looper when called
 * from another thread, and they skip closing once the Activity is destroyed. setTimeout only takes
 * effect on a later show().
 */
package com.galrador.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.galrador.view.DottedImageView;
import com.galrador.widgetmodule.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;
    public final int mode = 1;
    public View rootView;
    public TextView tipView;
    public DottedImageView deviceImage;
    /**
     * Delay in milliseconds, read only by show(); zero or a negative value falls back to 100
     * seconds.
     */
    public long timeoutMillis = 0;
    public String tipText;
    public final Context context;

    /**
     * Stays null until the first show() and is kept after that; while it is null, dismiss() and
     * dismissSafely() return without closing anything.
     */
    public Handler dismissHandler = null;
    public int state = STATE_DEFAULT;

    /**
     * Any message it receives triggers dismissSafely. It holds the dialog only weakly, so if the
     * dialog has been collected the message is ignored.
     */
    public static class DismissHandler extends Handler {
        public final WeakReference<LoadingDialog> dialogRef;

        public DismissHandler(Looper looper, LoadingDialog dialog) {
            super(looper);
            dialogRef = new WeakReference<>(dialog);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismissSafely();
            }
        }
    }

    public LoadingDialog(Context context) {
        // initViews runs here, so the views are looked up before any setter is used; tipText is
        // still null at this point, so the tip starts hidden.
        super(context, R.style.base_ui_loading_dialog);
        this.context = context;
        initViews();
    }

    /**
     * STATE_ACTIVE gives a white card with black text, and any other value gives a black card with
     * white text; alpha 0xcc is 204 of 255, about 80% opaque.
     */
    public final void applyStateTheme() {
        if (STATE_ACTIVE == state) {
            setRoundedBackground(0xccffffff);
            setTipColor(Color.BLACK);
        } else {
            setRoundedBackground(0xcc000000);
            setTipColor(Color.WHITE);
        }
    }

    public void initViews() {
        setContentView(R.layout.widget_connecting_dialog);
        rootView = findViewById(R.id.loading_root);
        tipView = findViewById(R.id.tvDesc);
        deviceImage = findViewById(R.id.ivDevice);
        setTip(tipText);
    }

    public void dismissSafely() {

        // Stops only when the dialog is not showing and also has no attached decor view; a hidden
        // dialog that is still attached goes on to be dismissed.
        if (!isShowing() && (getWindow() == null || getWindow().peekDecorView() == null
                || !getWindow().peekDecorView().isAttachedToWindow())) {
            return;
        }

        if (dismissHandler == null) {
            return;
        }

        // Cancels the pending timeout so the handler does not fire again after this call.
        dismissHandler.removeMessages(1);

        // Only the handler's thread, the main looper, proceeds; calls from other threads are posted
        // to it.
        if (Looper.myLooper() != dismissHandler.getLooper()) {
            dismissHandler.post(this::dismissSafely);
            return;
        }

        // Uses the dialog's own context only when the constructor received null.
        Context ctx = context != null ? context : getContext();

        if (ctx == null) {
            return;
        }

        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }

        if (getWindow() == null) {
            return;
        }

        try {
            // Any exception from the platform dismissal is swallowed, so callers never see a
            // failure from here.
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    public LoadingDialog setTimeout(long millis) {
        timeoutMillis = millis;
        return this;
    }

    @Override
    public void dismiss() {
        if (!isShowing() && (getWindow() == null || getWindow().peekDecorView() == null
                || !getWindow().peekDecorView().isAttachedToWindow())) {
            return;
        }

        if (dismissHandler == null) {
            return;
        }

        dismissHandler.removeMessages(1);

        if (Looper.myLooper() != dismissHandler.getLooper()) {
            dismissHandler.post(this::dismiss);
            return;
        }

        Context ctx = context != null ? context : getContext();

        if (ctx == null) {
            return;
        }

        if (ctx instanceof Activity) {
            if (((Activity) ctx).isDestroyed()) {
                return;
            }
        }

        if (getWindow() == null) {
            return;
        }

        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing when the layout has no ivDevice view.
     */
    public void setIndicatorState(int state) {
        if (deviceImage != null) {
            deviceImage.setState(state);
        }
    }

    public LoadingDialog setTip(String text) {
        this.tipText = text;
        if(tipView == null){ //tipView 尚未初始化时改用 tv_tip 查找
            tipView = findViewById(R.id.tv_tip);
        }

        // Null or empty text hides the tip view entirely instead of showing a blank line.
        if(TextUtils.isEmpty(this.tipText)){
            tipView.setVisibility(View.GONE);
        }else{
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(this.tipText);
        }
        return this;
    }

    public final void setRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A 13 dp corner radius, converted to pixels for the current screen density.
        drawable.setCornerRadius(SizeUtils.dp2px(13));
        drawable.setShape(GradientDrawable.RECTANGLE);

        rootView.setBackground(drawable);
    }

    public void setDeviceImage(Drawable drawable) {
        if (deviceImage != null) {
            deviceImage.setImageDrawable(drawable);
        }
    }
    
    @Override
    public void hide() {
        if (isShowing()) {
            super.hide();
            if (dismissHandler != null) {
                dismissHandler.removeMessages(1);
            }
        }
    }

    /**
     * Re-themes only on a real change, so on a fresh dialog setState(STATE_DEFAULT) applies no
     * theme and the layout's own background stays.
     */
    public void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        applyStateTheme();
    }

    public final void setTipColor(int color) {
        if (tipView != null) {
            tipView.setTextColor(color);
        }
    }

    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    /**
     * Net effect: translucent status and navigation flags end up cleared, layout extends under the
     * status bar, and that bar is painted transparent; getWindow() must be non-null.
     */
    public void makeStatusBarTransparent() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * show() queues a timeout and this call removes it straight away, so the dialog stays up until
     * it is dismissed; a later show() schedules a timer again.
     */
    public LoadingDialog showIndefinitely() {
        show();
        // 清除所有自动消失，保持显示
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);
        }
        return this;
    }
    
    @Override
    public void show() {
        super.show();
        // Clearing first means repeated show() calls restart the countdown rather than stacking
        // timers. For example, with a 3000 ms timeout, shown twice one second apart, the dialog
        // closes 3 s after the second call.
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);
        }
        if (dismissHandler == null) {
            // Bound to the main looper, which is why dismissals from other threads are routed
            // there.
            dismissHandler = new DismissHandler(Looper.getMainLooper(), this);
        }
        if (timeoutMillis > 0) {
            dismissHandler.sendEmptyMessageDelayed(1, timeoutMillis);
        } else {
            // 未设置超时时使用很长的默认超时
            dismissHandler.sendEmptyMessageDelayed(1, 100 * 1000L);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks go through dismissSafely, so its thread and lifecycle guards apply.
        dismissSafely();
    } 
}
