/*
 * Provides the shared firmware-upgrade screen that subclasses drive, with one layout holding
 * loading, main, no-network, up-to-date and version-fail panels that showUiMode switches between.
 * Inside the main panel, updateButtons, updateProgress and showUpgradeFailed decide which
 * controls, progress text and failure details appear. Notice wording depends on productType, which
 * onAfterCreate reads from DeviceContext, so those calls belong after creation. showUpgradeFailed
 * calls updateButtons and updateProgress itself, and its wording depends on upgradeMode, which is
 * set earlier through setUpgradeMode. The popups pass the user's choice to the caller's listener,
 * and startWifiSetup opens a network setup screen for the current device.
 */
package com.galrador.upgrade.base;

import com.galrador.upgrade.bean.ProgressText;

import com.alibaba.android.arouter.launcher.ARouter;

import app.device.DeviceContext;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.common.BaseActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.EventTracker;
import com.galrador.common.view.popup.NormalDarkTipPopup;
import com.galrador.upgrade.R;
import com.galrador.upgrade.bean.UiMode;
import com.galrador.upgrade.bean.UpgradeState;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;

import app.util.GenericTypeUtils;

import app.device.DeviceSnUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级基础 Activity
 * <p>
 * 升级页面的公共布局
 *
 * @param <VM> ViewModel
 */
