/*
 * Presents a slide-in screen with a two-thumb range bar for picking a lower and an upper level,
 * and hands both to a save listener whenever the user lets go of a thumb. onViewCreated finds the
 * views, formats the indicator, clamps the thumbs while they move and makes the toolbar's back
 * icon close the popup. setTitle and setLevelRange are ignored until that lookup has run. The
 * listener receives upLevel first, taken from the right thumb, and downLevel second, taken from
 * the left thumb.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;
import com.galrador.rangeseekbar.RangeSeekBar;
import com.galrador.toolbar.EcoToolbar;

import app.util.XlogLogger;

import com.galrador.rangeseekbar.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommonProgressPopupWindow extends BasePopupWindow {
    public EcoToolbar toolbar;
    public TextView titleView;
    public RangeSeekBar seekBar;

    public CommonProgressPopupWindow.OnSaveListener saveListener;

    public interface OnSaveListener {
        void onSave(int upLevel, int downLevel);
    }

    public CommonProgressPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.common_progress_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setOverlayStatusbar(false);
        titleView = contentView.findViewById(R.id.tv_title_charge_discharge);
        toolbar = contentView.findViewById(R.id.titleBar);
        seekBar = contentView.findViewById(R.id.oil_auto_on_off_limit_view);
        seekBar.setIndicatorTextDecimalFormat("0");
        // With the "0" decimal format a thumb at 25.4 is shown as 25; in this pattern %s takes
        // that text and %% is the escaped percent sign under String.format rules, giving 25%.
        seekBar.setIndicatorTextStringFormat("%s%%");
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (saveListener != null) {
                    // Both thumbs are rounded to whole levels. For example, a left thumb at 20.6
                    // gives downLevel 21 and a right thumb at 79.4 gives upLevel 79. Nothing is
                    // saved while no listener is set.
                    int downLevel = Math.round(seekBar.getLeftSeekBar().getProgress());
                    int upLevel = Math.round(seekBar.getRightSeekBar().getProgress());
                    saveListener.onSave(upLevel, downLevel);
                }
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Keep the left thumb at most 30 and the right thumb at least 50
                if (leftValue > 30) {
                    // Dragging the left thumb to 42 with the right thumb at 80 snaps the pair back
                    // to (30, 80), and the right value passed in is kept.
                    seekBar.setProgress(30, rightValue);
                }
                if (rightValue < 50) {
                    // With the left thumb at 20, pulling the right thumb down to 45 resets the
                    // pair to (20, 50).
                    seekBar.setProgress(leftValue, 50);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        toolbar.setLeftIcon(R.drawable.common_back)
                .setTitle(R.string.device_setting_general_gas_autostart_title)
                .setOnLeftIconClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        dismiss();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setLevelRange(int upLevel, int downLevel) {
        XlogLogger.debug("upLevel:" + upLevel + " downLevel:" + downLevel);
        if (seekBar != null) {
            // The arguments arrive upper first, but the bar takes them as (left, right), so
            // downLevel goes to the left thumb, which matches the order onSave reports.
            seekBar.setProgress(downLevel, upLevel);
        }
    }

    public void setOnSaveListener(CommonProgressPopupWindow.OnSaveListener onSaveListener) {
        this.saveListener = onSaveListener;
    }
}
