/*
 * Runs a firmware upgrade screen along two routes. In the cloud route, the server is asked to
 * upgrade the device, and progress comes back through MQTT progress messages and status queries.
 * In the direct route, a downloaded or stored package is pushed to the device over a TCP link
 * while the phone is on the device's network. The direct route has four stages: enter-mode,
 * config, data blocks and finish. Each device ack arrives as an EventBus event and is forwarded to
 * a main-looper Handler, whose handleMessage runs the stages as a state machine. Each stage rearms
 * a retry message that the matching ack removes, and the shared flags, blockIndex and the view
 * model's currentIndex carry progress between messages.
 */
package com.galrador.upgrade.activity;

import com.galrador.common.constants.DeviceConstants;
import app.device.DeviceContext;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.core.upgrade.DataBean;
import com.galrador.common.bean.core.upgrade.DirectUpgradeDataAck;
import com.galrador.common.bean.core.upgrade.MqttUpgradeBean;
import com.galrador.common.bean.core.upgrade.UpdateStatusBean;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.common.bean.core.upgrade.UpgradeLogBean;
import com.galrador.common.bean.core.upgrade.pack.EncFileItem;
import com.galrador.common.bean.device.mr330.IOTDataBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.common.helper.DirectUpgradeAckHolder;
import com.galrador.common.utils.FormatUtils;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.corebiz.mqtt.MqttSubscribeUtil;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.corebiz.mqtt.MqttCallback;
import com.galrador.dialog.MessageDialog;
import com.galrador.upgrade.R;
import com.galrador.upgrade.base.BaseUpgradeActivity;
import com.galrador.upgrade.bean.DeviceUpgradeStep;
import com.galrador.upgrade.bean.ProgressText;
import com.galrador.upgrade.bean.UiMode;
import com.galrador.upgrade.bean.UpgradeState;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4Binding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import app.util.DateUtils2;
import app.util.LanguageUtils;
import app.util.XlogLogger;
import app.util.MmkvStore;
import app.util.ByteUtils;

import app.device.DeviceSnUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import app.markers.UpgradeFinishAckEvent;
import app.markers.FirmwareDownloadedEvent;
import app.markers.DeviceCurBeanHolder;
import event.ConnectedEvent;
import app.markers.DeviceSnChangedEvent;
import app.markers.UpgradeEnterAckEvent;
import app.markers.UpgradeCfgAckEvent;
import app.markers.UpgradeDataAckEvent;

/**
 * Screen for one device's upgrade. The optional "sn" extra selects the direct route; without it,
 * the cloud route is used.
 */
@Route(path = "/UpgradeModule/UpgradeNewActivity")
public class UpgradeActivity extends BaseUpgradeActivity<UpgradeViewModel> implements Handler.Callback, View.OnClickListener {


    /**
     * Handler message codes. Codes 1, 2, 3 and 5 are queued by the EventBus ack subscribers. Codes
     * 4, 6, 7 and 8 are self-rearming retry timers, and each one is removed by the ack it waits
     * for.
     */
    public static final int MSG_UPGRADE_ACK_MODE = 1;
    public static final int MSG_UPGRADE_ACK_CFG = 2;
    public static final int MSG_UPGRADE_ACK_DATA = 3;
    public static final int MSG_UPGRADE_ACK_FINISH = 5;
    public static final int MSG_SEND_DATA_RETRY = 4;
    public static final int MSG_ENTER_MODE_RETRY = 6;
    public static final int MSG_CFG_RETRY = 7;
    public static final int MSG_FINISH_RETRY = 8;
    public static final int CFG_RETRY_DELAY_MS = 2000;

    /**
     * The device being upgraded. initView takes it from the stored package data when sn is set,
     * and from DeviceContext otherwise.
     */
    public String deviceSn;
    /**
     * Posted CFG_DELAY_MS (3000 ms) after the link is ready, and handled by calling
     * beginDirectUpgrade.
     */
    public static final int MSG_START_UPGRADE = 11;
    /**
     * Fires if no ConnectedEvent removes it within 10000 ms of a TCP connect request.
     */
    public static final int MSG_CONNECT_TIMEOUT = 10;
    public static final int CONNECT_TIMEOUT_MS=10000;
    /**
     * Interval for the enter-mode, config and finish retries. Half of it (500 ms) is used for the
     * first enter-mode retry, and the full value delays the return to the main screen after
     * success.
     */
    public static final int RETRY_DELAY_MS = 1000;
    public static final int CFG_DELAY_MS=3000;
    /**
     * Sent 2000 ms after an MQTT progress message reports 100, so the success text stays visible
     * before the result is applied.
     */
    public static final int MSG_MQTT_DONE = 12;
    /**
     * A response with this code is handled in onUpgradeResponse the same way as a successful one.
     */
    public static final int ERROR_CODE_BUSY = 6021;
    /**
     * Set by startUpgrade and onUpdateInfo. onClick reads its loader-module list to decide whether
     * the battery check applies.
     */
    public UpgradeBean.LatestPackList latestPack = null;
    /**
     * Created only on the network path of onAfterCreate, so it stays null on the no-network path;
     * onDestroy checks for that.
     */
    public MqttUpgradeCallback mqttCallback;
    /**
     * True while a direct transfer runs or is about to start. It stops onResume, onNewIntent and
     * onDirectConnected from starting a second transfer, and it makes the back button show a tip
     * instead of leaving.
     */
    public boolean inUpgradeMode;

    /**
     * From the "isBackToDeviceList" extra. When true, back goes to the main screen instead of
     * finishing.
     */
    public boolean backToDeviceList;
    /**
     * A single counter shared by all four retry kinds. Every handled ack resets it to zero, so it
     * counts only consecutive retries of the current stage.
     */
    public int retryCount;
    /**
     * Read from the "sn" extra in logThreadCount. A non-null value is the MmkvStore key of a
     * stored package, which selects the direct route.
     */
    public String sn;
    /**
     * Set when download progress reaches 100. Like a non-null sn, it makes startUpgrade take the
     * direct route.
     */
    public boolean downloadDone;
    /**
     * Makes the config frame go out only once per module after the first mode ack. Later mode acks
     * only reset the retry state.
     */
    public boolean sent;
    /**
     * One-based number of the block being sent or awaited. Retry ticks resend this block.
     */
    public int blockIndex = 1;
    public Handler handler;
    /**
     * Time of the last block send. A retry tick resends only when more than 500 ms have passed
     * since then.
     */
    public long lastSendTime;
    /**
     * Set when the last block of a module is acked. The finish-ack handler uses it to move to the
     * next module once, then clears it.
     */
    public boolean blockComplete;
    public boolean upgradeCompleted;
    /**
     * Holds the serial from the config ack with punctuation stripped. Only its emptiness is read
     * in this code.
     */
    public String snDigest;
    /**
     * Set when the last block of a module is acked, after which further data acks are ignored. It
     * is cleared when the next config ack starts a module.
     */
    public boolean blockAcked;
    /**
     * Collects log entries for the whole session. It is saved through saveUpgradeLog on success or
     * failure.
     */
    public UpgradeLogBean upgradeLog = new UpgradeLogBean(new ArrayList<>(), new Date(), "", 0, 0L);
    /**
     * True between startUpgrade asking for a TCP connection and the ConnectedEvent. It decides
     * whether that event schedules MSG_START_UPGRADE directly.
     */
    public boolean awaitingConnect;
    /**
     * The last stage acked by the device. Its value is reported as the error code when a finish
     * ack reports failure; finish acks do not change it.
     */
    public DeviceUpgradeStep upgradeStep = DeviceUpgradeStep.UPGRADE_STEP_DEFAULT;
    public boolean upgrading;
    /**
     * Set on cloud-route failures. It sends the back button to the main screen.
     */
    public boolean upgradeFailed;

