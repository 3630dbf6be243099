/*
 * Builds the update prompt from a version bean in onCreate and reports the button pressed to a
 * single listener. Once a listener is set, closing the dialog is its job: choose dismisses only
 * when no listener is set. The same dialog serves both the forced and the optional case, and
 * isForce alone decides which buttons and exits it offers.
 */
package com.galrador.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.bean.common.AppVersionBean;
import com.galrador.usermoudle.R;

/**
 * Dialog that tells of a new app version: its version and release note, with "upgrade" and
 * "later". The choice goes to the listener as CHOICE_UPDATE or CHOICE_LATER. A forced update has
 * no "later" button and cannot be cancelled.
 */
public class AppUpdateDialog extends Dialog {
    public static final int CHOICE_UPDATE = 1;
    public static final int CHOICE_LATER = 2;

    public interface OnChooseListener {
        void onChoose(int choice);
    }

    private final AppVersionBean appVersionBean;
    private final boolean isForce;
    private OnChooseListener chooseListener;

    public AppUpdateDialog(@NonNull Context context, @NonNull AppVersionBean appVersionBean, boolean isForce) {
        super(context, R.style.EcoDialog);
        this.appVersionBean = appVersionBean;
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        // Back press cancels only a non-forced dialog, and a touch outside never does. A forced
        // dialog can therefore be left only through the upgrade button.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.tv_app_update_title);
        TextView note = findViewById(R.id.tv_app_update_note);
        TextView later = findViewById(R.id.tv_app_update_later);
        TextView update = findViewById(R.id.tv_app_update_now);
        // Shows the check-update string, a space, then the version, for example "<check-update
        // text> 2.1.0" for version 2.1.0.
        title.setText(getContext().getString(R.string.device_user_check_update) + " " + appVersionBean.getVersion());
        note.setText(appVersionBean.getNote());
        later.setVisibility(isForce ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> choose(CHOICE_LATER));
        update.setOnClickListener(v -> choose(CHOICE_UPDATE));
    }

    /**
     * With a listener set, the dialog stays open after a tap, so the listener must dismiss it
     * itself, for example on CHOICE_LATER.
     */
    private void choose(int choice) {
        if (chooseListener != null) {
            chooseListener.onChoose(choice);
        } else {
            dismiss();
        }
    }

    /**
     * Set this before the dialog is shown; passing null brings back dismiss-on-tap.
     */
    public void setOnChooseListener(OnChooseListener listener) {
        this.chooseListener = listener;
    }
}
