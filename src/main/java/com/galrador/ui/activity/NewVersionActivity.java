/*
 * Runs the update-check screen: on start it spins a loading icon and asks the view model for the
 * latest version, and the version observer then shows an error panel, an up-to-date panel or a
 * new-version panel. When a newer version arrives and in-app updates are supported, the screen
 * either starts a download at once or checks whether a stored APK with the recorded hash can be
 * installed; otherwise it hands off to the external update path and closes. The field updateState
 * (1 = download, 2 = install) is shared by the buttons, the permission flow and the two result
 * callbacks, so that once install permission is granted handleUpdateState resumes the pending
 * step. Download progress and results arrive through view-model LiveData, and network changes
 * refresh the hint text.
 */
package com.galrador.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.bean.common.AppVersionBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.view.popup.AppVersionTipPopup;
import com.galrador.ui.viewmodel.NewVersionViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineActNewVersionBinding;
import com.galrador.widget.AppPermissionPopup;

import app.util.FileUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.SafeClickListener;

import java.util.HashMap;
import java.util.Map;

import com.galrador.common.utils.DownloadManager;

public class NewVersionActivity extends BaseLifeActivity<MineActNewVersionBinding, NewVersionViewModel> implements NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Request code shared by the install-permission request and the unknown-sources settings
     * screen, so both results lead back to handleUpdateState.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Path of the update APK, set in initView; the hash check, the post-download install and
     * handleUpdateState all read it.
     */
    public String apkFilePath;
    /**
     * Pending step for handleUpdateState: 1 downloads, 2 installs, and any other value does
     * nothing.
     */
    public int updateState;
    /**
     * Set only when the server reports a version code above the installed one; while it is null,
     * checkInstalledApk does nothing.
     */
    public AppVersionBean appVersion;
    /**
     * Cleared once checkInstalledApk finds a stored APK whose hash matches the recorded one.
     */
    public boolean downloadRequired = true;

    /**
     * Sends one check_updates event with the button name, e.g. {button_name=retry} for either
     * retry button.
     */
    private void trackButtonClick(String buttonName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("button_name", buttonName);
        EFEventTrackManager.getInstance().trackEvent("check_updates", properties);
    }

    /**
     * clearAnimation stops the spin that startRotateAnimation began, so the spinner is hidden and
     * stopped together.
     */
    private void hideProgressAndStopAnimation() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.ivLoading.clearAnimation();
    }

    private void setupClickListeners() {
        binding.btnDownload.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButtonClick("download");
                // Without in-app update support, the external update path replaces the download
                // and this screen closes.
                if (RegionUtils.isInAppUpdateSupported()) {
                    requestDownloadPermission();
                } else {
                    RegionUtils.openExternalUpdate();
                    finish();
                }
            }
        });
        binding.btnInstall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButtonClick("install");
                // The install button is made visible only after a hash match or a successful
                // download, so the state is forced to install before dispatch.
                updateState = 2;
                handleUpdateState(updateState);
            }
        });
        binding.btnRetry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButtonClick("retry");
                // Retry goes through the full connectivity and permission check instead of calling
                // startDownload directly.
                requestDownloadPermission();
            }
        });
        binding.layoutError.btnRetry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                trackButtonClick("retry");
                // The error panel's retry returns to the loading state and asks again; the version
                // observer then picks the panel to show.
                binding.layoutError.errorContainer.setVisibility(View.GONE);
                binding.layoutContent.setVisibility(View.GONE);
                binding.layoutLoading.setVisibility(View.VISIBLE);
                startRotateAnimation();
                viewModel.checkAppVersion();
            }
        });
    }

    private void setupObservers() {
        viewModel.appVersionLiveData.observe(this, new Observer<AppVersionBean>() {
            @Override
            public void onChanged(AppVersionBean appVersionBean) {
                // A null result is treated as a failed check and shows the error panel.
                if (null == appVersionBean) {
                    binding.layoutContent.setVisibility(View.GONE);
                    hideProgressAndStopAnimation();
                    binding.layoutError.errorContainer.setVisibility(View.VISIBLE);
                } else if (appVersionBean.getVerCode() > AppUtils.getAppVersionCode()) {
                    appVersion = appVersionBean;
                    hideProgressAndStopAnimation();
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutNewVersion.setVisibility(View.VISIBLE);

                    binding.tvNewVersion.setText("V" + appVersionBean.getVersion());
                    binding.tvUpdateNote.setText(TextUtils.isEmpty(appVersionBean.getNote()) ? "" : appVersionBean.getNote());
                    // The new-version panel is filled in first, then this branch leaves at once
                    // through the external update path.
                    if (!RegionUtils.isInAppUpdateSupported()) {
                        showDownloadButton();
                        RegionUtils.openExternalUpdate();
                        finish();
                    } else {
                        // With auto download on, the download starts without a tap and the version
                        // code is stored only in onDownloadResult on success; otherwise a stored
                        // APK may be offered for install.
                        if (DownloadManager.getInstance().isAutoDownloadEnabled()) {
                            showInstallProgress();
                            viewModel.startDownload();
                        } else {
                            checkInstalledApk();
                        }

                    }
                } else {
                    hideProgressAndStopAnimation();
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutLatest.setVisibility(View.VISIBLE);
                    binding.layoutNewVersion.setVisibility(View.GONE);
                }
            }
        });
        viewModel.downloadResultLiveData.observe(this, aBoolean -> onDownloadResult(aBoolean));
        viewModel.downloadProgressLiveData.observe(this, integer -> updateDownloadProgress(integer));
    }

    // Offers the install button directly when an APK of this version with a matching hash is already stored.
    public final void checkInstalledApk() {
        // Version code saved when a download starts or succeeds; 0 means none was recorded and
        // leads straight to the download button.
        int verCode = MmkvStore.getInstance().getValue("update_app_version_code", 0).intValue();
        if (null != appVersion) {
            if (verCode == 0) {
                showDownloadButton();
            } else {
                // A stored code for another version, a missing file, an empty stored hash or a
                // hash mismatch each falls back to the download button; e.g. stored code 42 with
                // server code 43 goes to showDownloadButton.
                if (verCode == appVersion.getVerCode()) {
                    String md5 = MmkvStore.getInstance().getString("update_app_file_hash");
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(apkFilePath) && !TextUtils.isEmpty(md5)) {
                        String localMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(apkFilePath);
                        if (TextUtils.equals(localMd5, md5)) {
                            // State 2 makes the install button go straight to installApp.
                            updateState = 2;
                            downloadRequired = false;
                            binding.btnDownload.setVisibility(View.GONE);
                            binding.btnRetry.setVisibility(View.GONE);
                            binding.downloadProgress.setVisibility(View.GONE);
                            binding.btnInstall.setVisibility(View.VISIBLE);
                        } else {
                            showDownloadButton();
                        }
                    } else {
                        showDownloadButton();
                    }

                } else {
                    showDownloadButton();
                }
            }
        }

    }

    private void onBackClick(View v) {
        trackButtonClick("back");
        finish();

    }

    /**
     * The intent carries no extras; the version is fetched after the screen starts.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NewVersionActivity.class);
        context.startActivity(intent);
    }

    public final boolean canRequestPackageInstalls() {
        // Asks the platform whether this app is currently allowed to install packages; the answer
        // gates both the download start and the resume after permission screens.
        return getPackageManager().canRequestPackageInstalls();
    }

    public final void requestDownloadPermission() {
        // When offline, only a toast is shown and updateState stays unchanged.
        if (NetworkUtils.isConnected()) {
            if (!RegionUtils.isInAppUpdateSupported()) {
                RegionUtils.openExternalUpdate();
                finish();
                return;
            } else {
                // The state is set before any permission prompt so that onRequestPermissionsResult
                // or onActivityResult can resume the download.
                updateState = 1;
                if (canRequestPackageInstalls()) {
                    handleUpdateState(updateState);
                } else {
                    // Without install permission a confirm popup comes first: choice 1 requests
                    // REQUEST_INSTALL_PACKAGES, and every choice closes the popup.
                    AppPermissionPopup popup = new AppPermissionPopup(this);

                    showPopup(popup, Gravity.CENTER);
                    popup.setTitleText(getResources().getString(R.string.permission_tips_title));
                    popup.setContentText(getResources().getString(R.string.device_setting_update_app_new_extra_per_tip));
                    popup.setNoText(getResources().getString(R.string.common_cancel));
                    popup.setYesText(getResources().getString(R.string.common_confirm));

                    popup.setOnChooseListener(new AppVersionTipPopup.OnChooseListener() {
                        @Override
                        public void onChoose(int which) {
                            if (which == 1) {
                                ActivityCompat.requestPermissions(NewVersionActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE);
                            }
                            popup.dismiss();
                        }
                    });
                }
            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.device_user_login_err_network_error));
        }
    }

    @Override
    public MineActNewVersionBinding createBinding() {
        return MineActNewVersionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setupObservers();
        // Starts the spinner that hideProgressAndStopAnimation stops once the version observer
        // fires.
        startRotateAnimation();
        viewModel.checkAppVersion();
    }

    public final void onDownloadResult(Boolean aBoolean) {
        // The Boolean is unboxed here, so the LiveData is expected to deliver true or false; false
        // shows the failure hint and the retry button.
        if (!aBoolean) {
            binding.tvNetworkHint.setVisibility(View.VISIBLE);
            binding.tvNetworkHint.setText(getResources().getString(R.string.device_user_update_fail_detail));
            binding.btnDownload.setVisibility(View.GONE);
            binding.downloadProgress.setVisibility(View.GONE);
            binding.btnRetry.setVisibility(View.VISIBLE);
        } else {
            binding.downloadProgress.setStateText(getResources().getString(R.string.device_user_update_download_success));
            binding.downloadProgress.setStateImage(R.drawable.icon_green_checked_24);
            // Recording the version code on success lets a later visit match the stored APK in
            // checkInstalledApk.
            if (null != appVersion) {
                MmkvStore.getInstance().putValue("update_app_version_code", appVersion.getVerCode());
            }
            // Installation starts at once; the install button shown afterwards lets the user start
            // it again.
            AppUtils.installApp(apkFilePath);
            binding.tvNetworkHint.setVisibility(View.GONE);
            binding.btnDownload.setVisibility(View.GONE);
            binding.btnRetry.setVisibility(View.GONE);
            binding.downloadProgress.setVisibility(View.GONE);
            binding.btnInstall.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // The asynchronous availability check, not the network type alone, decides what
        // onNetworkChanged does.
        NetworkUtils.isAvailableAsync(isConnected -> onNetworkChanged(isConnected));
    }

    public final void updateDownloadProgress(Integer progress) {
        binding.downloadProgress.setProgress(progress);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        binding.tvCurrentVersion.setText("V" + AppUtils.getAppVersionName());
        // Read later by checkInstalledApk, onDownloadResult and handleUpdateState.
        apkFilePath = FileUtils.getUpdateApkPath();
        setupClickListeners();
        binding.titleBar.setTitle(R.string.device_user_check_update).showBackIcon().setOnBackClickListener(view -> onBackClick(view));
    }

    public final void onNetworkChanged(Boolean isConnected) {
        if (isConnected) {
            // On reconnect the buttons are re-evaluated unless a download is in progress. This
            // does nothing until a newer version has been received.
            if (binding.downloadProgress.getVisibility() != View.VISIBLE) {
                checkInstalledApk();
            }
        } else {
            // When offline, only the hint text changes; the buttons keep their state.
            updateNetworkHint();
        }
    }

    public final void startRotateAnimation() {
        Animation an = AnimationUtils.loadAnimation(NewVersionActivity.this, R.anim.rotate_right_anim);
        // A linear interpolator gives a steady rotation speed.
        an.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(an);
    }


    public final void showDownloadButton() {
        // Both this and showInstallProgress set state 1 and refresh the hint; they differ only in
        // whether the download button or the progress bar is visible.
        updateState = 1;
        updateNetworkHint();
        binding.btnDownload.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.GONE);
        binding.btnInstall.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.GONE);
    }

    public final void showInstallProgress() {
        updateState = 1;
        updateNetworkHint();
        binding.btnDownload.setVisibility(View.GONE);
        binding.btnRetry.setVisibility(View.GONE);
        binding.btnInstall.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.VISIBLE);
    }

    public final void updateNetworkHint() {
        // The hint is always made visible; on a connected network of another type, such as
        // Ethernet, the earlier text stays.
        binding.tvNetworkHint.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                binding.tvNetworkHint.setText(getResources().getString(R.string.device_user_update_wifi));
            } else if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_2G || NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_3G || NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_4G || NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_5G) {
                binding.tvNetworkHint.setText(getResources().getString(R.string.device_user_update_data_network));
            }
        } else {
            binding.tvNetworkHint.setText(getResources().getString(R.string.device_user_update_no_netwok));
        }
    }

    public final void openUnknownSourcesSettings() {
        // The package: URI opens the unknown-sources toggle for this app; its result returns to
        // onActivityResult with REQUEST_CODE.
        Uri uri = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri), REQUEST_CODE);
    }

    public final void handleUpdateState(int updateState) {
        switch (updateState) {
            // 1: start the download
            case 1:
                // Case 1 saves the server version code before downloading so checkInstalledApk can
                // later compare it with the server version.
                updateNetworkHint();
                binding.btnDownload.setVisibility(View.GONE);
                binding.btnRetry.setVisibility(View.GONE);
                binding.btnInstall.setVisibility(View.GONE);
                binding.downloadProgress.setVisibility(View.VISIBLE);
                if (appVersion != null) {
                    MmkvStore.getInstance().putValue("update_app_version_code", appVersion.getVerCode());
                }
                viewModel.startDownload();
                break;
            // 2: install the downloaded APK
            case 2:
                AppUtils.installApp(apkFilePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // resultCode is ignored and the permission is checked again instead; if it is still
            // missing, the pending step is dropped.
            if (canRequestPackageInstalls()) {
                handleUpdateState(updateState);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any running download is cancelled; only the progress observer is removed by hand, since
        // the others are tied to this lifecycle.
        viewModel.cancelDownload();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        viewModel.downloadProgressLiveData.removeObservers(this);
        super.onDestroy();
    }

    @Override
    public void onDisconnected() {
        updateNetworkHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with trackPageStart in onResume under the same check_updates page name.
        EFEventTrackManager.getInstance().trackPageEnd("check_updates");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Denied or empty results send the user to the unknown-sources settings page; a grant
            // resumes the step held in updateState.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openUnknownSourcesSettings();
            } else {
                handleUpdateState(updateState);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("check_updates", null);
    }
}
