package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c;
import razerdp.util.animation.g_2;

public class NewTipPopup extends BasePopupWindow {

    private TextView tipView;
    private TextView confirmView;
    private TextView titleView;
    private TextView disagreeView;

    private OnConfirmListener confirmListener;

    public NewTipPopup(Context context) {
        super(context);
        setContentView(R.layout.device_setting_new_tip);
    }

    @Override
    public Animation e0() {
        return c.a().d(g_2.w.h(150L)).h();
    }

    /**
     * Both views are dereferenced without a null check, so call this only after t0 has assigned
     * them.
     */
    public void setTitleAndTip(String strTitle, String tip) {
        titleView.setText(strTitle);
        tipView.setText(tip);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTipView() {
        return tipView;
    }

    public void setConfirmText(String confirm) {
        confirmView.setText(confirm);
    }

    @Override
    public void t0(@NonNull View view) {
        super.t0(view);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        titleView = (TextView) view.findViewById(R.id.title);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        disagreeView = (TextView) view.findViewById(R.id.tv_disagree);
        confirmView.setOnClickListener(this::onConfirmClick);
        disagreeView.setOnClickListener(this::onDisagreeClick);
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Disagree only calls h() and never notifies the listener.
     */
    private void onDisagreeClick(View v) {
        h();
    }

    /**
     * The listener runs before h(), and h() runs even when no listener is set.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        h();
    }
}
