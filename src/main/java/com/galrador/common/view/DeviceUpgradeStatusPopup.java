/*
 * Shows a bottom popup about a device upgrade, with cancel and accept buttons and a do-not-remind
 * check box, and reports the user's choice to an optional Listener. Outside touches and the back
 * key are turned off in onViewCreated, so the popup closes through a button or a dismiss() call.
 * Each button notifies the listener and then dismisses, and the dismiss listener fires onDismiss,
 * so a tap yields onCancel or onAccept followed by onDismiss.
 */
package com.galrador.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.common.R;

import app.util.MmkvStore;

import razerdp.basepopup.BasePopupWindow;

public class DeviceUpgradeStatusPopup extends BasePopupWindow {

    public CheckBox doNotRemindBox;
    public TextView contentText;

    public String sn;

    @Nullable
    public Listener listener;

    public DeviceUpgradeStatusPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_new_firmware);
    }

    /**
     * The listener, if any, is notified before dismiss() runs.
     */
    public final void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Same order as cancel: onAccept first, then onDismiss from the dismiss listener.
     */
    public final void onAcceptClick(View view) {
        if (listener != null) {
            listener.onAccept();
        }
        dismiss();
    }

    /**
     * contentText is assigned only in onViewCreated, so this needs onViewCreated to have run first.
     */
    public void setContentText(int stringRes) {
        contentText.setText(stringRes);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        Button cancelBtn = findViewById(R.id.btn_cancel);
        Button acceptBtn = findViewById(R.id.btn_accept);
        doNotRemindBox = findViewById(R.id.cb_do_not_remind);
        contentText = findViewById(R.id.tv_content);

        setPopupGravity(Gravity.BOTTOM);
        setOutSideTouchable(false);
        setBackPressEnable(false);

        cancelBtn.setOnClickListener(this::onCancelClick);
        acceptBtn.setOnClickListener(this::onAcceptClick);
        // Fires for every dismissal, including the ones started by the two buttons.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Writes nothing when the box is unchecked. When it is checked, true is stored under a key
     * ending in the serial from setSn, so setSn should be called before this.
     */
    public void saveDoNotRemind() {
        if (doNotRemindBox.isChecked()) {
            String tagDeviceNotRemindKey = "device_upgrade_status_do_not_remind" + sn;
            MmkvStore.getInstance().putValue(tagDeviceNotRemindKey, true);
        }
    }

    public interface Listener {
        void onAccept();

        void onCancel();

        void onDismiss();
    }
}
