package com.galrador.synchronous.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrador.synchronous.R;

import app.permission.AppSettingsLauncher;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c;
import razerdp.util.animation.g_2;

/**
 * Asks the user to open the app's system settings, for example to grant the location permission.
 */
public class LocationPermissionPopup extends BasePopupWindow {

    public LocationPermissionPopup(Context context) {
        super(context);
        M0(R.layout.popup_location_permission);
    }

    @Override
    public Animation e0() {
        return c.a()
                .d(g_2.x)
                .h();
    }

    @Override
    public void t0(@NonNull View popupView) {
        super.t0(popupView);
        E1(Gravity.CENTER);
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        popupView.findViewById(R.id.tv_accept).setOnClickListener(this::onAcceptClick);
    }

    private void onCancelClick(View view) {
        h();
    }

    /**
     * Opens the settings screen first, then runs h() exactly as cancel does.
     */
    private void onAcceptClick(View view) {
        AppSettingsLauncher.open(m());
        h();
    }
}
