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
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Single-button failure notice. The OK button calls dismiss() unless a caller replaces its listener.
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
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.title);
        contentTextView = contentView.findViewById(R.id.content);
        iconView = contentView.findViewById(R.id.iv);
        okButton = contentView.findViewById(R.id.ok);
        // This is the default OK action, and setOnClickListener below replaces it.
        okButton.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        dismiss();
    }

    /**
     * These setters need the views found in onViewCreated and throw NullPointerException if called earlier.
     */
    public void setButtonText(String tip) { okButton.setText(tip); }

    public void setButtonVisibility(int visibility) { okButton.setVisibility(visibility); }

    public void setContent(String content) { contentTextView.setText(content); }

    public void setIconResource(int res) { iconView.setImageResource(res); }

    public void setTitle(String title) { titleView.setText(title); }

    /**
     * A view holds only one click listener, so this drops the default dismiss() call. The new listener
     * has to close the popup itself if that is wanted.
     */
    public void setOnClickListener(View.OnClickListener listener) { okButton.setOnClickListener(listener); }
}
