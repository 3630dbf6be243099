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
import razerdp.util.animation.c;
import razerdp.util.animation.g_2;

/**
 * Tip popup with a title, an optional subtitle and a message. Tapping the title runs h().
 */
public class SyncTipPopup extends BasePopupWindow {
    public PopupSyncTipBinding binding;

    public SyncTipPopup(Context context) {
        super(context);
        M0(R.layout.popup_sync_tip);
    }

    @Override
    public void t0(@NonNull View popupView) {
        super.t0(popupView);
        binding = DataBindingUtil.bind(popupView);
        if (binding != null) {
            binding.tvTitle.setOnClickListener(this::onDismissClick);
        }
    }

    private void onDismissClick(View v) {
        h();
    }


    @Override
    public Animation e0() {
        return c.a()
                .d(g_2.x)
                .h();
    }

    /**
     * Unlike the setters, these getters do not guard against a null binding.
     */
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    public TextView getSubtitleView() {
        return binding.tvSubtitle;
    }

    /**
     * Setters return this so calls can be chained after construction. With no binding the value is
     * dropped, not deferred.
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

    public SyncTipPopup setSubtitleVisible(boolean visible) {
        if (binding != null) {
            binding.tvSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