public class BaseUpgradeActivity<VM extends BaseLifeViewModel> extends BaseActivity<ActivityUpgradeLayout4Binding, VM> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * Read from DeviceContext in onAfterCreate, then used by updateButtons to choose the notice
     * wording.
     */
    public int productType;
    /**
     * Used together with productType only in the product-14 check of the confirm branch in
     * updateButtons.
     */
    public int model;
    /**
     * True only while the last updateProgress call used the downloading text; every other listed
     * progress text, and showUpgradeFailed, set it back to false.
     */
    public boolean isDownloading = false;
    /**
     * A value of 2 makes showUpgradeFailed show the AP retry explanation even when an error code
     * is present.
     */
    public int upgradeMode;
    public static final int DELAY_MS = 2000;

    @Override
    public VM createViewModel() {
        // Reuses an already assigned viewModel; otherwise it takes the VM class from this
        // activity's first generic type argument, and ViewModelProvider returns the instance
        // scoped to this activity, which is kept across configuration changes.
        if (viewModel == null) {
            Class<VM> viewModelClass = (Class<VM>) GenericTypeUtils.getGenericClass(this, 0);
            return new ViewModelProvider(this).get(viewModelClass);
        } else {
            return viewModel;
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Runs after super.onAfterCreate; updateButtons reads this field, so a call before this
        // point sees the default 0.
        productType = DeviceContext.getInstance().getProductType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_layout_4;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    public boolean isLoadingVisible() {
        // Reflects the last showUiMode call, since that is the only method here that toggles the
        // loading panel.
        return binding.loadingLayout.getRoot().getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the on-screen back button, so both follow whatever
        // click handler is attached to that button.
        binding.backButton.performClick();
    }

    public void showUiMode(UiMode uiMode) {
        // Tracking runs before the panels switch, and each call either starts or ends the
        // firmware_network page.
        trackFirmwareNetwork(uiMode);
        // One panel is visible for each of the five listed modes; any other mode hides all five.
        binding.loadingLayout.getRoot().setVisibility(uiMode == UiMode.UI_MODE_LOADING ? View.VISIBLE : View.GONE);
        binding.mainLayout.getRoot().setVisibility(uiMode == UiMode.UI_MODE_MAIN ? View.VISIBLE : View.GONE);
        binding.noNetworkLayout.getRoot().setVisibility(uiMode == UiMode.UI_MODE_NO_NETWORK ? View.VISIBLE : View.GONE);
        binding.upToDateLayout.getRoot().setVisibility(uiMode == UiMode.UI_MODE_UP_TO_DATE ? View.VISIBLE : View.GONE);
        binding.getVersionFailLayout.getRoot().setVisibility(uiMode == UiMode.UI_MODE_GET_VERSION_FAIL ? View.VISIBLE : View.GONE);
    }

    public final void trackFirmwareNetwork(UiMode uiMode) {
        // Any mode other than no-network ends the page, so trackPageEnd fires on every such call,
        // even when no matching start came first.
        if (uiMode == UiMode.UI_MODE_NO_NETWORK) {
            EFEventTrackManager.getInstance().trackPageStart("firmware_network", null);
        } else {
            EFEventTrackManager.getInstance().trackPageEnd("firmware_network");
        }
    }

    public void setUpgradeMode(int upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    public void showTipText(String tipText) {
        // Null or empty text hides the tip instead of showing a blank line.
        if (TextUtils.isEmpty(tipText)) {
            binding.mainLayout.tipText.setVisibility(View.GONE);
        } else {
            binding.mainLayout.tipText.setVisibility(View.VISIBLE);
            binding.mainLayout.tipText.setText(tipText);
        }
    }

    public void showCannotExitTipPopup(NormalDarkTipPopup.OnChooseListener onChooseListener) {
        NormalDarkTipPopup popup = new NormalDarkTipPopup(this);
        popup.setContentText(getString(R.string.firmware_upgrade_solar_tracker_interrupt));
        // With the cancel button hidden, the only choice is to acknowledge that leaving is
        // blocked.
        popup.hideCancelButton();
        popup.setConfirmText(getString(R.string.button_ok));
        popup.setOnChooseListener(onChooseListener);
        showPopup(popup, Gravity.CENTER);
    }

    public void showExitTipPopup(NormalDarkTipPopup.OnChooseListener onChooseListener) {
        NormalDarkTipPopup popup = new NormalDarkTipPopup(this);
        // Offers cancel and quit; the listener decides what quitting does.
        popup.setContentText(getString(R.string.firmware_quit_confirm));
        popup.setCancelText(getString(R.string.button_cancel));
        popup.setConfirmText(getString(R.string.button_quit));
        popup.setOnChooseListener(onChooseListener);
        showPopup(popup, Gravity.CENTER);
    }

    public void showMobileDataTipPopup(NormalDarkTipPopup.OnChooseListener onChooseListener) {
        NormalDarkTipPopup normalDialog = new NormalDarkTipPopup(this);
        // Asks before a download continues over mobile data; the listener receives cancel or
        // continue.
        normalDialog.setContentText(getString(R.string.firmware_upgrade_download_data));
        normalDialog.setCancelText(getString(R.string.button_cancel));
        normalDialog.setConfirmText(getString(R.string.button_continue));
        normalDialog.setOnChooseListener(onChooseListener);
        showPopup(normalDialog, Gravity.CENTER);
    }

    public void updateButtons(UpgradeState state) {
        // Each control below shows only for the states listed. For example, UPGRADE_STATE_RETRY
        // shows the action button labeled Retry and hides the confirm view, the progress view and
        // the offline tip.
        binding.mainLayout.confirmView.setVisibility(state == UpgradeState.UPGRADE_STATE_CONFIRM ? View.VISIBLE : View.GONE);
        binding.mainLayout.actionButton.setVisibility(
                state == UpgradeState.UPGRADE_STATE_RETRY ||
                        state == UpgradeState.UPGRADE_STATE_UPGRADE_OFFLINE ||
                        state == UpgradeState.UPGRADE_STATE_INSTALL ?
                        View.VISIBLE : View.GONE);
        // OFFLINE and RETRY share the Retry label; only INSTALL relabels the button.
        if (state == UpgradeState.UPGRADE_STATE_INSTALL) {
            binding.mainLayout.actionButton.setText(getString(R.string.button_install));
        } else {
            binding.mainLayout.actionButton.setText(getString(R.string.button_retry));
        }
        binding.mainLayout.progressView.setVisibility(state == UpgradeState.UPGRADE_STATE_PROGRESS ? View.VISIBLE : View.GONE);
        binding.mainLayout.offlineTip.setVisibility(state == UpgradeState.UPGRADE_STATE_UPGRADE_OFFLINE ? View.VISIBLE : View.GONE);
        // Only PROGRESS touches progressInfo and failedInfo; other states leave them as they were,
        // which lets showUpgradeFailed set them itself afterward.
        if (state == UpgradeState.UPGRADE_STATE_PROGRESS) {
            binding.mainLayout.progressInfo.setVisibility(View.VISIBLE);
            binding.mainLayout.failedInfo.setVisibility(View.GONE);
        }
        // Outside the confirm state, the notice comes from a short product chain in which the
        // first matching check wins, and anything unmatched gets the generic notice.
        if (state != UpgradeState.UPGRADE_STATE_CONFIRM) {
            if (DeviceSnUtils.isProduct83Or86(productType) || DeviceSnUtils.isProduct86(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.jt303_firmware_upgrade_note));
            } else if (DeviceSnUtils.isProduct90(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.device_ac305_settings_firmware_tip));
            } else if (DeviceSnUtils.isProduct85(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.device_dc_firmwware_update_note));
            } else if (DeviceSnUtils.isProduct32(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_ft307));
            } else {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_upgrade_notice));
            }
        } else {
            // In the confirm state the checks run in order and the first match wins. For example,
            // a product that matches isProduct90 and none of the three checks above it gets the
            // ac305 tip.
            if (DeviceSnUtils.isProduct14WithModel(productType, model) || DeviceSnUtils.isProductGroupX0(productType) || DeviceSnUtils.isProduct13(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_deltapro));
            } else if (DeviceSnUtils.isProduct46(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_bx100));
            } else if (DeviceSnUtils.isProduct45(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_kt305));
            } else if (DeviceSnUtils.isProduct90(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.device_ac305_settings_firmware_tip));
            } else if (DeviceSnUtils.isProduct83Or86(productType) || DeviceSnUtils.isProduct86(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.jt303_firmware_upgrade_note));
            } else if (DeviceSnUtils.isProduct85(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.device_dc_firmwware_update_note));
            } else if (DeviceSnUtils.isProduct32(productType)) {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_ft307));
            } else if (DeviceSnUtils.isProduct75Model1(DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel())) {
                binding.mainLayout.noticeText.setText(getString(R.string.wn511_wn_firmware_hint));
            } else if (DeviceSnUtils.isProduct75Model3(DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel())) {
                binding.mainLayout.noticeText.setText(getString(R.string.wn511_sp_firmware_hint));
            } else {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice));
            }
        }
    }

    public void updateProgress(int progress, ProgressText text) {
        // Every call hides the hint and sets the bar to the given value, whatever text is passed.
        binding.mainLayout.hintView.setVisibility(View.GONE);
        binding.mainLayout.progressView.setProgress(progress);
        // Only DOWNLOADING sets isDownloading to true; a ProgressText not listed here changes
        // neither the state text nor isDownloading.
        if (text == ProgressText.PROGRESS_TEXT_DOWNLOADING) {
            binding.mainLayout.progressView.setStateText(getString(R.string.device_user_update_downloading));
            binding.mainLayout.progressView.setShowDrawableLeft(false);
            isDownloading = true;
        } else if (text == ProgressText.PROGRESS_TEXT_DOWNLOAD_SUCCESSFUL) {
            binding.mainLayout.progressView.setStateText(getString(R.string.firmware_upgrade_download_success));
            // The left drawable appears only for the success texts, including the delayed one.
            binding.mainLayout.progressView.setShowDrawableLeft(true);
            isDownloading = false;
        } else if (text == ProgressText.PROGRESS_TEXT_UPDATING) {
            binding.mainLayout.progressView.setStateText(getString(R.string.firmware_upgrading));
            binding.mainLayout.progressView.setShowDrawableLeft(false);
            isDownloading = false;
        } else if (text == ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL) {
            binding.mainLayout.progressView.setStateText(getString(R.string.firmware_upgrade_upgrade_success));
            binding.mainLayout.progressView.setShowDrawableLeft(true);
            isDownloading = false;
        } else if (text == ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL_DELAY) {
            binding.mainLayout.progressView.setStateText(getString(R.string.jt303_update_err_version_check_note));
            binding.mainLayout.progressView.setShowDrawableLeft(true);
            isDownloading = false;
        }
    }

    public void showUpgradeFailed(String error, boolean canRetry, String explain) {
        // The failure is tracked once per call, before any UI change.
        EventTracker.INSTANCE.track("firmware_upgrade", "fail_back");
        // The error string goes into the version text field; a null or empty error shows 0.
        if (!TextUtils.isEmpty(error)) {
            binding.mainLayout.versionText.setText(error);
        } else {
            binding.mainLayout.versionText.setText("0");
        }
        // A caller-supplied explanation takes priority over the built-in ones.
        if (!TextUtils.isEmpty(explain)) {
            binding.mainLayout.explainText.setText(explain);
        } else {
            if (canRetry) {
                // Retryable failures with no error code, or with upgradeMode 2, get the AP retry
                // explanation. For example, an empty error with canRetry true shows 0, that
                // explanation and a Retry button.
                if (TextUtils.isEmpty(error)) {
                    binding.mainLayout.explainText.setText(getString(R.string.firmware_upgrade_ap_failed_retry_explain));
                } else if (upgradeMode == 2) {
                    binding.mainLayout.explainText.setText(getString(R.string.firmware_upgrade_ap_failed_retry_explain));
                } else {
                    binding.mainLayout.explainText.setText(getString(R.string.firmware_upgrade_failed_retry_explain));
                }
            } else {
                binding.mainLayout.explainText.setText(getString(R.string.firmware_upgrade_failed_not_retry_explain));
            }
        }
        // A failure that cannot be retried falls to UPGRADE_STATE_NULL, which hides the action
        // button, the confirm view and the progress view.
        if (canRetry) {
            updateButtons(UpgradeState.UPGRADE_STATE_RETRY);
        } else {
            updateButtons(UpgradeState.UPGRADE_STATE_NULL);
        }
        // Resets the bar to 0, sets the upgrading text and clears isDownloading, even though
        // updateButtons has already hidden the progress view.
        updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING);
        // Runs last, so the failure details replace the progress details whatever earlier PROGRESS
        // calls showed.
        binding.mainLayout.progressInfo.setVisibility(View.GONE);
        binding.mainLayout.failedInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 开启 WiFi 设置界面
     */
    public void startWifiSetup() {
        DeviceListItemBean itemBean = DeviceContext.getInstance().getDeviceListItem();
        // Without a current device list item, nothing opens.
        if (itemBean == null) {
            return;
        }
        // The branches are checked in order. Product 40, or product 14 with a matching model and
        // request type 3, goes to the old BLE page first. 4G-capable products are checked before
        // the general request-type-3 rule, so they reach the 4G page even when their request type
        // is 3.
        if (DeviceSnUtils.isProduct40(itemBean.getProductType()) || (DeviceSnUtils.isProduct14WithModel(itemBean.getProductType(), itemBean.getModel()) && itemBean.getRequestType() == 3)) {
            //旧蓝牙配网页面
            ARouter.getInstance().build("/SynchronousModule/OldBleWifiSetupActivity").withParcelable("data", itemBean).navigation();
        } else if (DeviceSnUtils.isProduct75(itemBean.getProductType()) && itemBean.getRequestType() == 3) {
            // Product 75 with request type 3 uses the multi-device setup, which is passed a
            // one-element array holding only this device.
            List<DeviceListItemBean> list = new ArrayList<>();
            list.add(itemBean);
            ARouterJumpHelper.toMultipleWifiSetUp(list.toArray(new DeviceListItemBean[list.size()]), false);
        } else if (DeviceSnUtils.isProductNetWith4G(itemBean.getProductType())) {
            //4G配网页面
            ARouterJumpHelper.toNetWith4GHome(itemBean, true, false, 3, 3);
        } else if (itemBean.getRequestType() == 3) {
            //新蓝牙配网页面
            if (DeviceSnUtils.isProduct90(itemBean.getProductType())) {
                // Product 90 with request type 3 opens the ODM BLE page; both BLE pages receive
                // from set to 1.
                ARouter.getInstance()
                        .build("/SynchronousModule/OdmBleWifiSetUpActivity")
                        .withParcelable("data", itemBean)
                        .withInt("from", 1)
                        .navigation();
            } else {
                // All other request-type-3 devices open the new BLE page, and anything left over
                // falls to the old Wi-Fi page with the phone's current SSID.
                ARouter.getInstance()
                        .build("/SynchronousModule/NewBleWifiSetUpActivity")
                        .withParcelable("data", itemBean)
                        .withInt("from", 1)
                        .navigation();
            }
        } else {
            //旧 WiFi 配网页面
            ARouter.getInstance().build("/SynchronousModule/WifiSetUpActivity")
                    .withParcelable("deviceListItemBean", itemBean)
                    .withString("ssid", NetworkUtils.getSSID())
                    .navigation();
        }
    }

}
