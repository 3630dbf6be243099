/*
 * Shows a warning dialog with a title, content, a warning icon and cancel/confirm actions reported
 * to an optional WarnActionCallback. onViewCreated binds the views, applies typefaces and installs
 * both click listeners. The listeners read the callback field at click time, so setCallback works
 * whether it is called before or after the views exist. The text setters and performConfirm write
 * to the bound views directly, while hideWarningIcon tolerates an unbound icon.
 */
package com.galrador.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.utils.TextFontHelper;
import com.galrador.widgetmodule.R;

import razerdp.basepopup.BasePopupWindow;

public class WarnPopup extends BasePopupWindow {

    /**
     * May stay null, and both click listeners check it before use.
     */
    public WarnActionCallback callback;

    public void setCallback(WarnActionCallback callback) {
        this.callback = callback;
    }

    public TextView cancelView;
    public TextView confirmView;
    public TextView titleView;
    public TextView contentView;
    public ImageView warningIcon;

    public WarnPopup(Context context) {
        super(context);
        setContentView(R.layout.device_setting_delete_device);
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Uses the same bottom-to-top scale-in as NormalPopupWindow's show animation.
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withScale(razerdp.util.animation.ScaleConfig.BOTTOM_TO_TOP)
                .toShow();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        cancelView = view.findViewById(R.id.cancel);
        confirmView = view.findViewById(R.id.confirm);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        warningIcon = view.findViewById(R.id.ivWarningTips);

        // All four views use typeface weight 1.
        TextFontHelper.setTypefaceByWeight(titleView, 1);
        TextFontHelper.setTypefaceByWeight(contentView, 1);
        TextFontHelper.setTypefaceByWeight(cancelView, 1);
        TextFontHelper.setTypefaceByWeight(confirmView, 1);

        // Cancel calls dismiss() first and then the callback, so the callback runs after it. Confirm
        // never calls dismiss(); the callback decides.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarnPopup.this.dismiss();

                if (callback != null) {
                    callback.cancel();
                }

            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.confirm();
                }
            }
        });
    }

    /**
     * Unlike hideWarningIcon, these setters do not null-check, so calling them before onViewCreated binds the
     * views throws.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setTitleAndContent(String title, String content) {
        // The text is set before the visibility decision, so an empty title still clears any
        // previous text.
        titleView.setText(title);
        // The title is hidden only when StringUtils.isEmpty(title) holds, and shown again otherwise.
        // A later setTitleText will not re-show it.
        if(StringUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        contentView.setText(content);
    }

    /**
     * Runs the confirm listener programmatically, so callback.confirm() fires if a callback is
     * set. It throws if the views are not yet bound.
     */
    public void performConfirm() {
        confirmView.performClick();
    }

    /**
     * Null-checked, so a call made before the views are bound is silently ignored and has no
     * lasting effect.
     */
    public void hideWarningIcon() {
        if (warningIcon != null) {
            warningIcon.setVisibility(View.GONE);
        }
    }

    public interface WarnActionCallback {
        void cancel();

        void confirm();
    }

}
