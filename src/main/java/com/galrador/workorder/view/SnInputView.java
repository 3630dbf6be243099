/*
 * Builds a vertical stack of serial rows with an add label below it. Each row holds an edit text
 * and a scan icon. The serials live only in those edit texts: getSns and isValid read them on
 * demand. Scanning needs bindActivity, which registers the result launcher; the scan icon launches
 * it after camera permission, and the result fills the first empty row. registerForActivityResult
 * has to be called before the activity reaches STARTED, so bindActivity belongs in setup.
 */
package com.galrador.workorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galrador.button.CommonScanActivity;
import com.galrador.usermoudle.R;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceSnUtils;
import app.permission.PermissionHelper;

/**
 * The serial numbers of the devices a subsidy work order is for (CreateSubsidyFragment): one row
 * per serial, typed or scanned with the QR scanner of the activity given to bindActivity; "add"
 * gives another row, up to MAX_SN_COUNT. The change listener hears every edit.
 */
public class SnInputView extends LinearLayout {

    /** The most serials one order takes. */
    public static final int MAX_SN_COUNT = 5;

    /**
     * Holds only row layouts; each has its edit text at index 0 and its scan icon at index 1, and
     * snInput relies on that.
     */
    private final LinearLayout rows;
    private final TextView addView;
    private Runnable snChangeListener;
    /**
     * This stays null until bindActivity runs, and scan does nothing while it is null.
     */
    private ActivityResultLauncher<Intent> scanLauncher;

    public SnInputView(Context context) {
        this(context, null);
    }

    public SnInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView = new TextView(context);
        addView.setText(R.string.work_order_add_sn);
        addView.setOnClickListener(v -> addRow(""));
        addView(addView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The first row already calls notifyChanged, but no listener can be set yet.
        addRow("");
    }

    /** Scans fill the first empty row (or a new one) with the scanned text. */
    public void bindActivity(ComponentActivity activity) {
        scanLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String sn = result.getData().getStringExtra(CommonScanActivity.SCAN_RESULT_KEY);
                if (!TextUtils.isEmpty(sn)) {
                    // Empty or null results are ignored, and the text is trimmed before it is
                    // placed.
                    putScannedSn(sn.trim());
                }
            }
        });
    }

    public void setSnChangeListener(Runnable listener) {
        snChangeListener = listener;
    }

    /** The serials entered, trimmed, empty rows left out. */
    public List<String> getSns() {
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // For example, rows "  AB12 ", "" and "CD34" yield ["AB12", "CD34"].
            String sn = snInput(i).getText().toString().trim();
            if (!sn.isEmpty()) {
                sns.add(sn);
            }
        }
        return sns;
    }

    /** Whether every serial entered has the form of a device serial number. */
    public boolean isValid() {
        // An empty list returns true, so whether any serial was entered is a separate check on
        // getSns.
        for (String sn : getSns()) {
            if (!DeviceSnUtils.isValidSn(sn)) {
                return false;
            }
        }
        return true;
    }

    private EditText snInput(int row) {
        return (EditText) ((LinearLayout) rows.getChildAt(row)).getChildAt(0);
    }

    private void putScannedSn(String sn) {
        // A row holding only whitespace counts as empty and is overwritten.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (snInput(i).getText().toString().trim().isEmpty()) {
                snInput(i).setText(sn);
                return;
            }
        }
        // When all MAX_SN_COUNT rows are filled, addRow returns at once and the scanned text is
        // not placed anywhere.
        addRow(sn);
    }

    private void addRow(String sn) {
        if (rows.getChildCount() >= MAX_SN_COUNT) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(R.string.work_order_field_serial_number);
        // The text is set before the watcher is added, so a scanned value does not fire it; the
        // notifyChanged at the end reports the row once.
        input.setText(sn);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyChanged();
            }
        });
        // A zero width with weight 1 lets the input take all the width the icon leaves.
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView scan = new ImageView(getContext());
        scan.setImageResource(R.drawable.icon_scan_24);
        scan.setContentDescription(getContext().getString(R.string.work_order_scan_sn));
        scan.setOnClickListener(this::scan);
        row.addView(scan, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // For example, a fifth row brings the count to 5, and the add label disappears.
        addView.setVisibility(rows.getChildCount() < MAX_SN_COUNT ? VISIBLE : GONE);
        // Adding an empty row also notifies, though getSns does not change.
        notifyChanged();
    }

    private void scan(View v) {
        if (scanLauncher == null) {
            return;
        }
        // If permission is refused, onEnterSetting does nothing, so the user has to tap the icon
        // again.
        PermissionHelper.requestCameraPermission(getContext(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The scanned text comes back through the callback registered in bindActivity.
                scanLauncher.launch(new Intent(getContext(), CommonScanActivity.class));
            }

            @Override
            public void onEnterSetting() {
            }
        });
    }

    private void notifyChanged() {
        if (snChangeListener != null) {
            snChangeListener.run();
        }
    }
}
