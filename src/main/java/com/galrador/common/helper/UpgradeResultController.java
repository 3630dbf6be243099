/*
 * Shows device firmware upgrade results in a popup on the top activity, grouped by outcome.
 * checkUpgradeState reads upgradeStatus and stops polling once nothing is upgrading. It then drops
 * results already shown and either appends new ones to an open popup or opens a popup, choosing
 * failures when any exist and successes otherwise. Confirming the popup removes the shown results
 * and reopens it for the opposite outcome if any such results remain. upgradeResults accumulates
 * every displayed result, and upgradeStatus must be set before any call, because every method
 * reads it without a null check.
 */
package com.galrador.common.helper;

import android.view.View;

import android.text.TextUtils;

import app.base.BaseApplication;

import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.DeviceUpgradeStatusBean;
import com.galrador.common.view.popup.UpgradeResultPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpgradeResultController {

    public UpgradeResultPopup resultPopup;
    public final List<DeviceUpgradeStatusBean.UpgradeResult> upgradeResults = new ArrayList<>();
    public Timer pollTimer;
    public DeviceUpgradeStatusBean upgradeStatus;

    // === 单例
    public static class InstanceHolder {
        public static final UpgradeResultController INSTANCE = new UpgradeResultController();

        public static UpgradeResultController getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
    public static UpgradeResultController getInstance() {
        return InstanceHolder.getInstance();
    }

    // 检查升级状态，并弹出或刷新升级结果弹窗
    public final void checkUpgradeState() {
        if (CollectionUtils.isEmpty(upgradeStatus.getUpgrading())) {
            stopPolling();
            logSerialNumbers();
        }

        // Removal relies on UpgradeResult equality. For example, if upgradeResults holds A and the
        // status list is [A, B], only B remains after this loop.
        if (CollectionUtils.isNotEmpty(upgradeStatus.getUpgradeResult())){
            for (DeviceUpgradeStatusBean.UpgradeResult upgradeResult : upgradeResults) {
                if (CollectionUtils.isNotEmpty(upgradeStatus.getUpgradeResult())) {
                    upgradeStatus.getUpgradeResult().remove(upgradeResult);
                }
            }
            // An open popup gets the new results appended instead of a second popup being opened,
            // and the method returns before the outcome scan.
            if (resultPopup != null && resultPopup.isShowing()) {
                updatePopupText();
                return;
            }
            // For example, results [ok, failed] open a failure popup that lists only the failed
            // one, while [ok, ok] opens a success popup that lists both.
            boolean success = true;
            for (DeviceUpgradeStatusBean.UpgradeResult upgradeResult : upgradeStatus.getUpgradeResult()) {
                if (!upgradeResult.isSuccess()) {
                    showResultPopup(false);
                    success = false;
                    break;
                }
            }
            if (success) {
                showResultPopup(true);
            }
        }
    }

    public final void logSerialNumbers() {
        List<DeviceUpgradeStatusBean.UpgradeResult> upgradeResults = upgradeStatus.getUpgradeResult();
        if (CollectionUtils.isNotEmpty(upgradeResults)) {
            for (int i = 0; i < upgradeResults.size(); i++) {
                DeviceUpgradeStatusBean.UpgradeResult upgradeResult = upgradeResults.get(i);
                upgradeResult.getSn();
            }
        }
    }

    /**
     * Appends only the results whose outcome matches the popup's current one. Each appended result
     * is also recorded in upgradeResults so later checks remove it, and each adds a device-name
     * line and a version line.
     */
    public final void updatePopupText() {
        List<DeviceUpgradeStatusBean.UpgradeResult> upgradeResult = upgradeStatus.getUpgradeResult();

        String text = resultPopup.getContent();
        StringBuilder stringBuilder = new StringBuilder(text);

        for (DeviceUpgradeStatusBean.UpgradeResult result : upgradeResult) {
            if (result.isSuccess() == resultPopup.isSuccess()) {
                upgradeResults.add(result);
                stringBuilder.append(BaseApplication.getAppContext().getString(R.string.device_setting_upgrade_completed_tip_two));
                stringBuilder.append(result.getDeviceName());
                stringBuilder.append(System.lineSeparator());
                stringBuilder.append(BaseApplication.getAppContext().getString(R.string.device_setting_upgrade_completed_tip_three));
                stringBuilder.append(result.getVersion());
                stringBuilder.append(System.lineSeparator());
            }
        }
        resultPopup.setContent(stringBuilder.toString());
    }

    public final void showResultPopup(boolean isSuccess) {
        // A new popup is created when none exists or when the held one belongs to an activity
        // whose local class name differs from the top activity's. Otherwise the existing popup is
        // reused and its content is reset below.
        if (resultPopup == null || !resultPopup.getContext().getLocalClassName().equals(com.blankj.utilcode.util.ActivityUtils.getTopActivity().getLocalClassName())) {
            resultPopup = new UpgradeResultPopup(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        }
        resultPopup.setSuccess(isSuccess);
        resultPopup.setContent("");
        StringBuilder stringBuilder = new StringBuilder();
        for (DeviceUpgradeStatusBean.UpgradeResult upgradeResult : upgradeStatus.getUpgradeResult()) {
            if (upgradeResult.isSuccess() == isSuccess) {
                upgradeResults.add(upgradeResult);
                stringBuilder.append(BaseApplication.getAppContext().getString(R.string.device_setting_upgrade_completed_tip_two));
                stringBuilder.append(upgradeResult.getDeviceName());
                stringBuilder.append(System.lineSeparator());
                stringBuilder.append(BaseApplication.getAppContext().getString(R.string.device_setting_upgrade_completed_tip_three));
                stringBuilder.append(upgradeResult.getVersion());
                stringBuilder.append(System.lineSeparator());
            }
        }
        resultPopup.setContent(stringBuilder.toString());
        resultPopup.setOnConfirmClick(this::onConfirmClick);
        // The popup is shown only when at least one result matched isSuccess; with no match the
        // content stays empty and nothing appears.
        if (!TextUtils.isEmpty(resultPopup.getContent())) {
            resultPopup.showPopupWindow();
        }
    }

    /**
     * The popup is dismissed first, and then the opposite of its outcome is passed on so the other
     * group can be shown next.
     */
    public final void onConfirmClick(View view) {
        resultPopup.dismiss();
        finishUpgrade(!resultPopup.isSuccess());
    }

    /**
     * Every displayed result is deleted from the status list first, so showResultPopup lists only
     * results that have not been shown yet for the requested outcome.
     */
    public final void finishUpgrade(boolean isSuccess) {
        for (DeviceUpgradeStatusBean.UpgradeResult upgradeResult : upgradeResults) {
            if (CollectionUtils.isNotEmpty(upgradeStatus.getUpgradeResult())) {
                upgradeStatus.getUpgradeResult().remove(upgradeResult);
            }
        }
        showResultPopup(isSuccess);
    }

    public final void cancelTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Runs onPollTick after 1 ms and then every 10 seconds on the Timer's own thread. A call made
     * while a timer exists does nothing, and because cancelTimer nulls the field, polling can be
     * started again later.
     */
    public void startPolling() {
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onPollTick();
                }
            }, 1, 10000L);
        }
    }

    public void onPollTick() {
    }

    public void stopPolling() {
        cancelTimer();
    }

    public UpgradeResultController() {
    }
}
