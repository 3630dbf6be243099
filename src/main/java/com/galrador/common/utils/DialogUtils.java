package com.galrador.common.utils;

import app.permission.AppSettingsLauncher;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrador.common.R;
import com.luck.picture.lib.dialog.PictureCustomDialog;

public class DialogUtils {
    /**
     * context must be an Activity because both button handlers cast it. The dialog ignores back
     * and outside touches, so only the two buttons close it.
     */
    public static void showPermissionDialog(Context context, String tipStr) {
        final PictureCustomDialog photoDialog = new PictureCustomDialog(context, R.layout.dlg_layout_permission);
        photoDialog.setCancelable(false);
        photoDialog.setCanceledOnTouchOutside(false);
        TextView tv_cancel = photoDialog.findViewById(R.id.tv_cancel);
        TextView tv_commit = photoDialog.findViewById(R.id.tv_commit);
        TextView tvTitle = photoDialog.findViewById(R.id.tvTitle);
        TextView tv_content = photoDialog.findViewById(R.id.tv_content);
        // The title is left empty, so only tipStr is shown as text.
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
            // App settings open even when the activity is finishing; in that case only the dismiss
            // is skipped.
            AppSettingsLauncher.openAppSettings(context);
        });
        photoDialog.show();
    }
}
