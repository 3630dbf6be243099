/*
 * Shows a firmware upgrade result whose title and text follow two fields. Each setter stores its
 * value and calls refresh, which writes both values to the views once they exist. Values set
 * before the content view is created are kept and applied when onViewCreated runs.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Firmware upgrade result (UpgradeResultController): success or failure title, the per-device
 * lines as content, and a confirm button whose click the controller handles.
 */
public class UpgradeResultPopup extends BasePopupWindow {
    private boolean success;
    private String content = "";
    private View.OnClickListener onConfirmClick;
    private TextView tvTitle;
    private TextView tvContent;

    public UpgradeResultPopup(Context context) {
        super(context);
        // Taps outside the popup do not close it.
        setOutSideDismiss(false);
        setContentView(R.layout.popup_upgrade_result);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);
        // The listener is read at click time, so it may be set before or after the view exists.
        // With none set, the button does nothing, and this handler never dismisses the popup.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onConfirmClick != null) {
                onConfirmClick.onClick(v);
            }
        });
        refresh();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        refresh();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        refresh();
    }

    public void setOnConfirmClick(View.OnClickListener onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }

    private void refresh() {
        // Before onViewCreated the views are still null; the refresh call there applies the stored
        // values.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(success ? R.string.firmware_upgrade_upgrade_success : R.string.device_setting_upgrade_fail_two);
        tvContent.setText(content);
    }
}
