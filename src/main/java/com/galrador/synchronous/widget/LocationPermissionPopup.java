/*
 * Shows a centered permission popup that grows in with a bottom-to-top scale. Its cancel button
 * only dismisses it. Its accept button sends the user to the settings screen through
 * AppSettingsLauncher and then dismisses.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrador.synchronous.R;

import app.permission.AppSettingsLauncher;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class LocationPermissionPopup extends BasePopupWindow {

    public LocationPermissionPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_location_permission);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toShow();
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        // Gravity is set each time the view is created, so the popup always opens centered.
        setPopupGravity(Gravity.CENTER);
        // The handlers are attached here because the content views exist only once the popup view
        // has been created.
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        popupView.findViewById(R.id.tv_accept).setOnClickListener(this::onAcceptClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Opens the settings screen first, then runs dismiss() exactly as cancel does.
     */
    private void onAcceptClick(View view) {
        AppSettingsLauncher.open(getContext());
        dismiss();
    }
}
