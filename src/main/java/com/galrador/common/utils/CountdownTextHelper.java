/*
 * Runs a once-per-second countdown on a TextView. While it runs, the view shows the remaining
 * seconds in grey and cannot be clicked; at the end it gets a resend label, a brand colour and
 * clickability again. The view is held weakly, so a tick or finish does no UI work once the view
 * is gone.
 */
package com.galrador.common.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;

import java.lang.ref.WeakReference;

/**
 * 验证码倒计时 Helper 类
 */
public class CountdownTextHelper {

    /**
     * Countdown length in milliseconds, ticking once per second. Change it before startCountdown, because
     * the timer reads it when it is created.
     */
    public int millisInFuture = 60 * 1000;
    /**
     * Set by startCountdown and cleared by cancelCountdown.
     */
    public CountDownTimer timer;
    public WeakReference<TextView> textViewRef;

    public CountdownTextHelper(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
    }

    public void startCountdown() {
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textViewRef.get() != null) {
                    textViewRef.get().setClickable(false);
                    // Integer division floors the value, so 59600 ms shows "59S".
                    textViewRef.get().setText((millisUntilFinished / 1000) + "S");
                    textViewRef.get().setTextColor(Color.parseColor("#979797"));
                }
            }

            @Override
            public void onFinish() {
                if (textViewRef.get() != null) {
                    textViewRef.get().setClickable(true);
                    textViewRef.get().setText(StringUtils.getString(R.string.device_user_signup_resend));
                    textViewRef.get().setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_396FE5));
                }
                cancel();
            }
        }.start();
    }

    /**
     * Calls onFinish directly so the view returns to its resend state at once, then stops and
     * drops the timer; does nothing when no countdown is set.
     */
    public void cancelCountdown() {
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
    }
}
