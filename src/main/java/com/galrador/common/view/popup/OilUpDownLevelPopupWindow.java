/*
 * Shows a sheet that slides up from the bottom, where the user sets an up level and a down level
 * on an OilAutoOnOffView and saves them. The constructor inflates the layout; onViewCreated finds
 * the views and wires close, cancel and save; setTitle and setLevels push values into the views
 * once they have been found. Saving reads both levels from the view at the moment of the tap and
 * hands them to the registered SaveListener, while close and cancel only dismiss.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;
import com.galrador.common.view.OilAutoOnOffView;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class OilUpDownLevelPopupWindow extends BasePopupWindow {

    public TextView titleView, cancelButton, saveButton;

    public ImageView closeButton;

    public OilAutoOnOffView autoOnOffView;

    public SaveListener saveListener;

    public OilUpDownLevelPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.oil_up_down_level_popup_view);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * Close and cancel behave the same way: both dismiss without notifying the caller.
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * This does nothing until onViewCreated has found the views.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Seeds the view's levels. Before onViewCreated has run, the values are dropped rather than
     * stored for later.
     */
    public void setLevels(int upLevel, int downLevel) {
        if (autoOnOffView != null) {
            autoOnOffView.setLevels(upLevel, downLevel);
        }
    }

    public void setOnSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.tv_title_charge_discharge);
        closeButton = contentView.findViewById(R.id.iv_popup_button_close);
        cancelButton = contentView.findViewById(R.id.popup_button_cancel);
        saveButton = contentView.findViewById(R.id.popup_button_save);
        autoOnOffView = contentView.findViewById(R.id.oil_auto_on_off_limit_view);
        closeButton.setOnClickListener(this::onCloseClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // The levels are read from autoOnOffView when save is tapped, and the popup stays open
        // unless the listener dismisses it; with no listener the tap does nothing.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveListener != null) {
                    saveListener.onSave(autoOnOffView.getUpLevel(), autoOnOffView.getDownLevel());
                }
            }
        });
    }

    public interface SaveListener {
        void onSave(int upLevel, int downLevel);
    }
}
