/*
 * Checks whether a dialog, or the activity behind a context, can still be used, and shows a
 * permission prompt whose confirm button opens the app's system settings. Both checks peel
 * ContextWrapper layers until they reach an Activity, so a wrapped context is judged by the
 * activity underneath it.
 */
package com.galrador.common.utils;

import app.permission.AppSettingsLauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrador.common.R;
import com.luck.picture.lib.dialog.PictureCustomDialog;

public class DialogUtils {
    /**
     * True for a dialog that is on screen and whose activity is still alive, so it can still be
     * dismissed or acted on.
     */
    public static boolean isDialogValid(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof Dialog)) {
            return false;
        }
        Dialog dialog = (Dialog) dialogInterface;
        Context context = dialog.getContext();
        // Stops at the first Activity or at a context that is not a wrapper; if no Activity is
        // found, the finishing check below is skipped and isShowing alone decides.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * True when the context is (or wraps) an activity that is neither finishing nor destroyed, so
     * a dialog can be shown on it.
     */
    public static boolean isActivityValid(Context context) {
        // Unlike isDialogValid, a context that never unwraps to an Activity, such as the
        // application context, gives false here.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    /**
     * The context must be an Activity, because both click handlers cast it. Back and outside
     * touches are disabled, so only the two buttons close the prompt.
     */
    public static void showPermissionDialog(Context context, String tipStr) {
        final PictureCustomDialog photoDialog = new PictureCustomDialog(context, R.layout.dlg_layout_permission);
        photoDialog.setCancelable(false);
        photoDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = photoDialog.findViewById(R.id.tv_cancel);
        TextView tv_commit = photoDialog.findViewById(R.id.tv_commit);
        TextView tvTitle = photoDialog.findViewById(R.id.tvTitle);
        TextView tv_content = photoDialog.findViewById(R.id.tv_content);
        tvTitle.setText("");
        tv_commit.setText(context.getString(R.string.device_setting_header));
        tv_cancel.setText(context.getString(R.string.common_cancel));
        tv_content.setText(tipStr);
        tv_cancel.setOnClickListener(v -> {
            if (!((Activity) context).isFinishing()) {
                photoDialog.dismiss();
            }
        });
        tv_commit.setOnClickListener(v -> {
            if (!((Activity) context).isFinishing()) {
                photoDialog.dismiss();
            }
            // Settings open even when the dismiss was skipped because the activity is finishing.
            AppSettingsLauncher.openAppSettings(context);
        });
        photoDialog.show();
    }
}
