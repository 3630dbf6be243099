/*
 * Presents a one-action tip dialog whose title, tip and confirm label callers fill in after
 * onViewCreated binds the views. Confirm runs an optional OnConfirmListener and then dismisses,
 * while the disagree view only dismisses. Callers can also reach the tip and confirm views
 * directly through their getters.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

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
    public Animation onCreateDismissAnimation() {
        // Only dismissal is given an animation here: a TOP_TO_BOTTOM scale set to 150 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM.duration(150L)).toDismiss();
    }

    /**
     * Both views are dereferenced without a null check, so call this only after onViewCreated has assigned
     * them.
     */
    public void setTitleAndTip(String strTitle, String tip) {
        titleView.setText(strTitle);
        tipView.setText(tip);
    }

    public void setTitle(String title) {
        // Like setTitleAndTip, this and setConfirmText use the view without a guard and need
        // onViewCreated to have run.
        titleView.setText(title);
    }

    public TextView getTipView() {
        // Returns null until onViewCreated has bound the view, and the same holds for
        // getConfirmView.
        return tipView;
    }

    public void setConfirmText(String confirm) {
        confirmView.setText(confirm);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        tipView = view.findViewById(R.id.tv_tip);
        titleView = view.findViewById(R.id.title);
        confirmView = view.findViewById(R.id.confirm);
        disagreeView = view.findViewById(R.id.tv_disagree);
        // onConfirmClick reads confirmListener at click time, so a listener set after the popup is
        // shown is still called.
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
     * Disagree only calls dismiss() and never notifies the listener.
     */
    private void onDisagreeClick(View v) {
        dismiss();
    }

    /**
     * The listener runs before dismiss(), and dismiss() runs even when no listener is set.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }
}
