/*
 * Camera scan screen that hands the first non-empty decoded text back to its caller as an activity
 * result. parseIntentExtras stores the scan mode, UI variant, network-check flag and all-codes
 * flag from the launching intent, and initViews reads those stored values, so the parse has to
 * happen first. initViews uses them to choose the title, the description and whether a retry
 * handler exists. createScanConfig picks the analyzer from scanType. onScanResult either delivers
 * at once or, when checkNetwork is set, delivers only while online; while offline it pauses
 * scanning, and handleMessage re-arms it after a delay.
 */
package com.galrador.button;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galrador.base.qrcode.BaseCameraScanActivity;
import com.galrador.widgetmodule.R;

import java.util.List;

import analyze.ScanAnalyzer;
import app.camera.ImageAnalyzer;
import barcode.ScanResult;
import analysis.AnalyzeResult;
import com.alibaba.android.arouter.launcher.ARouter;
import toast.ToastHelper;

/**
 * Handler.Callback lets this same activity receive the delayed retry message that onScanResult
 * posts while the device is offline.
 */
public class CommonScanActivity extends BaseCameraScanActivity<List<ScanResult>>
        implements Handler.Callback {

    public static final int UI_TYPE_DEFAULT = 10;
    public static final int UI_TYPE_DC_QR = 11;
    public static final int UI_TYPE_SN = 12;

    public static final int SCAN_TYPE_QR = 0;
    public static final int SCAN_TYPE_SN = 2;

    public static final int MSG_RETRY_NETWORK = 20;
    public static final String KEY_SCAN_TYPE_NAME = "KEY_SCAN_TYPE";
    public static final String KEY_UI_TYPE_NAME = "KEY_UI_TYPE";
    public static final String KEY_CHECK_NETWORK_NAME = "KEY_CHECK_NETWORK";
    public static final String KEY_SCAN_QR_ALL_NAME = "KEY_SCAN_QR_ALL";

    /**
     * Extra name under which onScanResult puts the decoded text in the RESULT_OK intent that
     * callers read back.
     */
    public static String SCAN_RESULT_KEY = "SCAN_RESULT";

    public View flashlightView;
    public TextView titleView;
    public TextView descView;

    /**
     * These defaults equal SCAN_TYPE_QR and UI_TYPE_DEFAULT and stay in effect when the activity
     * is started without an intent.
     */
    public int scanType = 0;
    public int uiType = 10;
    public boolean checkNetwork = false;
    /**
     * Created on the main looper only when checkNetwork is set and null otherwise, which is why
     * onScanResult and onDestroy check it before use.
     */
    public Handler handler;
    /**
     * Set once a result has been handed back, so a later callback arriving before finish takes
     * effect cannot overwrite it. Only the branch without the network check reads or sets it.
     */
    public volatile boolean resultDelivered = false;
    public boolean scanQrAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_scan;
    }

    @Override
    public int getPreviewViewId() {
        return R.id.previewView;
    }

    @Override
    public void parseIntentExtras() {
        com.gyf.immersionbar.ImmersionBar.with(this).init();
        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getIntExtra(KEY_SCAN_TYPE_NAME, SCAN_TYPE_QR);
            uiType = intent.getIntExtra(KEY_UI_TYPE_NAME, UI_TYPE_DEFAULT);
            checkNetwork = intent.getBooleanExtra(KEY_CHECK_NETWORK_NAME, false);
            scanQrAll = intent.getBooleanExtra(KEY_SCAN_QR_ALL_NAME, false);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        flashlightView = findViewById(R.id.ivFlashlight);
        titleView = findViewById(R.id.tvScanTitle);
        descView = findViewById(R.id.tvScanDesc);
        flashlightView.setOnClickListener(this::onFlashlightClick);
        findViewById(R.id.ivScanBack).setOnClickListener(this::onBackClick);
        // The uiType branch sets the screen text first; any other uiType keeps the text from the
        // layout.
        if (uiType == UI_TYPE_DC_QR) {
            titleView.setText(StringUtils.getString(R.string.device_dc_scan_qr));
            descView.setText(StringUtils.getString(R.string.device_dc_scan_qr_note));
        } else if (uiType == UI_TYPE_SN) {
            titleView.setText(StringUtils.getString(R.string.device_user_support_scan_sn));
            descView.setText(StringUtils.getString(R.string.device_user_support_scan_sn_detail));
        }

        // Runs after the uiType branch, so with scanQrAll the all-codes title and linked
        // description replace whatever that branch set.
        if (scanQrAll) {
            titleView.setText(R.string.scan_code_tip_scan_button);
            descView.setText(buildScanTipText());
            // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
            // highlight keeps the pressed link area from being tinted.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
            descView.setHighlightColor(Color.TRANSPARENT);
        }

        if (checkNetwork) {
            handler = new Handler(getMainLooper(), this);
        }
    }

    /**
     * Concatenates the tip and the button text and spans only the button part. With a 20-character
     * tip and a 6-character button text, both spans cover indexes 20 to 26.
     */
    public final SpannableString buildScanTipText() {
        String tip = StringUtils.getString(R.string.device_mt_scan_code_description);
        String jumpBtnText = StringUtils.getString(R.string.device_mt_scan_matter_enter_button);
        SpannableString spannableString = new SpannableString(tip + jumpBtnText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Below API 27 (O_MR1) the link opens the update-needed route instead of manual
                // input; either way this scan screen finishes afterwards.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    ARouter.getInstance().build("/app/NeedUpdateActivity").navigation();
                } else {
                    ARouter.getInstance().build("/app/ManualInputActivity").navigation();
                }
                finish();
            }
        }, tip.length(), tip.length() + jumpBtnText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This UnderlineSpan subclass only recolours the link text and turns underlining off, so
        // the button part shows in the accent colour without an underline.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState (@NonNull TextPaint ds){
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getColor(R.color.color_578cff));
                ds.setUnderlineText(false);
            }
        }, tip.length(), tip.length() + jumpBtnText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public final void onFlashlightClick(View v) {
        onFlashlightToggle();
    }

    public final void onBackClick(View v) {
        finish();
    }

    public void onFlashlightToggle() {
        toggleTorch();
    }

    /**
     * Reads the current torch state, inverts it and mirrors the new state on the flashlight icon's
     * selected flag. Does nothing while no camera scan is available.
     */
    public void toggleTorch() {
        if (getCameraScan() == null) {
            return;
        }
        boolean isTorch = getCameraScan().isTorchEnabled();
        getCameraScan().enableTorch(!isTorch);
        flashlightView.setSelected(!isTorch);
    }

    public static final int CHECK_MODE_SINGLE = 1;
    public static final int CHECK_MODE_ALL = 1;

    @Nullable
    @Override
    public ImageAnalyzer<List<ScanResult>> createScanConfig() {
        // SN scanning builds the analyzer with 128 as its first argument. Every other scanType,
        // including SCAN_TYPE_QR, uses 0, and both pass an empty array.
        if (scanType == SCAN_TYPE_SN) {
            return new ScanAnalyzer(128, new int[0]);
        }
        return new ScanAnalyzer(0, new int[0]);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The delayed retry re-attaches this activity as the scan callback that onScanResult
        // removed while offline. Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == MSG_RETRY_NETWORK) {
            getCameraScan().setOnScanResultCallback(this);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending retry so the scan callback is not re-attached after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onScanResult(@NonNull AnalyzeResult<List<ScanResult>> result) {
        // With checkNetwork, connectivity is checked on each result before that result is used.
        if (checkNetwork) {
            if (!NetworkUtils.isConnected()) {
                //stop
                getCameraScan().setOnScanResultCallback(null);
                ToastHelper.show(this,
                        getResources().getString(R.string.jt303_commission_phone_no_internet));
                // hasMessages keeps repeated offline results from stacking several retries. One
                // retry fires after 3000 ms and re-enables scanning through handleMessage; if the
                // device is still offline, the next result repeats this cycle.
                if (handler != null && !handler.hasMessages(MSG_RETRY_NETWORK)) {
                    handler.sendEmptyMessageDelayed(MSG_RETRY_NETWORK, 3000);
                }
                return;
            } else {
                // The first result with non-empty text wins, and the break ignores any later
                // entries in the same list.
                List<ScanResult> results = result.getResult();
                if (CollectionUtils.isNotEmpty(results)) {
                    for (ScanResult scanResult : results) {
                        String raw = scanResult.getText();
                        if (!TextUtils.isEmpty(raw)) {
                            Intent data = new Intent();
                            data.putExtra(SCAN_RESULT_KEY, raw);
                            setResult(RESULT_OK, data);
                            finish();
                            break;
                        }
                    }
                }
            }
        } else {
            List<ScanResult> results = result.getResult();
            if (CollectionUtils.isNotEmpty(results)) {
                for (ScanResult scanResult : results) {
                    String raw = scanResult.getText();
                    // Results with empty text are skipped, and resultDelivered blocks a second
                    // delivery if another callback arrives before finish completes.
                    if (!TextUtils.isEmpty(raw) && !resultDelivered) {
                        Intent data = new Intent();
                        data.putExtra(SCAN_RESULT_KEY, raw);
                        setResult(RESULT_OK, data);
                        resultDelivered = true;
                        finish();
                        break;
                    }
                }
            }
        }
    }
}
