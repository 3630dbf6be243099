/*
 * Tip popup whose text is set through chainable setters that return the popup itself, so a caller
 * can configure it in one expression before showing it. onViewCreated binds the layout and, if
 * binding succeeded, wires the title tap. Each setter silently does nothing while binding is null,
 * whereas the two getters read binding directly. The popup scales in from bottom to top.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.PopupSyncTipBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Tip popup with a title, an optional subtitle and a message. Tapping the title runs dismiss().
 */
public class SyncTipPopup extends BasePopupWindow {
    public PopupSyncTipBinding binding;

    public SyncTipPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_sync_tip);
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        binding = DataBindingUtil.bind(popupView);
        if (binding != null) {
            binding.tvTitle.setOnClickListener(this::onDismissClick);
        }
    }

    private void onDismissClick(View v) {
        dismiss();
    }


    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toShow();
    }

    public TextView getTitleView() {
        return binding.tvTitle;
    }

    public TextView getSubtitleView() {
        return binding.tvSubtitle;
    }

    /**
     * Takes effect only once the view has been bound; text passed earlier is not kept for later.
     */
    public SyncTipPopup setMessage(String message) {
        if (binding != null) {
            binding.tvMessage.setText(message);
        }
        return this;
    }

    public SyncTipPopup setMessageGravity(int gravity) {
        if (binding != null) {
            binding.tvMessage.setGravity(gravity);
        }
        return this;
    }

    public SyncTipPopup setSubtitle(String text) {
        if (binding != null) {
            binding.tvSubtitle.setText(text);
        }
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden subtitle frees its space for the message.
     */
    public SyncTipPopup setSubtitleVisible(boolean visible) {
        if (binding != null) {
            binding.tvSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
