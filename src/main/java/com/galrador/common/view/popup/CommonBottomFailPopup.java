package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c;
import razerdp.util.animation.h_2;

/**
 * Single-button failure notice. The OK button calls h() unless a caller replaces its listener.
 */
public class CommonBottomFailPopup extends BasePopupWindow {
    public Button okButton;
    public TextView titleView;
    public TextView contentTextView;
    public ImageView iconView;

    public CommonBottomFailPopup(Context context) {
        super(context);
        setContentView(R.layout.synchronous_fail);
    }

    @Override
    public Animation a0() {
        return c.a().e(h_2.D).f();
    }

    @Override
    public Animation e0() {
        return c.a().e(h_2.z).h();
    }

    @Override
    public void t0(@NonNull View contentView) {
        super.t0(contentView);
        titleView = contentView.findViewById(R.id.title);
        contentTextView = contentView.findViewById(R.id.content);
        iconView = contentView.findViewById(R.id.iv);
        okButton = contentView.findViewById(R.id.ok);
        // This is the default OK action, and setOnClickListener below replaces it.
        okButton.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        h();
    }

    /**
     * These setters need the views found in t0 and throw NullPointerException if called earlier.
     */
    public void setButtonText(String tip) { okButton.setText(tip); }

    public void setButtonVisibility(int visibility) { okButton.setVisibility(visibility); }

    public void setContent(String content) { contentTextView.setText(content); }

    public void setIconResource(int res) { iconView.setImageResource(res); }

    public void setTitle(String title) { titleView.setText(title); }

    /**
     * A view holds only one click listener, so this drops the default h() call. The new listener
     * has to close the popup itself if that is wanted.
     */
    public void setOnClickListener(View.OnClickListener listener) { okButton.setOnClickListener(listener); }
}
