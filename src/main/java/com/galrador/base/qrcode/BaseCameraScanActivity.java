package com.galrador.base.qrcode;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.camera.ImageAnalyzer;
import analysis.AnalyzeResult;

/**
 * Base of the scanner screens: reads the intent (parseIntentExtras), shows the layout, sets up the
 * views (initViews) and a {@link CameraScan} over the preview view that runs the screen's analyzer
 * (createScanConfig) on the camera frames and hands what it finds to onScanResult.
 */
public abstract class BaseCameraScanActivity<T> extends AppCompatActivity
        implements CameraScan.OnScanResultCallback<T> {

    private CameraScan<T> cameraScan;

    public abstract int getLayoutId();

    public abstract int getPreviewViewId();

    /** Reads the screen's options from its intent, before the views are made. */
    public void parseIntentExtras() {
    }

    /** Sets up the views and the camera scan; subclasses call super first. */
    public void initViews() {
        View previewView = findViewById(getPreviewViewId());
        cameraScan = new CameraScan<>(this, previewView, createScanConfig());
        cameraScan.setOnScanResultCallback(this);
    }

    @Nullable
    public abstract ImageAnalyzer<T> createScanConfig();

    @Nullable
    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentExtras();
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraScan != null) {
            cameraScan.start();
        }
    }

    @Override
    public void onPause() {
        if (cameraScan != null) {
            cameraScan.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (cameraScan != null) {
            cameraScan.release();
        }
        super.onDestroy();
    }

    @Override
    public abstract void onScanResult(@NonNull AnalyzeResult<T> result);
}
