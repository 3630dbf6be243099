/*
 * Shows a one-button notice through a data-binding object rather than separate view fields. The
 * constructor sets the layout and onViewCreated binds that view, and only after that can callers
 * fill the title and text or attach the confirm handler. The popup adds no handler itself, so the
 * confirm button does nothing until setListener is called.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.galrador.common.R;
import com.galrador.common.databinding.CommonOlySurePopupLayoutBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * binding is null until onViewCreated binds the content view, so both setters throw NullPointerException if
 * called earlier.
 */
public class CommonOnlySurePopup extends BasePopupWindow {
    public CommonOlySurePopupLayoutBinding binding;

    public CommonOnlySurePopup(Context context) {
        super(context);
        setContentView(R.layout.common_oly_sure_popup_layout);
    }

    public void setTitleAndContent(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
    }

    public void setListener(View.OnClickListener listener) {
        binding.btnConfirm.setOnClickListener(listener);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = DataBindingUtil.bind(contentView);
    }
}
