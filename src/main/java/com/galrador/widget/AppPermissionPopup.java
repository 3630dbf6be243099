/*
 * Centered dialog with a title, a message and yes/no buttons. A tap on either button reports
 * ACTION_CONFIRM or ACTION_CANCEL to the listener set through setOnChooseListener, and the popup
 * itself does not close. In force-update mode the no button is hidden, outside taps are ignored
 * and the back key is consumed.
 */
package com.galrador.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.view.popup.AppVersionTipPopup;
import com.galrador.usermoudle.R;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

/**
 *    @desc   app 权限 弹窗
 */
public class AppPermissionPopup extends BasePopupWindow {
    public TextView titleView;
    public TextView contentView;
    public TextView noButton;
    public TextView yesButton;
    public View footerView;
    public AppVersionTipPopup.OnChooseListener chooseListener;
    public boolean forceUpdate;
    /**
     * Action codes passed to chooseListener.onChoose: 1 for the yes button and 2 for the no
     * button.
     */
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CANCEL = 2;

    public AppPermissionPopup(Context context) {
        super(context);
        setContentView(R.layout.mine_popup_app_permission);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tvVersionTitle);
        contentView = view.findViewById(R.id.tvVersionContent);
        noButton = view.findViewById(R.id.tv_version_no);
        yesButton = view.findViewById(R.id.tvVersionYes);
        noButton.setOnClickListener(this::onNoClick);
        yesButton.setOnClickListener(this::onYesClick);
    }

    private void onNoClick(View view) {
        // Without a listener, a tap on either button does nothing.
        if (chooseListener != null) {
            chooseListener.onChoose(ACTION_CANCEL);
        }
    }

    private void onYesClick(View view) {
        if (chooseListener != null) {
            chooseListener.onChoose(ACTION_CONFIRM);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so a forced popup cannot be closed with it;
        // otherwise the library default applies.
        if (forceUpdate) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The setters need onViewCreated to have run, because the views are bound in bindViews.
     */
    public void setNoText(String text) {
        noButton.setText(text);
    }

    public void setYesText(String text) {
        yesButton.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * Passing true hides noButton and passes false to setOutSideDismiss and setOutSideTouchable. Passing false afterwards only
     * clears the flag and does not restore those views.
     */
    public void setForceUpdate(boolean force) {
        forceUpdate = force;
        if (force) {
            noButton.setVisibility(View.GONE);
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
            setOutSideDismiss(false);
            setOutSideTouchable(false);
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setOnChooseListener(AppVersionTipPopup.OnChooseListener listener) {
        chooseListener = listener;
    }

    // 回调接口定义
    public interface ActionListener {
        void onAction(int action);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View contentView) {
        super.onViewCreated(contentView);
        setPopupGravity(Gravity.CENTER);
        // The views and their click handlers are bound here, while the constructor's
        // setContentView is running.
        bindViews(contentView);
    }
}
