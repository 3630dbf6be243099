/*
 * Shows a bottom sheet with a slider whose left thumb value is the setting being chosen, and saves
 * it through OnChargeSaveListener when a drag ends. onViewCreated finds the views and installs one
 * listener on the bar that saves and then forwards every range event to an optional rangeListener,
 * so callers can watch the bar without displacing the save logic. Callers configure the sheet
 * after that lookup, setRange before updateTexts, and the methods that touch views do nothing
 * while those views are still null.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.ReportCrashDelegate;
import com.galrador.common.R;
import com.galrador.common.exception.EcoException;
import com.galrador.rangeseekbar.RangeSeekBar;
import com.galrador.toolbar.EcoToolbar;

import com.galrador.rangeseekbar.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommonSetProgressPopup extends BasePopupWindow {
    public EcoToolbar toolbar;
    public TextView descriptionView;
    public TextView tipView;
    public RangeSeekBar seekBar;
    public OnRangeChangedListener rangeListener;
    public TextView minView;
    public TextView maxView;
    public float progressScale = 1f;

    public interface OnChargeSaveListener {
        void onSave(float progress);
    }

    public CommonSetProgressPopup.OnChargeSaveListener saveListener;

    public CommonSetProgressPopup(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_set_progress_layout);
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
        toolbar = contentView.findViewById(R.id.toolbar);
        // The title comes from a string resource here, and updateTexts replaces it only when it is
        // given a non-empty title.
        toolbar.showBackIcon().setTitle(getContext().getString(R.string.device_setting_general_smart_protection_title)).setOnLeftIconClickListener(this::onBackClick);
        descriptionView = contentView.findViewById(R.id.tvDescription);
        tipView = contentView.findViewById(R.id.tvTip);
        minView = contentView.findViewById(R.id.tvMin);
        maxView = contentView.findViewById(R.id.tvMax);
        seekBar = contentView.findViewById(R.id.sb_charge_setting_view);
        seekBar.setIndicatorTextDecimalFormat("0");
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (saveListener != null) {
                    // Only the left thumb is saved, as the raw float with no rounding, and the
                    // save runs before the stop event is forwarded.
                    float progress = seekBar.getLeftSeekBar().getProgress();
                    saveListener.onSave(progress);
                }
                if (rangeListener != null) {
                    rangeListener.onStopTrackingTouch(view, isLeft);
                }
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(view, leftValue, rightValue, isFromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (rangeListener != null) {
                    rangeListener.onStartTrackingTouch(view, isLeft);
                }
            }
        });
    }

    public void updateTexts(String title, String description, String unit, String tvUnit, String tip) {
        // Each text is applied only when it is non-empty and its view exists, so null or empty
        // arguments leave the current text in place.
        if (!TextUtils.isEmpty(title)) {
            if (null != toolbar) {
                toolbar.setTitle(title);
            }
        }
        if (!TextUtils.isEmpty(description)) {
            if (null != descriptionView) {
                descriptionView.setText(description);
            }
        }
        if (!TextUtils.isEmpty(tip)) {
            if (null != tipView) {
                tipView.setText(tip);
            }
        }
        // The min and max labels read the bar's range at this moment, so setRange has to come
        // first or the labels keep showing the old bounds. Both bounds are cast to int, so a
        // minimum of 20.7 with tvUnit "%" reads 20%, and a null tvUnit gives bare numbers.
        if (!TextUtils.isEmpty(unit)) {
            if (seekBar != null) {
                if (minView != null && maxView != null) {
                    // The indicator pattern is %s followed by unit, so unit is appended to each
                    // value shown on the bar.
                    seekBar.setIndicatorTextStringFormat("%s" + unit);
                    String labelUnit = tvUnit == null ? "" : tvUnit;
                    minView.setText((int) seekBar.getMinProgress() + labelUnit);
                    maxView.setText((int) seekBar.getMaxProgress() + labelUnit);
                }
            }
        }
    }

    public void setProgress(float progress) {
        if (seekBar != null) {
            // A value below the minimum is reported as a non-fatal EcoException and then clamped.
            // With a minimum of 20, setProgress(15) reports and moves the thumb to 20.
            if (progress < seekBar.getMinProgress()) {
                EcoException exception = new EcoException("chargeValue < MinProgress chargeValue: " + progress);
                ReportCrashDelegate.Companion.getInstance().report(exception);
                seekBar.setProgress(seekBar.getMinProgress());
            } else {
                seekBar.setProgress(progress);
            }
        }
    }

    private void onBackClick(View view) {
        dismiss();
    }

    public void setOnSaveListener(CommonSetProgressPopup.OnChargeSaveListener onSaveListener) {
        this.saveListener = onSaveListener;
    }

    /**
     * setRange, setProgress, setSteps and setIndicatorFormat do nothing until onViewCreated has found
     * seekBar.
     */
    public void setRange(float minProgress, float maxProgress) {
        if (seekBar != null) {
            // Later setProgress calls clamp against this minimum, and updateTexts builds its
            // labels from these bounds.
            seekBar.setRange(minProgress, maxProgress);
        }
    }

    /**
     * An empty format keeps the "0" format set in onViewCreated.
     */
    public void setIndicatorFormat(String indicatorFormat) {
        if (seekBar != null && !TextUtils.isEmpty(indicatorFormat)) {
            seekBar.setIndicatorTextDecimalFormat(indicatorFormat);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        // This listener gets every range event after the internal handler has run, without
        // replacing it, so saving still happens.
        this.rangeListener = listener;
    }

    public void setSteps(int steps) {
        if (seekBar != null) {
            seekBar.setSteps(steps);
            seekBar.setStepsWidth(1);
            seekBar.setStepsHeight(1);
            seekBar.setStepsAutoBonding(true);
        }
    }
}
