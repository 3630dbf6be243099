/*
 * Shows a popup where the user picks a whole-number percentage on a single-thumb RangeSeekBar,
 * with a title, content text, and cancel and confirm buttons. onViewCreated finds the views and
 * wires the listeners. The setters then write straight to those views, so they only work once it
 * has run. The seek bar listener keeps currentValue in step with the left thumb, and confirm hands
 * that value, rounded, to OnProgressConfirmListener. Both buttons dismiss the popup, which slides
 * out toward the bottom.
 */
package com.galrador.common.view.popup.bc;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;
import com.galrador.rangeseekbar.RangeSeekBar;

import app.util.XlogLogger;

import com.galrador.rangeseekbar.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

public class BackupChaDiscPopup extends BasePopupWindow {
    public OnProgressConfirmListener listener;
    public TextView titleText, contentText;
    public Button cancelButton, confirmButton;
    /**
     * Holds the last left-thumb value that onRangeChanged accepted, and onConfirmClick reads it.
     * It stays 0 until onRangeChanged runs.
     */
    public float currentValue = 0;
    /**
     * Copied from currentValue each time a drag starts.
     */
    public float previousValue = 0; // 记录上一次滑动的值
    public RangeSeekBar seekBar;

    public BackupChaDiscPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_backup_cha_disc);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        contentText = view.findViewById(R.id.tv_content);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        titleText = view.findViewById(R.id.tv_title);
        seekBar = view.findViewById(R.id.seek_bar);
        // Format "0" shows the indicator with no decimals, and "%s%%" adds a literal percent sign,
        // so a value of 42 reads "42%".
        seekBar.setIndicatorTextDecimalFormat("0");
        seekBar.setIndicatorTextStringFormat("%s%%");
        cancelButton.setOnClickListener(this::onCancelClick);
        // setConfirm can later replace this listener.
        confirmButton.setOnClickListener(this::onConfirmClick);

        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                previousValue = currentValue;
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The maximum can never be kept: the thumb is pushed back to max minus 1, so a 0
                // to 100 bar snaps to 99. The early return leaves currentValue unchanged on this
                // call.
                if (leftValue == seekBar.getMaxProgress()) {
                    // Math.round on a float gives an int, which is cast back to float for
                    // setProgress.
                    seekBar.setProgress((float) Math.round(seekBar.getMaxProgress() - 1.0f));
                    return;
                }
                currentValue = leftValue;
                XlogLogger.info("leftValue: " + leftValue + "  " + seekBar.getMaxProgress());
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void onCancelClick(View view) {

        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Rounds half up, so 42.5 gives 43. With no listener nothing is reported, but dismiss()
            // still runs.
            listener.onProgressConfirm(Math.round(currentValue));
        }
        dismiss();
    }

    public void  setTitle(String title){
        titleText.setText(title);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    /**
     * Replaces onConfirmClick outright. After this, a confirm click does not call
     * OnProgressConfirmListener and does not dismiss, unless the new listener does so itself.
     */
    public void setConfirm(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Passes all three values to the seek bar unchanged. It needs the view from onViewCreated.
     */
    public void setRange(float minProgress, float maxProgress, float greater) {
        seekBar.setRange(minProgress, maxProgress, greater);
    }

    /**
     * A value below the bar's minimum jumps to max minus 1 rather than to the minimum. For
     * example, with a range of 10 to 100, passing 5 sets 99. Any other int is set as it is, since
     * rounding an int changes nothing.
     */
    public void setProgress(int progress) {
        if (progress < seekBar.getMinProgress()) {
            seekBar.setProgress((float) Math.round(seekBar.getMaxProgress() - 1.0f));
        } else {
            seekBar.setProgress((float) Math.round(progress));
        }
    }

    public void setListener(OnProgressConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the left-thumb value, rounded to an int, when confirm is clicked.
     */
    public interface OnProgressConfirmListener {
        void onProgressConfirm(int progress);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM).toDismiss();
    }

}
