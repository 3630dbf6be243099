/*
 * Shows a confirm dialog with a single button, a title and body text. onViewCreated caches the
 * views and wires the confirm button, and the setters write straight into those views. Confirming,
 * whether by the button or by the back key when a listener is set, calls the listener first and
 * then dismisses.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class SecondOnlySurePopup extends BasePopupWindow {

    public TextView titleView;
    public TextView contentTextView;
    public Button confirmButton;
    public ConfirmListener confirmListener;

    public SecondOnlySurePopup(Context context) {
        super(context);
        setContentView(R.layout.second_only_sure_layout);
    }

    /**
     * Dismisses even without a listener, so the button always closes the popup.
     */
    private void onConfirmClicked(View v) {
        if (confirmListener != null) {
            confirmListener.onClick();
        }
        dismiss();
    }

    /**
     * 设置了确认监听时，按返回键等同于点击确认：先回调，再关闭弹窗并消费返回事件
     */
    @Override
    public boolean onBackPressed() {
        if (confirmListener != null) {
            confirmListener.onClick();
            dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * null or empty text is ignored and the layout's label stays; any other text needs
     * confirmButton to have been found by onViewCreated.
     */
    public void setConfirmText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        confirmButton.setText(text);
    }

    /**
     * The setters below dereference the views directly and require onViewCreated to have run.
     */
    public void setContentVisibility(int visibility) {
        contentTextView.setVisibility(visibility);
    }

    public void setTitleMaxLines(int maxLines) {
        titleView.setMaxLines(maxLines);
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentTextView.setText(content);
    }

    /**
     * TextView.setTextSize(float) treats the value as sp, so 18 means 18 sp.
     */
    public void setTitleTextSize(int titleSize) {
        titleView.setTextSize(titleSize);
    }

    /**
     * This also decides what the back key does: with a listener, back confirms; without one, the
     * base popup handles it.
     */
    public void setOnClickConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        confirmButton = contentView.findViewById(R.id.btn_popup_confirm);
        titleView = contentView.findViewById(R.id.tv_setting_title);
        contentTextView = contentView.findViewById(R.id.tv_setting_content);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    public interface ConfirmListener {
        void onClick();
    }
}