    /**
     * Back is handled in priority order. A cloud upgrade in progress leaves for the main screen, a
     * running direct transfer shows a tip and stays, and a failure or the device-list flag leaves
     * for the main screen. Otherwise the activity just finishes.
     */
    private void onBackClick(View view) {
        if (upgrading) {
            ARouterJumpHelper.toMain("from");
        } else if (inUpgradeMode) {
            showCannotExitTipPopup(null);
        } else {
            if (upgradeFailed || backToDeviceList) {
                ARouterJumpHelper.toMain("from");
            } else {
                finish();
            }
        }

    }

    private void onHistoryClick(View view) {
        UpgradeHistoryActivity.launch(UpgradeActivity.this, deviceSn);
    }

    /**
     * Passes the texts currently on screen, and whether the new-version tag is visible, so the
     * detail page matches what the user sees.
     */
    private void onContentDetailClick(View view) {
        UpgradeContentDetailActivity.launch(UpgradeActivity.this,
                binding.mainLayout.tvNewVersion.getText().toString(),
                binding.mainLayout.tvCurrentVersion.getText().toString(),
                binding.mainLayout.tipText.getText().toString(),
                binding.mainLayout.newVersionTag.getVisibility() == View.VISIBLE);
    }


    /**
     * Used after all modules are transferred, posted RETRY_DELAY_MS later by onUpgradeSuccess.
     */
    public static void backToMain() {
        ARouterJumpHelper.toMain("from");
    }

