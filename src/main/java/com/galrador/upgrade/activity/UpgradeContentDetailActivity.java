/*
 * Shows the release notes for a new firmware version, taking the new and current version strings,
 * the note text and a Wi-Fi flag from the intent extras written by launch. On creation it also
 * calls requestUpdateInfo on the view model, which caches the reported firmware version for the
 * current device. Page start and end events are tracked under one page name, and the back button
 * records a click before closing the page.
 */
package com.galrador.upgrade.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;

import com.galrador.common.BaseActivity;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.EventTracker;
import com.galrador.upgrade.R;
import com.galrador.upgrade.databinding.ActivityUpgradeContentDetailBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.SafeClickListener;

/**
 * 升级新内容详情页
 */
public class UpgradeContentDetailActivity extends BaseActivity<ActivityUpgradeContentDetailBinding, OnlyIoTUpgradeViewModel> {

    /**
     * The extra keys here must match the ones initView reads, and initView reads an absent isWifi
     * as false.
     */
    public static void launch(Context context, String newVersion, String curVersion, String noteDetail, boolean isWifi) {
        Intent intent = new Intent(context, UpgradeContentDetailActivity.class);
        intent.putExtra("newVersion", newVersion);
        intent.putExtra("curVersion", curVersion);
        intent.putExtra("noteDetail", noteDetail);
        intent.putExtra("isWifi", isWifi);
        context.startActivity(intent);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        viewModel.requestUpdateInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_content_detail;
    }

    @Override
    public int getVariableId() {
        // 0 is the "_all" entry in this module's InnerBrLookup.
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // This is paired with trackPageEnd in onDestroy, which uses the same page name.
        EFEventTrackManager.getInstance().trackPageStart("firmware_new_detail", null);

        // statusBarDarkFont(false) keeps light status bar icons on this page.
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        binding.tvNewVersion.setText(getIntent().getStringExtra("newVersion"));
        binding.tvCurVersion.setText(getIntent().getStringExtra("curVersion"));
        binding.tvNoteDetail.setText(getIntent().getStringExtra("noteDetail"));
        binding.tvNoteDetail.setMovementMethod(ScrollingMovementMethod.getInstance());//方便滑动查看内容
        boolean isWifi = getIntent().getBooleanExtra("isWifi", false);
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the rest of the page
        // does not shift.
        if (!isWifi) {
            binding.wifiHint.setVisibility(View.INVISIBLE);
            binding.wifiHintDesc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void observeData() {
        super.observeData();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        binding.ivBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                // The back click is tracked under the same page name as the page events, then only
                // this activity is finished.
                EventTracker.INSTANCE.trackClick("firmware_new_detail", "back");
                UpgradeContentDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        EFEventTrackManager.getInstance().trackPageEnd("firmware_new_detail");
        super.onDestroy();
    }
}
