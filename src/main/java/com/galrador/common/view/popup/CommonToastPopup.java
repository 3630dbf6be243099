/*
 * Shows short text in a popup that closes itself after each show. onViewCreated finds the text
 * view, and setToastText writes to it. Each show override calls the base show first and then posts
 * its own delayed dismiss().
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonToastPopup extends BasePopupWindow {
    /**
     * Null until onViewCreated finds R.id.toast_text in the inflated layout.
     */
    public TextView toastText;

    public CommonToastPopup(Context context) {
        super(context);
        setContentView(R.layout.common_toast_layout);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Both show overrides schedule dismiss() 1500 ms later on the calling thread's Looper, so they
        // must be called from a thread that has one.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        // This is the anchored variant with the same 1500 ms timer. Each call posts a separate
        // Runnable, so showing again within 1500 ms is still closed by the earlier timer.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);

    }

    /**
     * Text set before onViewCreated has run is dropped, not stored for later.
     */
    public void setToastText(CharSequence text) {
        if (toastText != null)
            toastText.setText(text);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        toastText = findViewById(R.id.toast_text);
    }
}