    /**
     * The "isUpdate" extra makes onAfterCreate mark a cloud upgrade as running before the first
     * info query returns.
     */
    public static void start(@NonNull Context context, boolean isUpdate) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        context.startActivity(intent);
    }

    /**
     * Adds the "sn" extra, which initView uses as the MmkvStore key of the package to send
     * directly.
     */
    public static void startWithSn(@NonNull Context context, boolean isUpdate, String sn) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    /**
     * Picks a route from the Wi-Fi address and whether a local package exists. With a local
     * package but off the device's network, it opens device selection. With no local package, it
     * asks the server to upgrade. With a local package on the device's network, it connects the
     * TCP link or schedules the direct start.
     */
    private void startUpgrade() {
        // The address test counts as "on the device's network" when the phone's Wi-Fi IP contains
        // DeviceConstants.getIP().
        if (!NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) && (sn != null || downloadDone)) {
            openDeviceSelect();
            return;
        } else if (sn == null && !downloadDone) {
            // Cloud route. Nothing happens if the update info or its latest pack is missing, but
            // the panels below still switch to progress.
            UpgradeBean value = viewModel.updateInfoLiveData.getValue();
            if (value != null) {
                UpgradeBean.LatestPackList latestPackList = value.getLatestPackList();
                if (latestPackList != null) {
                    this.latestPack = latestPackList;
                    binding.mainLayout.confirmView.setVisibility(View.GONE);
                    viewModel.requestUpgrade(latestPackList.getId());
                    // Set before the server answers. onUpgradeResponse later shows progress or
                    // calls onUpgradeFail, which clears it.
                    upgrading = true;
                }
            }
        } else {
            if (!TcpConnectionManager.getInstance().isConnected()) {
                // The flag makes DirectConnectedEvent schedule MSG_START_UPGRADE itself, and the
                // timeout below reports failure if no link comes up.
                awaitingConnect = true;
                viewModel.postLoading();
                TcpConnectionManager.getInstance().connect();
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, CONNECT_TIMEOUT_MS);
                // Both early returns skip the panel switch, so the failure panel stays visible
                // while waiting for device selection or the link.
                return;
            } else {
                // Set before the 3000 ms delay so that onResume or onNewIntent in that window do
                // not schedule a second start.
                inUpgradeMode = true;
                upgrading = false;
                viewModel.postLoading();
                DeviceInfoHolder.getInstance().setSlaveProductInfo(null);
                handler.sendEmptyMessageDelayed(MSG_START_UPGRADE, CFG_DELAY_MS);
            }
        }
        // The progress panel replaces the failure panel on the cloud route and on the connected
        // direct route.
        binding.mainLayout.failedInfo.setVisibility(View.GONE);
        binding.mainLayout.progressInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the running state, with product-specific notice text.
     */
    private void showUpgradeInProgress() {
        upgrading = true;
        updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS);
        if (DeviceSnUtils.isProduct90(DeviceContext.getInstance().getProductType())) {
            binding.mainLayout.noticeText.setText(getString(R.string.device_ac305_settings_firmware_tip));
        } else {
            binding.mainLayout.noticeText.setText(getString(R.string.firmware_upgrade_notice));
        }
    }

    /*切换wifi监听到直连了*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DirectConnectedEvent(ConnectedEvent event) {
        // If no connect request is pending, the direct start is checked later through
        // onDirectConnected, which applies the same guards as onResume.
        XlogLogger.debugTagged(logTag, "DirectConnectedEvent event: " + event);
        if (!awaitingConnect) {
            handler.post(this::onDirectConnected);
        }
        // A link that comes up mid-transfer leaves the transfer counters untouched. Only the cloud
        // flag is cleared.
        if (inUpgradeMode) {
            upgrading = false;
            return;
        }
        // A fresh link outside a transfer restarts from module 0, block 1 and progress 0. Clearing
        // sent and snDigest lets the next mode and config acks act again.
        blockIndex = 1;
        viewModel.currentIndex = 0;
        viewModel.progressLiveData.postValue(0);
        viewModel.setSentSize(0);
        sent = false;
        snDigest = null;
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        // Only a connect requested by startUpgrade or onAfterCreate's sn path with awaitingConnect
        // set schedules the start here; otherwise onDirectConnected decides.
        if (awaitingConnect) {
            awaitingConnect = false;
            DeviceInfoHolder.getInstance().setSlaveProductInfo(null);
            handler.sendEmptyMessageDelayed(MSG_START_UPGRADE, CFG_DELAY_MS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpgradeAckEvent(UpgradeEnterAckEvent event) {
        // Acks are not handled here. They are queued to handleMessage so that every protocol step
        // runs from one place, in arrival order, alongside the retry timers.
        Message message = Message.obtain();
        message.what = MSG_UPGRADE_ACK_MODE;
        handler.sendMessage(message);
        // Recorded immediately. A later finish failure reports this step as its error code.
        upgradeStep = DeviceUpgradeStep.UPGRADE_STEP_MODE;
        upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("收到进入升级模式", "pack", new Date()));
        XlogLogger.debugTagged(logTag, "OnUpgradeAckEvent 升级:收到进入升级模式ack " + DirectUpgradeAckHolder.getInstance().getEnterAck().getSta()[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpgradeCfgEvent(UpgradeCfgAckEvent event) {
        Message message = Message.obtain();
        message.what = MSG_UPGRADE_ACK_CFG;
        handler.sendMessage(message);
        upgradeStep = DeviceUpgradeStep.UPGRADE_STEP_CFG;
        XlogLogger.debugTagged(logTag, "OnUpgradeCfgEvent 升级:收到升级配置ack " + DirectUpgradeAckHolder.getInstance().getCfgAck().getSta()[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpgradeDataEvent(UpgradeDataAckEvent event) {
        Message message = Message.obtain();
        message.what = MSG_UPGRADE_ACK_DATA;
        handler.sendMessage(message);
        upgradeStep = DeviceUpgradeStep.UPGRADE_STEP_SEND_DATA;
        XlogLogger.debugTagged(logTag, "OnUpgradeDataEvent升级:收到升级数据ack " + DirectUpgradeAckHolder.getInstance().getDataAck().getSta()[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpgradeFinishEvent(UpgradeFinishAckEvent event) {
        // The finish ack leaves upgradeStep unchanged, so a failing finish reports the step of the
        // last data ack.
        Message message = Message.obtain();
        message.what = MSG_UPGRADE_ACK_FINISH;
        handler.sendMessage(message);
        XlogLogger.debugTagged(logTag, "OnUpgradeFinishEvent 升级:升级结束ack " + DirectUpgradeAckHolder.getInstance().getFinishStatus()[0]);
    }

    /**
     * Applies a final cloud-route result. Success shows loading, re-queries the info and restores
     * the confirm button. Failure goes through finishUpgradeAttempt and may offer the offline
     * package. The server is then told 1 for success or -1 for failure.
     */
    public final void onMqttUpgradeResult(boolean success, String errorCode, boolean ableRetry) {
        XlogLogger.debugTagged(logTag, "checkMqttUpgradeResult success: " + success + ", errorCode: " + errorCode + ", ableRetry: " + ableRetry);
        upgrading = false;
        // The progress bar returns to 0 in both cases.
        updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING);
        int statusResult = 1;
        if (success) {
            viewModel.trackUpgradeResult(true, "", "iot_upgrade");
            showUiMode(UiMode.UI_MODE_LOADING);
            viewModel.queryUpdateInfo();
            updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM);
        } else {
            upgradeFailed = true;
            finishUpgradeAttempt(errorCode, ableRetry, null, "iot_upgrade");
            UpgradeBean value = viewModel.updateInfoLiveData.getValue();
            // 是F1，没有WiFi模块升级的。
            if (value != null && value.getCPackInfo() != null &&
                    DeviceSnUtils.isProductGroupF1(productType) &&
                    value.getWifiPack() == null &&
                    ableRetry) {
                updateButtons(UpgradeState.UPGRADE_STATE_UPGRADE_OFFLINE);
            }
            statusResult = -1;
        }
        viewModel.reportStatus(statusResult);
    }

    /**
     * Counts one retry and gives up after too many. retryCount++ compares the old value, so calls
     * one to 91 see 0 to 90 and return false, and the 92nd call sees 91 and fails. The failure
     * removes every pending handler message, so no other retry keeps running.
     */
    public boolean checkRetryTimeout() {
        if (retryCount++ > 90) {
            // Sets the log result before finishUpgradeAttempt saves the log.
            upgradeLog.setResult(18);
            handler.removeCallbacksAndMessages(null);
            finishUpgradeAttempt(null, true, null, "ap_upgrade");
            retryCount = 0;
            viewModel.reportEvent(-1, "upgrade retry timeout");
            return true;
        }
        return false;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        backToDeviceList = getIntent().getBooleanExtra("isBackToDeviceList", false);
        // The no-network screen is used when the request type is 1 and the phone is on the
        // device's network, or when the request type is 3. No MQTT listener is registered in that
        // case.
        if ((DeviceContext.getInstance().getRequestType() == 1
                && NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()))
                || DeviceContext.getInstance().getRequestType() == 3) {
            showUiMode(UiMode.UI_MODE_NO_NETWORK);
            binding.noNetworkLayout.btnSetupNetwork.setOnClickListener(this::onNoNetworkButtonClick);
        } else {
            mqttCallback = new MqttUpgradeCallback();
            // The listener is added before connecting so that no progress message is missed, and
            // the progress topic subscription is then checked for this device.
            MqttHelper.getInstance().addListener(mqttCallback);
            MqttHelper.getInstance().connect(UserPrefs.INSTANCE.getAccount());
            MqttSubscribeUtil.INSTANCE.checkProgressSubscription(deviceSn);
            // Without an sn, this is the cloud route: it marks an upgrade as running if the caller
            // said so, then asks the server for update info, which arrives in onUpdateInfo.
            if (sn == null) {
                setUpgradeMode(1);
                if (getIntent().getBooleanExtra("isUpdate", false)) {
                    upgrading = true;
                }
                viewModel.queryUpdateInfo();
            } else {
                setUpgradeMode(2);
                // With an sn, this is the direct route: it connects the TCP link if needed.
                // MSG_START_UPGRADE is scheduled later, by startUpgrade or by the ConnectedEvent.
                if (!TcpConnectionManager.getInstance().isConnected()) {
                    viewModel.postLoading();
                    TcpConnectionManager.getInstance().connect();
                    handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, CONNECT_TIMEOUT_MS);
                }
            }
        }


    }

    /**
     * Downloads the latest pack for the offline route. Progress and failure come back through
     * onDownloadProgress and onDownloadFailed.
     */
    public final void downloadOfflinePackage() {
        UpgradeBean value = viewModel.updateInfoLiveData.getValue();
        if (value != null) {
            UpgradeBean.LatestPackList latestPackList = value.getLatestPackList();
            if (latestPackList != null) {
                viewModel.loadFirmware(latestPackList.getUrl(), latestPackList.getId());
            }
        }
    }

    /** The direct link came up on its own: a local package on the hotspot starts the direct route, as onResume does. */
    private void onDirectConnected() {
        // The same three-part guard is used in onResume and onNewIntent.
        if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) && (sn != null || downloadDone) && !inUpgradeMode) {
            startUpgrade();
        }
    }

    public final void onNoNetworkButtonClick(View view) {
        startWifiSetup();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The three main-layout views go through onClick, which dispatches on the view id. The
        // header and detail views use their own handlers.
        binding.mainLayout.confirmView.setOnClickListener(this);
        binding.mainLayout.actionButton.setOnClickListener(this);
        binding.mainLayout.offlineTip.setOnClickListener(this);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.btnHistory.setOnClickListener(this::onHistoryClick);
        binding.mainLayout.layoutUpgradeDetail.setOnClickListener(this::onContentDetailClick);
    }

    @Override
    public void observeData() {
        super.observeData();
        // Each LiveData is observed with this activity as owner, so callbacks run on the main
        // thread only while the screen is active.
        viewModel.upgradeResultLiveData.observe(this, this::onUpgradeResponse);
        viewModel.updateInfoLiveData.observe(this, this::onUpdateInfo);
        viewModel.progressLiveData.observe(this, this::onUpgradeProgress);
        viewModel.downloadProgressLiveData.observe(this, this::onDownloadProgress);
        viewModel.downloadFailLiveData.observe(this, this::onDownloadFailed);
        viewModel.statusLiveData.observe(this, this::onUpdateStatus);
    }

    /**
     * Sets sn and the handler. Every later use of either depends on this running first.
     */
    @Override
    public void logThreadCount() {
        super.logThreadCount();
        sn = getIntent().getStringExtra("sn");
        // The handler is bound to the main looper with this activity as its callback, so
        // handleMessage runs on the same thread as the MAIN-mode subscribers.
        handler = new Handler(getMainLooper(), this);
    }

    /**
     * A -1 in either status field means no final result yet, so the info is re-queried. Otherwise
     * the latest pack type picks which status applies: type 1 uses the device status and code,
     * type 2 uses the Wi-Fi ones, and 0 counts as success.
     */
    public final void onUpdateStatus(UpdateStatusBean updateStatusBean) {
        int deviceUpgradeStatus = updateStatusBean.getDeviceUpgradeStatus();
        int wifiUpgradeStatus = updateStatusBean.getWifiUpgradeStatus();
        // Example: device status 0, Wi-Fi status 2 and pack type 1 give onMqttUpgradeResult(true,
        // code, ableRetry). Any other pack type ignores the result.
        if (deviceUpgradeStatus != -1 && wifiUpgradeStatus != -1) {
            UpgradeBean value = viewModel.updateInfoLiveData.getValue();
            if (value != null && value.getLatestPackList() != null) {
                if (value.getLatestPackList().getType() == 1) {
                    onMqttUpgradeResult(deviceUpgradeStatus == 0, updateStatusBean.getCode(), updateStatusBean.isAbleRetry());
                } else if (value.getLatestPackList().getType() == 2) {
                    onMqttUpgradeResult(wifiUpgradeStatus == 0, updateStatusBean.getWifiCode(), updateStatusBean.isWifiAbleRetry());
                }
            }
        } else {
            viewModel.queryUpdateInfo();
        }
    }

    /**
     * Fills the screen from the server info. A running upgrade restores the progress view and
     * stops there. A Wi-Fi pack hands off to another screen and finishes this one. Otherwise it
     * shows the latest pack or the up-to-date state. A null result shows no-network or a fetch
     * failure.
     */
    public final void onUpdateInfo(UpgradeBean updateInfo) {
        if (updateInfo != null) {
            // Notice text is chosen by product, with a separate text for the product 14 model and
            // product 13 checks.
            if (!DeviceSnUtils.isProduct14WithModel(productType, model) && !DeviceSnUtils.isProduct13(productType)) {
                if (DeviceSnUtils.isProduct46(DeviceContext.getInstance().getProductType())) {
                    binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_bx100));
                } else if (DeviceSnUtils.isProduct45(DeviceContext.getInstance().getProductType())) {
                    binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_kt305));
                } else if (DeviceSnUtils.isProduct90(DeviceContext.getInstance().getProductType())) {
                    binding.mainLayout.noticeText.setText(getString(R.string.device_ac305_settings_firmware_tip));
                } else {
                    binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice));
                }
            } else {
                binding.mainLayout.noticeText.setText(getString(R.string.firmware_before_notice_deltapro));
            }
            UpgradeBean.CPackInfo cPackInfo = updateInfo.getCPackInfo();
            if (cPackInfo != null) {
                binding.layoutTitle.tvTitleVersion.setText("V" + cPackInfo.getVersion());
                // When the Wi-Fi version is empty, the string stays empty and setTextOrHide hides
                // the view.
                setTextOrHide(binding.layoutTitle.tvTitleWifiVersion, TextUtils.isEmpty(cPackInfo.getWifiVersion()) ? "" : "V" + cPackInfo.getWifiVersion() + "(Wi-Fi)");
            }
            // The server says an upgrade is already running, so the current progress is restored
            // and no new pack is offered.
            if (cPackInfo != null && cPackInfo.isUpgrading()) {
                if (cPackInfo.getUpgradeDetail() != null) {
                    binding.mainLayout.tvNewVersion.setText(cPackInfo.getUpgradeDetail().getVersion());
                    showTipText(cPackInfo.getUpgradeDetail().getNote());
                    // When a Wi-Fi pack exists, the current version shown is the Wi-Fi module's,
                    // not the main firmware's.
                    if (updateInfo.getWifiPack() != null) {
                        binding.mainLayout.tvCurrentVersion.setText(cPackInfo.getWifiVersion());
                    } else {
                        binding.mainLayout.tvCurrentVersion.setText(cPackInfo.getVersion());
                    }
                    if (cPackInfo.getUpgradeDetail().getUpgradeProgress() != null) {
                        updateProgress(Integer.parseInt(cPackInfo.getUpgradeDetail().getUpgradeProgress()), ProgressText.PROGRESS_TEXT_UPDATING);
                    }
                }
                showUiMode(UiMode.UI_MODE_MAIN);
                updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS);
                showUpgradeInProgress();
                return;
            }
            // The Wi-Fi pack is handed off: its data is stored as JSON under deviceSn, the same
            // kind of key initView reads back through the sn extra.
            if (updateInfo.getWifiPack() != null) {
                UpgradeBean.WifiPack wifiPack = updateInfo.getWifiPack();
                DataBean upgradeData = new DataBean();
                upgradeData.setCurrentVersion(updateInfo.getCPackInfo().getWifiVersion());
                upgradeData.setSn(deviceSn);
                upgradeData.setProductType(productType);
                upgradeData.setModel(model);
                upgradeData.setNote(wifiPack.getNote());
                if (!TextUtils.isEmpty(DeviceContext.getInstance().getDeviceName())) {
                    upgradeData.setDeviceName(DeviceContext.getInstance().getDeviceName());
                } else {
                    upgradeData.setDeviceName(deviceSn);
                }
                upgradeData.setVersion(wifiPack.getVersion());
                // A three-part Wi-Fi version on a product other than product 40 sends the file
                // list to the module upgrade screen. Any other case sends the firmware id to the
                // IoT-only screen.
                if (DeviceSnUtils.isThreePartVersion(updateInfo.getCPackInfo().getWifiVersion()) && !DeviceSnUtils.isProduct40(DeviceContext.getInstance().getProductType())) {
                    upgradeData.setFiles(wifiPack.getFiles());
                    MmkvStore.getInstance().putValue(deviceSn, new Gson().toJson(upgradeData));
                    WifiModuleUpgradeActivity.launch(UpgradeActivity.this, deviceSn, false);
                } else {
                    upgradeData.setFirmwareId(wifiPack.getWifiFirmwareId());
                    MmkvStore.getInstance().putValue(deviceSn, new Gson().toJson(upgradeData));
                    OnlyIoTUpgradeActivity.launchWithSn(UpgradeActivity.this, deviceSn, backToDeviceList, DeviceContext.getInstance().getDeviceListItem());
                }
                finish();
            } else {
                UpgradeBean.LatestPackList latestPackList = updateInfo.getLatestPackList();
                if (latestPackList != null && latestPackList.getVersion() != null) {
                    this.latestPack = latestPackList;
                    binding.mainLayout.tvNewVersion.setText(latestPackList.getVersion());
                    showTipText(latestPackList.getNotes());
                    showUiMode(UiMode.UI_MODE_MAIN);
                    if (updateInfo.getCPackInfo() != null) {
                        // Version "0.0.0" is not displayed, and the current-version view keeps its
                        // earlier text.
                        if (!StringUtils.equals("0.0.0", updateInfo.getCPackInfo().getVersion())) {
                            binding.mainLayout.tvCurrentVersion.setText(updateInfo.getCPackInfo().getVersion());
                        }
                    }
                } else {
                    if (updateInfo.getCPackInfo() != null) {
                        if (!StringUtils.equals("0.0.0", updateInfo.getCPackInfo().getVersion())) {
                            binding.mainLayout.tvCurrentVersion.setText(updateInfo.getCPackInfo().getVersion());
                        }
                    }
                    showUiMode(UiMode.UI_MODE_UP_TO_DATE);
                }
            }
        } else {
            if ((DeviceContext.getInstance().getRequestType() == 1
                    && NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()))
                    || DeviceContext.getInstance().getRequestType() == 3) {
                showUiMode(UiMode.UI_MODE_NO_NETWORK);
            } else {
                // Shown only while loading is visible, so a failed refresh does not replace a
                // screen that is already shown.
                if (isLoadingVisible()) {
                    showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL);
                }
            }
        }
    }

    /**
     * Progress of the direct transfer, published by the view model. At 100 the text changes to
     * successful.
     */
    public final void onUpgradeProgress(Integer progress) {
        updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS);
        if (progress == 100) {
            updateProgress(progress, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL);
        } else {
            updateProgress(progress, ProgressText.PROGRESS_TEXT_UPDATING);
        }
    }

    public final void showInstallState() {
        updateButtons(UpgradeState.UPGRADE_STATE_INSTALL);
    }

    /**
     * At 100 the download is marked done, so the next startUpgrade, onResume or onNewIntent on the
     * device's network takes the direct route. The install state follows 2000 ms later.
     */
    public final void onDownloadProgress(Integer progress) {
        updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS);
        updateProgress(progress, ProgressText.PROGRESS_TEXT_DOWNLOADING);
        if (progress == 100) {
            downloadDone = true;
            EventBus.getDefault().post(new FirmwareDownloadedEvent());
            updateProgress(progress, ProgressText.PROGRESS_TEXT_DOWNLOAD_SUCCESSFUL);
            handler.postDelayed(this::showInstallState, 2000L);
        }
    }

    /**
     * The emitted value is not read. Any emission shows the failure text, offers the offline retry
     * and resets progress.
     */
    public final void onDownloadFailed(Boolean fail) {
        showUpgradeFailed(null, true, getString(R.string.firmware_upgrade_download_ap_failed_retry_explain));
        updateButtons(UpgradeState.UPGRADE_STATE_UPGRADE_OFFLINE);
        updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMr330IotBean(IOTDataBean event) {
        viewModel.iotData = event;
    }

    /**
     * An empty or null text hides the view. Any other text is shown and made visible.
     */
    @SuppressLint("SetTextI18n")
    public final void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_START_UPGRADE:
                // Clears the loading state before starting.
                viewModel.postIdle();
                beginDirectUpgrade();
                break;
            case MSG_UPGRADE_ACK_MODE:
                // A mode ack resets the retry counter and stops the enter-mode timer. Config is
                // sent only for the first mode ack of a module, and the config retry runs until a
                // config ack removes it.
                retryCount = 0;
                handler.removeMessages(MSG_ENTER_MODE_RETRY);
                if (!sent) {
                    viewModel.sendUpgradeConfig();
                    handler.sendEmptyMessageDelayed(MSG_CFG_RETRY, RETRY_DELAY_MS);
                }
                sent = true;
                break;

            case MSG_UPGRADE_ACK_CFG:
                retryCount = 0;
                handler.removeMessages(MSG_CFG_RETRY);
                // The block transfer starts at most once per config ack cycle. snDigest is filled
                // inside this branch and set back to null by beginDirectUpgrade,
                // DirectConnectedEvent, onUpgradeSuccess and the next-module step, and StringUtils.isEmpty
                // gates on it.
                if (StringUtils.isEmpty(snDigest)) {
                    // The serial bytes are turned into a String with the platform default charset
                    // before punctuation is stripped.
                    byte[] sn = DirectUpgradeAckHolder.getInstance().getCfgAck().getSn();
                    snDigest = DeviceSnUtils.stripPunctuation(new String(sn));
                    blockAcked = false;
                    blockIndex = 1;
                    // currentIndex selects the module file. The view model's encFiles list is
                    // filled by parsePackHeader in beginDirectUpgrade.
                    EncFileItem encFileItem = viewModel.encFiles.get(viewModel.currentIndex);
                    String moduleName = viewModel.getModuleName(encFileItem.getModAddr()[0]);
                    Object o = viewModel.upgradeData.getModeVersion().get(String.valueOf(encFileItem.getModAddr()[0]));
                    String oldVersion = "";
                    // Untyped map values parsed from JSON arrive as Double, so only a Double gives
                    // an old version. Anything else logs an empty old version.
                    if (o instanceof Double) {
                        long aNew = ((Double) o).longValue();
                        oldVersion = FormatUtils.versionToString(aNew);
                    }
                    String newVersion = FormatUtils.versionToString(ByteUtils.bytesToLong(encFileItem.getVersion()));
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("开始升级模块" + moduleName + "版本：" + oldVersion + "===>" + newVersion, moduleName, new Date()));
                    // The first block is 1, and the data retry tick resends it every 500 ms until
                    // a data ack arrives.
                    viewModel.sendFirmwareBlock(blockIndex);
                    handler.sendEmptyMessageDelayed(MSG_SEND_DATA_RETRY, RETRY_DELAY_MS);
                }
                break;
            case MSG_UPGRADE_ACK_DATA:
                retryCount = 0;
                handler.removeMessages(MSG_SEND_DATA_RETRY);
                // After the last block of a module is acked, duplicate data acks are ignored until
                // the next config ack clears the flag.
                if (blockAcked) {
                    break;
                }
                DirectUpgradeDataAck aframe = DirectUpgradeAckHolder.getInstance().getDataAck();
                byte[] idx = aframe.getIdx();
                if (idx.length <= 0) {
                    break;
                }
                // The first two bytes of idx give the block number the device acked. An empty idx
                // is ignored, and no retry is armed because the current one was already removed.
                short aShort = ByteUtils.readShort(idx, 0);
                XlogLogger.debugTagged(logTag, "升级： anInt" + blockIndex + "block_count" + viewModel.blockCount + " aShort: " + aShort);
                byte errorCode = aframe.getSta()[0];
                // Status values other than 0 and 4 make the block named by the device be sent
                // again, and the retry is rearmed at 500 ms.
                if (errorCode != 0 && errorCode != 4) {
                    EncFileItem item = viewModel.encFiles.get(viewModel.currentIndex);
                    XlogLogger.error("升级: 错误码: " + errorCode + "尝试重发" + blockIndex);
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("收到错误码" + errorCode + "尝试重发" + blockIndex, viewModel.getModuleName(item.getModAddr()[0]), new Date()));
                    lastSendTime = System.currentTimeMillis();
                    handler.sendEmptyMessageDelayed(MSG_SEND_DATA_RETRY, 500);
                    viewModel.sendFirmwareBlock(aShort);
                    viewModel.updateProgress();
                } else {
                    // Example with blockCount 50 and blockIndex 7: an ack for 7 sends block 8, a
                    // stale ack for 6 only rearms the retry, and an ack for 50 ends the module
                    // whatever blockIndex is.
                    if (aShort == viewModel.blockCount) {
                        blockComplete = true;
                        blockAcked = true;
                        viewModel.sendUpgradeFinish();
                        // For the last module, success is declared as soon as the finish frame is
                        // sent, and no finish retry is armed. For earlier modules, the finish is
                        // retried until its ack arrives.
                        if (viewModel.currentIndex == viewModel.encFiles.size() - 1) {
                            onUpgradeSuccess(true, "ap_upgrade");
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_FINISH_RETRY, RETRY_DELAY_MS);
                        }
                    } else if (blockIndex == aShort) {
                        blockIndex = aShort + 1;
                        lastSendTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(MSG_SEND_DATA_RETRY, 500);
                        viewModel.sendFirmwareBlock(blockIndex);
                        viewModel.updateProgress();
                    } else {
                        lastSendTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(MSG_SEND_DATA_RETRY, 500);
                    }
                }
                break;
            case MSG_UPGRADE_ACK_FINISH:
                retryCount = 0;
                handler.removeMessages(MSG_FINISH_RETRY);
                // Status 0 means the module finished well. Any other value is logged as the result
                // and reported.
                int b = ByteUtils.byteToInt(DirectUpgradeAckHolder.getInstance().getFinishStatus()[0]);
                EncFileItem item = viewModel.encFiles.get(viewModel.currentIndex);
                if (b == 0) {
                    // Handled once per module. A duplicate finish ack finds blockComplete cleared
                    // and does nothing.
                    if (blockComplete) {
                        blockComplete = false;
                        if (viewModel.currentIndex == viewModel.encFiles.size() - 1) {
                            XlogLogger.error("升级:全部升级完成" + viewModel.currentIndex);
                        } else {
                            // onUpgradeSuccess sets upgradeCompleted, so a finish ack that arrives
                            // after success does not advance currentIndex past the list.
                            if (upgradeCompleted) {
                                break;
                            }
                            viewModel.currentIndex++;
                            XlogLogger.error("升级:handleMessage: 开始升级下一个模块" + viewModel.currentIndex);
                            // The next module's data is prepared before its version is logged.
                            viewModel.decryptCurrentItem();
                            item = viewModel.encFiles.get(viewModel.currentIndex);
                            String moduleName = viewModel.getModuleName(item.getModAddr()[0]);
                            Object o = viewModel.upgradeData.getModeVersion().get(String.valueOf(item.getModAddr()[0]));
                            String oldVersion = "";
                            if (o instanceof Double) {
                                long aNew = ((Double) o).longValue();
                                oldVersion = FormatUtils.versionToString(aNew);
                            }
                            String newVersion = FormatUtils.versionToString(ByteUtils.bytesToLong(item.getVersion()));
                            upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("开始升级模块" + moduleName + "版本：" + oldVersion + "===>" + newVersion, moduleName, new Date()));
                            // Clearing sent and snDigest lets the next mode and config acks send
                            // config and start blocks again. The enter-mode frame for this module
                            // goes out from the retry tick 1000 ms later.
                            sent = false;
                            snDigest = null;
                            handler.sendEmptyMessageDelayed(MSG_ENTER_MODE_RETRY, RETRY_DELAY_MS);
                        }
                    }
                } else {
                    String moduleName = viewModel.getModuleName(item.getModAddr()[0]);
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("升级失败", moduleName, new Date()));
                    upgradeLog.setResult(b);
                    // The current step's value becomes the reported error code, and a retry is
                    // allowed.
                    finishUpgradeAttempt("" + upgradeStep.getValue(), true, null, "ap_upgrade");
                    updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING);
                    viewModel.reportEvent(b, "upgrade fail");
                }
                break;
            case MSG_SEND_DATA_RETRY:
                item = viewModel.encFiles.get(viewModel.currentIndex);
                // The tick rearms itself every 500 ms until a data ack removes it or the retry
                // limit ends the transfer.
                if (checkRetryTimeout()) {
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试发送数据包" + blockIndex + "第" + 90 + "次,升级失败", viewModel.getModuleName(item.getModAddr()[0]), new Date()));
                    break;
                }
                upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试发送数据包" + blockIndex + "第" + retryCount + "次", viewModel.getModuleName(item.getModAddr()[0]), new Date()));
                handler.sendEmptyMessageDelayed(MSG_SEND_DATA_RETRY, 500);
                if (System.currentTimeMillis() - lastSendTime > 500) {
                    viewModel.sendFirmwareBlock(blockIndex);
                }
                break;
            case MSG_CONNECT_TIMEOUT:
                // The link did not come up within 10000 ms. Clearing inUpgradeMode lets onResume
                // or a new intent try again.
                viewModel.postIdle();
                inUpgradeMode = false;
                ToastUtils.showShort(R.string.device_setting_link_fail);
                break;
            case MSG_ENTER_MODE_RETRY:
                item = viewModel.encFiles.get(viewModel.currentIndex);
                if (checkRetryTimeout()) {
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试进入升级状态90次timeout，升级失败", viewModel.getModuleName(item.getModAddr()[0]), new Date()));
                    break;
                }
                upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试进入升级状态第" + retryCount + "次", viewModel.getModuleName(item.getModAddr()[0]), new Date()));
                // Sends the enter-mode frame and repeats every 1000 ms until a mode ack arrives.
                viewModel.sendUpgradeMode();
                handler.sendEmptyMessageDelayed(MSG_ENTER_MODE_RETRY, RETRY_DELAY_MS);
                break;
            case MSG_CFG_RETRY:
                if (checkRetryTimeout()) {
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试发送cfg90次timeout，升级失败", "", new Date()));
                    break;
                }
                upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试发送upgrade_cfg第" + retryCount + "次", "", new Date()));
                viewModel.sendUpgradeConfig();
                handler.sendEmptyMessageDelayed(MSG_CFG_RETRY, RETRY_DELAY_MS);
                break;
            case MSG_FINISH_RETRY:
                if (checkRetryTimeout()) {
                    upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("重试发送upgrade_finish90次timeout，升级失败", "", new Date()));
                    break;
                }
                // Resends the finish frame every 1000 ms until a finish ack removes the timer.
                viewModel.sendUpgradeFinish();
                handler.sendEmptyMessageDelayed(MSG_FINISH_RETRY, RETRY_DELAY_MS);
                break;
            case MSG_MQTT_DONE:
                // Reached 2000 ms after MQTT progress reported 100, and treated as a successful
                // cloud result.
                onMqttUpgradeResult(true, null, true);
                break;
        }
        return false;
    }

    /**
     * Common failure exit for both routes. Clearing inUpgradeMode lets the lifecycle hooks start
     * again, and the step goes back to default. The failure UI is shown, the result is tracked,
     * and the log is saved with TCP auto-reconnect turned back on.
     */
    public final void finishUpgradeAttempt(String errorCode, boolean ableRetry, String failInfo, String tag) {
        inUpgradeMode = false;
        upgradeStep = DeviceUpgradeStep.UPGRADE_STEP_DEFAULT;
        showUpgradeFailed(errorCode, ableRetry, failInfo);
        viewModel.trackUpgradeResult(false, errorCode, tag);
        if (upgradeLog != null) {
            viewModel.saveUpgradeLog(upgradeLog);
            TcpConnectionManager.getInstance().autoReconnect = true;
        }
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).init();
        binding.mainLayout.newVersionTag.setVisibility(View.INVISIBLE);
        binding.mainLayout.currentVersionTag.setVisibility(View.INVISIBLE);
        // Set for the life of this screen and cleared in onDestroy.
        TcpConnectionManager.getInstance().needsRefresh = true;
        if (sn != null) {
            // The package data is read back as a DataBean stored under the sn key. The screen's
            // product, model and device serial then come from it instead of DeviceContext.
            String upgradeJson = MmkvStore.getInstance().getString(sn);
            Type type = new TypeToken<DataBean>() {
            }.getType();
            DataBean upgradeData = new Gson().fromJson(upgradeJson, type);
            viewModel.setUpgradeData(upgradeData);
            this.productType = upgradeData.getProductType();
            this.model = upgradeData.getModel();
            this.deviceSn = upgradeData.getSn();
            binding.mainLayout.tvNewVersion.setText(upgradeData.getVersion());
            binding.mainLayout.tvCurrentVersion.setText(upgradeData.getCurrentVersion());
            showTipText(upgradeData.getNote());
            showUiMode(UiMode.UI_MODE_MAIN);
        } else {
            this.productType = DeviceContext.getInstance().getProductType();
            this.model = DeviceContext.getInstance().getModel();
            this.deviceSn = DeviceContext.getInstance().getSn();
        }
    }

    /**
     * Checks that the package belongs to the connected device, resets per-session flags, and
     * parses the package into module files. It then sends the enter-mode frame, or declares
     * success if there is nothing to send. A serial mismatch shows both serials and offers a
     * retry.
     */
    public final void beginDirectUpgrade() {
        // The serial of the device on the TCP link, defaulting to "NA" when none is stored. Only
        // an exact match with the package serial lets the transfer start.
        String tcpSn = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "NA");
        // Without package data there is nothing to send, and no log or UI state is changed.
        if (viewModel.upgradeData == null) {
            return;
        }
        upgradeLog.setStartTime(DateUtils2.Companion.formatDateTime(new Date()));
        upgradeLog.setSn(viewModel.upgradeData.getSn());
        upgradeLog.setProductType(viewModel.upgradeData.getProductType());
        if (StringUtils.equals(viewModel.upgradeData.getSn(), tcpSn)) {
            XlogLogger.error("升级:开始升级");
            // Auto-reconnect stays off during the transfer. finishUpgradeAttempt, onUpgradeSuccess
            // and onDestroy turn it back on.
            TcpConnectionManager.getInstance().autoReconnect = false;
            upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("开始升级", "pack", new Date()));
            inUpgradeMode = true;
            upgrading = false;
            upgradeCompleted = false;
            sent = false;
            snDigest = null;
            blockComplete = false;
            blockAcked = false;
            viewModel.setSentSize(0);
            viewModel.parsePackHeader();
            // An empty package counts as success without delay: the screen re-queries update info
            // instead of going back to main.
            if (viewModel.encFiles.isEmpty()) {
                upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("没有可升级的包", "pack", new Date()));
                onUpgradeSuccess(false, "ap_upgrade");
            } else {
                viewModel.sendUpgradeMode();
                upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("发送进入升级模式", "pack", new Date()));
                updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS);
                updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING);
                // The first enter-mode retry fires after 500 ms. Later retries use the full 1000
                // ms.
                handler.sendEmptyMessageDelayed(MSG_ENTER_MODE_RETRY, RETRY_DELAY_MS / 2);
            }
        } else {
            upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("固件sn" + viewModel.upgradeData.getSn() + "设备sn号" + tcpSn, "", new Date()));
            upgradeLog.setResult(18);
            // The toast shows both serials so the user can see which device the package was built
            // for.
            ToastUtils.showShort(getResources().getString(R.string.device_setting_upgrade_hotspot) + "\n sn:" + viewModel.upgradeData.getSn() + "\n tcp:" + tcpSn);
            finishUpgradeAttempt(null, true, getString(R.string.firmware_upgrade_ap_failed_retry_explain), "ap_upgrade");
            updateButtons(UpgradeState.UPGRADE_STATE_RETRY);
        }
    }

    public void openDeviceSelect() {
        ARouterJumpHelper.toSelectDevice(0, DeviceContext.getInstance().getSn(), false, DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel());
    }

    /**
     * A success response or the busy code shows the running state, and the final result then comes
     * by MQTT or status query. Any other code becomes a failure with the server message appended.
     * A null response fails with no code and no text.
     */
    private void onUpgradeResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            if (baseResponse.isSuccess() || baseResponse.getCode() == ERROR_CODE_BUSY) {
                showUpgradeInProgress();
            } else {
                // Simplified Chinese joins the server message with a full-width comma, and other
                // languages join it with a space.
                String failInfo = LanguageUtils.isChineseSimplified() ?
                        getString(R.string.firmware_upgrade_failed_retry_explain) + "，" + baseResponse.getMessage() :
                        getString(R.string.firmware_upgrade_failed_retry_explain) + " " + baseResponse.getMessage();
                onUpgradeFail(String.valueOf(baseResponse.getCode()), failInfo);
            }
        } else {
            onUpgradeFail(null, null);
        }
    }

    /**
     * Cloud-route request failure. The confirm button comes back, and for F1-group products
     * without a Wi-Fi pack the offline download is offered instead. Unlike onMqttUpgradeResult,
     * this does not depend on the server allowing a retry.
     */
    public final void onUpgradeFail(String errorCode, String failInfo) {
        XlogLogger.debugTagged(logTag, "upgradeFail errorCode: " + errorCode + ", failInfo: " + failInfo);
        upgrading = false;
        updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM);
        UpgradeBean value = viewModel.updateInfoLiveData.getValue();
        upgradeFailed = true;
        finishUpgradeAttempt(errorCode, true, failInfo, "iot_upgrade");
        // 是F1，没有WiFi模块升级的。
        if (DeviceSnUtils.isProductGroupF1(productType)) {
            if (value != null && value.getWifiPack() == null) {
                updateButtons(UpgradeState.UPGRADE_STATE_UPGRADE_OFFLINE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm and retry share one path through startUpgrade, which picks the route.
        if (view.getId() == com.galrador.upgrade.R.id.btnUpgradeConfirm || view.getId() == com.galrador.upgrade.R.id.btnUpgradeRetry) {

            // The allowance check runs only when the latest pack lists no loader modules. When
            // isBatteryEnough() is false, a dialog is shown and the upgrade does not start.
            if (latestPack == null || latestPack.getModuleIsLoader() == null || latestPack.getModuleIsLoader().size() == 0) {
                if (!viewModel.isBatteryEnough()) {
                    new MessageDialog.Builder(UpgradeActivity.this)
                            .setTitle(R.string.device_mh1_upgrade_error_battery_title)
                            .setCanceledOnTouchOutside(false)
                            .setMessage(R.string.upgrade_error_battery_concent)
                            .setRightButton(R.string.button_ok, Dialog::dismiss)
                            .build()
                            .show();
                    return;
                }
            }
            startUpgrade();
        } else if (view.getId() == com.galrador.upgrade.R.id.tvUpdateOffline) {
            // The offline download needs an internet-capable network. Without one, a toast is
            // shown and nothing is downloaded.
            if (!NetworkUtils2.hasInternetCapability()) {
                showShortToastRes(R.string.device_user_signup_get_code_err_no_network);
            } else {
                // When NetworkUtils.isMobileData() is true, the mobile-data tip popup is shown first and the
                // download runs through its callback.
                if (NetworkUtils.isMobileData()) {
                    showMobileDataTipPopup(this::downloadOfflinePackage);
                } else {
                    downloadOfflinePackage();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are removed so that no retry, delayed start or delayed
        // navigation runs after the screen is gone.
        super.onDestroy();
        TcpConnectionManager.getInstance().needsRefresh = false;
        handler.removeCallbacksAndMessages(null);
        if (mqttCallback != null) {
            MqttHelper.getInstance().removeListener(mqttCallback);
        }
        // Auto-reconnect is turned back on even if the transfer is cut short by leaving the
        // screen.
        TcpConnectionManager.getInstance().autoReconnect = true;
        if (upgrading) {
            WifiConnectUtil.release();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the panels to progress before the start check.
        binding.mainLayout.progressInfo.setVisibility(View.VISIBLE);
        binding.mainLayout.failedInfo.setVisibility(View.GONE);
        // Like onResume, this does not restart a transfer that is already running.
        if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) && (sn != null || downloadDone) && !inUpgradeMode) {
            startUpgrade();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the device's network with a local package and no transfer running, the direct route
        // starts, which covers returning from the Wi-Fi settings.
        if (NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP()) && (sn != null || downloadDone)) {
            if (!inUpgradeMode) {
                startUpgrade();
            }
        }
        // The cloud route depends on MQTT, so it is reconnected only while no local package has
        // been downloaded.
        if (!downloadDone && !MqttHelper.getInstance().isConnected()) {
            MqttHelper.getInstance().connect(UserPrefs.INSTANCE.getAccount());
        }
        // A cloud upgrade that was running while paused has its status queried, and the result
        // arrives in onUpdateStatus.
        if (!downloadDone && upgrading) {
            viewModel.queryUpgradeStatus();
        }
    }

    /**
     * With delay true (all modules sent), it goes back to main after 1000 ms. With delay false
     * (empty package), it re-queries update info on this screen. In both cases it clears the
     * transfer flags, saves the log with result 0, turns auto-reconnect back on and announces the
     * serial.
     */
    public final void onUpgradeSuccess(boolean delay, String moduleName) {
        if (delay) {
            handler.postDelayed(() -> backToMain(), RETRY_DELAY_MS);
        } else {
            showUiMode(UiMode.UI_MODE_LOADING);
            viewModel.queryUpdateInfo();
        }
        viewModel.trackUpgradeResult(true, "", moduleName);
        sent = false;
        snDigest = null;
        upgradeCompleted = true;
        inUpgradeMode = false;
        upgradeLog.getLogs().add(new UpgradeLogBean.LogBean("升级成功", "pack", new Date()));
        upgradeLog.setResult(0);
        viewModel.saveUpgradeLog(upgradeLog);
        TcpConnectionManager.getInstance().autoReconnect = true;
        // The event carries sn, the package key from the intent, which is null on the cloud route.
        EventBus.getDefault().post(new DeviceSnChangedEvent(sn));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceInfo(DeviceCurBeanHolder event) {
        // A null event or device bean is logged and ignored.
        if (event == null || event.getDeviceCurBean() == null) {
            XlogLogger.warnTagged(logTag, "updateDeviceInfo params invalid");
            return;
        }
        viewModel.setDeviceStatus(event.getDeviceCurBean());
    }

    /**
     * Receives MQTT traffic for the cloud route. Only onMessage acts; the other callbacks do
     * nothing beyond the base class.
     */
    public class MqttUpgradeCallback extends MqttCallback {

        @Override
        public void onStateChanged(boolean isConnected, String reason) {
            super.onStateChanged(isConnected, reason);
        }

        @Override
        public void onConnectionLost(Throwable exception) {

        }

        @Override
        public void onMessage(String topic, MqttMessage message) {
            // Only topics containing the progress path for DeviceContext's serial are handled.
            // Other messages are dropped before parsing.
            if (!topic.contains(String.format("/app/device/progress/%s", DeviceContext.getInstance().getSn()))) return;
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            MqttUpgradeBean mqttUpgradeBean = new Gson().fromJson(payload, MqttUpgradeBean.class);
            XlogLogger.debugTagged(logTag, "messageArrived Upgrade: " + mqttUpgradeBean.toString());
            MqttUpgradeBean.ParamDTO param = mqttUpgradeBean.getParam();
            if (param != null) {
                // The step is a percentage. At 100, success is shown and applied 2000 ms later. A
                // negative step is a failure carrying the server's code and retry flag. Any other
                // value updates progress, and the first such message while not upgrading
                // re-queries info so the screen switches to the running view.
                int i = Integer.parseInt(param.getStep());
                updateProgress(i, ProgressText.PROGRESS_TEXT_UPDATING);
                if (i == 100) {
                    updateProgress(i, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL);
                    viewModel.trackUpgradeResult(true, "", "iot_upgrade");
                    upgrading = false;
                    handler.sendEmptyMessageDelayed(MSG_MQTT_DONE, 2000L);
                } else if (i < 0) {
                    upgrading = false;
                    onMqttUpgradeResult(false, param.getCode(), param.isAbleRetry());
                } else {
                    updateProgress(i, ProgressText.PROGRESS_TEXT_UPDATING);
                    // Example: a step of "45" while upgrading is false shows 45 percent, queries
                    // info once and sets upgrading, so later steps only update progress.
                    if (!upgrading) {
                        viewModel.queryUpdateInfo();
                    }
                    upgrading = true;
                }
            }
        }

        @Override
        public void onSendError(int msgId, IMqttToken asyncActionToken, Throwable exception) {

        }

        @Override
        public void onSent(int msgId, IMqttToken asyncActionToken) {
        }
    }
}
