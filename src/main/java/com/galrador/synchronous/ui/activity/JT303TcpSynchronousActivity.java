/*
 * Drives a device Wi-Fi pairing screen through three visible steps. First the phone reaches the
 * device over TCP and sends it the home network credentials and the server address. Next the
 * device's Wi-Fi and server state is followed through both UDP status pushes and view-model
 * polling. Last, once the phone has internet again, the device is checked online and bound. A
 * single main-thread Handler orders the stages with delayed message codes that act as timeouts and
 * retries. currentStep records the stage reached, and stopWithError turns it into an error title,
 * text and code.
 */
package com.galrador.synchronous.ui.activity;

import app.device.DeviceContext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.bean.core.synchronous.ConnectStatus;
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.BindDeviceResultBean;
import com.galrador.common.bean.device.common.DeviceStatusBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.common.helper.DeviceUdpSyncClient;
import com.galrador.common.helper.WifiDiscoveryManager;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.NetworkBroadcastReceiver;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.common.utils.WifiHelper;
import com.galrador.dialog.MessageDialog;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.ActCongifgDeviceJtBinding;
import com.galrador.synchronous.ui.viewmodel.TcpSynchronousViewModel;

import app.util.DateUtils2;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import app.device.DeviceNameHelper;
import app.device.DeviceSnUtils;

import app.matter.ApiService;

import api.StringCallback;

import network.HttpResponse;

import network.RequestManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the handler callback and the Wi-Fi and network listener interfaces itself, so one
 * instance receives both the stage timeouts and the connectivity events.
 */
public class JT303TcpSynchronousActivity extends BaseLifeActivity<ActCongifgDeviceJtBinding, TcpSynchronousViewModel> implements Handler.Callback, WifiConnectUtil.WifiConnectListener, NetworkBroadcastReceiver.NetworkListener, NetworkBroadcastReceiver.WifiConnectStateListener {

    /**
     * Scanned network list passed to every uploadWifiLog call; initListeners reads it from the
     * ssidBeans intent extra.
     */
    public ArrayList<SSIDBean> ssidBeans;
    /**
     * Created in initListeners on the current looper with this activity as its callback. Every
     * stage timeout and retry is a message code posted here, so hasMessages and removeMessages on
     * it record which wait is pending.
     */
    public Handler handler;
    /**
     * Failure codes gathered in the current stage: 1 per discovery retry, 2 for a failed request,
     * the online value for offline polls, and parsed bind codes. It is cleared when a stage
     * succeeds and copied into the status bean that showErrorState builds for steps one and three.
     */
    public List<Integer> errorCodes;
    /**
     * Builder for the no-internet dialog, created on first use by showNoInternetDialog; onResume
     * and onDestroy dismiss the dialog when it is showing.
     */
    public MessageDialog.Builder dialog;
    /**
     * Set by enterStationMode after the phone is sent back to the home network. onResume clears it
     * and runs a fresh internet check. Message 2 shows the no-internet dialog only while it is
     * still set, and fails the stage otherwise.
     */
    public boolean needsNetworkRecheck = false;
    /**
     * Online-status queries made in this attempt; queryDeviceStatus fails once the count passes
     * 15, and showErrorState resets it to 0.
     */
    public int queryCount = 0;

    /**
     * Delay before the success message 7 is handled after a bind succeeds.
     */
    public static final int RETRY_DELAY_MS = 1000;
    public static final int MAX_RETRY_COUNT = 7;

    /**
     * Created once by scheduleStep2Timeout and reused each time the UDP client is restarted.
     */
    public DeviceUdpSyncClient.StatusListener statusCallback;
    /**
     * Periodic internet check built by startNetworkCheckTimer; cancelStatusTimer stops it and
     * clears the field.
     */
    public Timer timer;
    /**
     * True from startPairing until stopWithError or success message 7. While it is set, the back
     * key is consumed and the cancel button does nothing.
     */
    public boolean pairingInProgress;
    /**
     * Stage code read by stopWithError and showErrorState. 1 is discovery and 2 is sending the
     * config. 3 and 4 are device Wi-Fi failures and 5 is a failed status request. 6 and 7 are the
     * network diagnostic result, 8 is the phone returning to its network, 9 is online polling and
     * 10 is binding.
     */
    public int currentStep;
    /**
     * Extra network diagnostics asked for after a status above 2; after two of them the next
     * answer is final.
     */
    public int checkNetStatusCount;
    /**
     * Failed bind responses in this attempt; the third one stops pairing.
     */
    public int configFailCount;

    /**
     * Home network name and password sent to the device; on Android 9 and below they are also used
     * to move the phone back to that network.
     */
    public String ssid;
    public String password;
    /**
     * Network the phone uses to reach the device. It is compared with the current SSID for the
     * Wi-Fi icon, the action button and the cancel behaviour.
     */
    public String connectSsid;
    public String wifiVersion;
    public int parseModel;
    public int parseProductType;

    /**
     * Latest device status. It is replaced by every UDP push and every view-model status result,
     * and it is sent with the Wi-Fi log when pairing fails.
     */
    public SynchronousStatusBean lastStatus;

    /**
     * Starts the screen with the four string extras that initListeners reads back.
     */
    public static void launch(Context context, String ssid, String password, String connectSsid, String wifiVersion) {
        Intent intent = new Intent(context, JT303TcpSynchronousActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        intent.putExtra("connectSsid", connectSsid);
        intent.putExtra("wifiVersion", wifiVersion);
        context.startActivity(intent);
    }

    @Override
    public ActCongifgDeviceJtBinding createBinding() {
        return ActCongifgDeviceJtBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        // An SN that fails the format check starts an async internet check; onInternetCheckResult
        // acts on it only while the dialog is showing.
        String deviceSn = viewModel.getDeviceSn();
        if (!DeviceSnUtils.isValidSnFormat(deviceSn)) {
            NetworkUtils.isAvailableAsync(this::onInternetCheckResult);
        } else {
            //需要缓存一份sn
            String sn = "SN" + MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
            // The key is SN followed by the value cached under DEVICE_TCP_CPU_ID.
            MmkvStore.getInstance().putValue(sn, deviceSn);

            if (dialog != null && dialog.build().isShowing()) {
                dialog.build().dismiss();
            }
        }
        // Runs once after each enterStationMode. The flag is cleared first so later resumes do not
        // repeat the check. resumeAfterCheck then either queries the device or restarts the check
        // timer.
        if (needsNetworkRecheck) {
            needsNetworkRecheck = false;
            NetworkUtils.isAvailableAsync(this::resumeAfterCheck);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holds the user on the screen while a stage runs; at other times back reaches
        // onBackPressed, which routes it through the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK && pairingInProgress) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        switch (message.what) {
            // Discovery timeout, armed two seconds after each request. startTime starts at 1 in
            // startStep1, so requests go out at about 0, 2 and 4 seconds. At 6 seconds startTime
            // is 3 and the step fails. Once TCP is connected, startStep1 runs again and goes
            // straight to connectTcpServer.
            case 21:
                if (!TcpConnectionManager.getInstance().isConnected()) {
                    if (viewModel.getStartTime() < 3) {
                        viewModel.setStartTime(viewModel.getStartTime() + 1);
                        viewModel.sendDiscoveryRequest();
                        handler.sendEmptyMessageDelayed(21, 2000);
                        errorCodes.add(1);
                    } else {
                        stopWithError();
                    }
                } else {
                    errorCodes.clear();
                    startStep1();
                }
                break;
            // Twelve-second timeout on the config request, armed again by each connectTcpServer
            // call and by each failed response. endTime counts the re-sends. After showErrorState
            // resets it to 0, five re-sends are allowed and the sixth expiry fails the step.
            case 23:
                long endTime = viewModel.getEndTime();
                if (endTime < 5) {
                    viewModel.setEndTime(endTime + 1);
                    if (!TcpConnectionManager.getInstance().isConnected()) {
                        // If the phone is still on the device's network, the config is re-sent at
                        // once. Otherwise the phone reconnects to connectSsid first and gets 3 seconds
                        // before message 24 re-sends.
                        if (WifiConnectUtil.isConnectedToDevice()) {
                            viewModel.sendDiscoveryRequest();
                            handler.sendEmptyMessage(24);
                        } else {
                            WifiConnectUtil.connect(connectSsid, this);
                            handler.sendEmptyMessageDelayed(24, 3000);
                        }
                    } else {
                        // TCP is already up, so the config is re-sent at once.
                        handler.sendEmptyMessage(24);
                    }
                } else {
                    stopWithError();
                    // Drops the config request that may still be waiting, so its callback cannot
                    // re-arm message 23 after the failure is shown.
                    RequestManager.getInstance().cancelTag("setNetConfigInfo");//取消网络请求
                }
                break;
            case 24:
                // Only re-sends; connectTcpServer arms a new message 23 itself.
                connectTcpServer();
                break;
            case 25:
                // No step one UDP push within 20 seconds: the running subscription is disposed and
                // the Wi-Fi status is asked for directly. The answer arrives in
                // onConnectStatusChanged.
                XlogLogger.debugTagged(tag, "handleMessage 获取设备连接WIFI状态超时，开始主动获取");
                viewModel.disposeSubscription();
                viewModel.startConnectRetry("getWifiConnectStatus", 2);
                break;
            case 26:
                // No step two UDP push within 20 seconds: the device's server status is requested
                // directly in the same way.
                XlogLogger.debugTagged(tag, "handleMessage 获取设备连接服务器状态超时，开始主动获取");
                viewModel.disposeSubscription();
                viewModel.startConnectRetry("getServerConnectStatus", 2);
                break;
            case 27:
                // No diagnostic push within 6 seconds after the device failed to reach the server.
                // The diagnostic is requested directly, without disposing the current
                // subscription.
                XlogLogger.debugTagged(tag, "handleMessage 获取设备网络诊断状态超时，开始主动获取");
                viewModel.startConnectRetry("checkNetStatus", 0);
                break;
            case 1:
                // Posted by the internet check timer once the phone is online again.
                queryDeviceStatus();
                break;
            case 2:
                // Posted after four failed internet checks in a row.
                if (needsNetworkRecheck) {
                    showNoInternetDialog();
                } else {
                    stopWithError();
                }
                break;
            case 7:
                // Posted one second after a successful bind. Clearing the flag first lets back and
                // cancel work again before the success screen opens.
                pairingInProgress = false;
                reportTrackingEvent(true, 0, "success");
                DeviceListItemBean bean = viewModel.buildLocalDevice();
                bean.setRequestType(4);
                SynchronousSuccessActivity.start(this, bean, binding.tvDeviceName.getText().toString());
                break;
        }
        return false;
    }

    private void registerListeners() {
        // Wires both buttons and registers this activity as the Wi-Fi connect listener and the
        // network listener; onDestroy undoes each registration.
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnAction.setOnClickListener(this::onActionClick);

        // A static slot, so it points at one activity at a time until onDestroy sets it to null.
        WifiConnectUtil.listener = this;
        NetworkBroadcastReceiver.getInstance().registerNetworkStatusListener(this);
        NetworkBroadcastReceiver.getInstance().setWifiConnectStateListener(this);
    }

    private void observeViewModel() {
        // One handler per LiveData: online status, bind result, answers to direct status requests,
        // and answers to status polling.
        viewModel.deviceStatus.observe(this, this::onDeviceStatus);
        viewModel.bindResult.observe(this, this::onBindResult);
        viewModel.connectStatus.observe(this, this::onConnectStatusChanged);
        viewModel.deviceConnectStatus.observe(this, this::onWifiStatusChanged);
    }

    private void onCancelClick(View view) {
        // Ignored during pairing. When the phone is no longer on connectSsid, the Wi-Fi setup and
        // Wi-Fi connect screens are closed as well, so leaving does not return to them.
        if (pairingInProgress) {
            return;
        }
        if (!connectSsid.equals(NetworkUtils.getSSID())) {
            ActivityUtils.finishActivity(WifiSetUpActivity.class);
            ActivityUtils.finishActivity(WifiConnectActivity.class);
        }
        finish();
    }

    private void onActionClick(View view) {
        // While on connectSsid, the step-3 error text (device refused the Wi-Fi) closes the
        // screen. Any other error resets the step view and restarts from step one. Off that
        // network, the user goes to the reset-device guide for this product type and model.
        if (connectSsid.equals(NetworkUtils.getSSID())) {
            if (StringUtils.getString(R.string.error_paring_step2_content_ap_new_2).equals(binding.tvErrorTip.getText().toString())) {
                finish();
            } else {
                binding.stepView.reset();
                binding.layoutErrorInfo.setVisibility(View.GONE);
                binding.btnAction.setVisibility(View.GONE);
                binding.tvErrorTip.setText("");
                startPairing();
            }
        } else {
            ARouterJumpHelper.toResetDeviceGuide(parseProductType, parseModel, null);
        }
    }

    @SuppressLint("MissingPermission")
    private void startNetworkCheckTimer() {
        // Cancelling first keeps a single check timer running when this is called again from
        // resumeAfterCheck.
        cancelStatusTimer();
        timer = new Timer();
        // A one-element array, so the anonymous task can change the count.
        int[] retryCount = {0};
        TimerTask checkTask = new TimerTask() {
            @Override
            public void run() {
                if (retryCount[0] < 4) {
                    retryCount[0]++;
                    NetworkUtils.isAvailableAsync(connected -> {
                        if (connected) {
                            //phone is connected
                            XlogLogger.debug("phone is connected");
                            handler.sendEmptyMessage(1);
                            cancelStatusTimer();
                        } else {
                            XlogLogger.debug("phone is disconnected:" + retryCount[0]);
                            // Above API 28 WifiConnectUtil is released. On 28 and below the phone
                            // is asked to join ssid with password directly.
                            if (Build.VERSION.SDK_INT > 28) {
                                WifiConnectUtil.release();
                            } else {
                                WifiHelper.getInstance().connectWithPassword(ssid, password);
                            }
                        }
                    });
                } else {
                    cancelStatusTimer();
                    handler.sendEmptyMessage(2);
                    XlogLogger.debug("phone have no  internet");
                }
            }
        };
        timer.schedule(checkTask, 0, 8000);
    }

    private void reportTrackingEvent(boolean success, int errorCode, String errorMessage) {
        // Reports nothing when no local device is built. The first flag passed is whether the
        // device's addState differs from 5.
        DeviceListItemBean localDevice = viewModel.buildLocalDevice();
        if (localDevice != null) {
            TrackingManager.getInstance().reportPairingResult(localDevice.getAddState() != 5, 1, success, localDevice, errorCode, errorMessage);
        }
    }

    private void startPairing() {
        // Entry point for the first run and for a retry from the action button.
        pairingInProgress = true;
        binding.stepView.setStepState(1, 0);
        startStep1();
    }

    /**
     * Holds the activity weakly, so the UDP client's listener does not keep a closed screen alive.
     * Pushes that arrive after that, and null beans, are logged and dropped.
     */
    public static class WifiStatusCallback implements DeviceUdpSyncClient.StatusListener {

        public static final String TAG = JT303TcpSynchronousActivity.class.getSimpleName();
        public final WeakReference<JT303TcpSynchronousActivity> activityRef;

        public WifiStatusCallback(JT303TcpSynchronousActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStatusReceived(SynchronousStatusBean statusBean) {
            JT303TcpSynchronousActivity activity = activityRef.get();
            if (activity == null || statusBean == null) {
                XlogLogger.errorTagged(TAG, "params invalid " + (activity == null));
                return;
            }
            activity.handleStatusChange(statusBean);
        }
    }

    public final void startStep1() {
        // Stage one. The local device record is stored only when it has a CPU id. startTime is set
        // to 1 for the retries in message 21, and the config goes out at once if TCP is already
        // connected.
        XlogLogger.infoTagged(tag, "startStep1_1");
        currentStep = 1;
        binding.btnAction.setVisibility(View.GONE);
        // Cancel stays disabled until showErrorState enables it again.
        binding.btnCancel.setEnabled(false);
        binding.tvErrorTip.setText("");
        DeviceListItemBean localDevice = viewModel.buildLocalDevice();
        if (!TextUtils.isEmpty(localDevice.getCpuId())) {
            DeviceItemService deviceItemService = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
            deviceItemService.insertTcpData(localDevice, System.currentTimeMillis());
        }
        viewModel.setStartTime(1);
        if (!TcpConnectionManager.getInstance().isConnected()) {
            viewModel.sendDiscoveryRequest();
            handler.sendEmptyMessageDelayed(21, 2000);
        } else {
            connectTcpServer();
        }
    }

    @SuppressLint("MissingPermission")
    public final void connectTcpServer() {
        XlogLogger.infoTagged(tag, "startStep1_2");
        currentStep = 2;
        String wifiConfig = MmkvStore.getInstance().getString("wifi_config").replaceAll("https://|http://", "");
        int port = 6500;
        String configHost;
        if (!TextUtils.isEmpty(wifiConfig)) {
            String[] split = wifiConfig.split(":");
            if (split.length > 1) {
                configHost = split[0];
                port = Integer.parseInt(split[1]);
            } else {
                configHost = "10.10.11.109";
            }
        } else {
            configHost = RegionUtils.isChinaRegion() ? "iot-tcp-cn.example" : "tcp.example";
        }

        // A one-element array, so the callbacks can append error details to the logged text.
        String[] params = new String[1];
        // Removes a scheme and a :8086 suffix from whichever host was chosen.
        String host = configHost.replaceAll("https://|http://|:8086", "");
        TcpConnectionManager.getInstance().sendPing();
        // Armed before the request, so a call that never answers still ends in message 23.
        handler.sendEmptyMessageDelayed(23, 12000);
        DeviceUdpSyncClient.getInstance().initSocket();

        // The password is masked because this text is logged and, on failure, reported.
        params[0] = "port: " + port + ", host: " + host + ", ssid: " + ssid + ", password: ******";
        XlogLogger.debugTagged(tag, "startStep1: " + params[0]);
        ApiService.setNetConfigInfo(port, host, ssid, password, new StringCallback() {
            @Override
            public void onFailure(HttpResponse error) {
                // Restarting message 23 gives the retry a full twelve seconds from the failure
                // instead of from the send.
                handler.removeMessages(23);
                handler.sendEmptyMessageDelayed(23, 12000);
                errorCodes.add(2);
                if (error != null) {
                    params[0] = params[0] + ", errorInfo: " + ExceptionFormatter.format(error.getException());
                }
                ReportCrashDelegate.Companion.getInstance().reportMessage("配网  设置url失败 newTcp " + params[0]);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // Success means the body text contains success; anything else counts as a failure
                // and waits for message 23 to retry.
                if (response != null && response.getBody() != null && response.getBody().toString().contains("success")) {
                    errorCodes.clear();
                    binding.stepView.setStepState(2, 0);
                    binding.stepView.setExplainText(getString(R.string.pairing_step_1_explain));
                    // Read from WIFI_VERSION in storage with V removed, not from the wifiVersion
                    // field.
                    String wifiVersion = MmkvStore.getInstance().getStringOrDefault("WIFI_VERSION", "").replaceAll("V", "");
                    WifiDiscoveryManager.getInstance().updateWifiVersion(viewModel.getDeviceSn(), wifiVersion, true);

                    // Config accepted: the send timeout is replaced by the 20-second device Wi-Fi
                    // wait (25). Both the UDP listener and the Wi-Fi status poll watch for the
                    // result.
                    handler.removeMessages(23);
                    scheduleStep2Timeout(25, 20000);
                    //一直轮询response后的状态
                    viewModel.startConnectPolling("getWifiConnectStatus");
                } else {
                    errorCodes.add(2);
                    handler.removeMessages(23);
                    handler.sendEmptyMessageDelayed(23, 12000);
                }
            }
        });

    }

    public final void scheduleStep2Timeout(int messageId, int delayMillis) {
        // Posts the given timeout and starts the UDP status client with the shared callback. It is
        // used with 25 and 26 at 20 seconds and 27 at 6 seconds. handleStatusChange accepts a push
        // only while the matching message is still pending.
        XlogLogger.infoTagged(tag, "startStep2_1");
        handler.sendEmptyMessageDelayed(messageId, delayMillis);
        if (statusCallback == null) {
            statusCallback = new WifiStatusCallback(this);
        }
        DeviceUdpSyncClient.getInstance().start(statusCallback);
    }


    public final void enterStationMode() {
        // The device has reached the server. It is told to switch to station mode, the phone is
        // moved back to the home network, and the internet check timer starts; that leads to
        // online polling once the phone has internet.
        XlogLogger.errorTagged(tag, "startStep2_2");
        viewModel.startConnectRetry("setStaMode", 2);
        binding.stepView.setExplainText(getString(R.string.pairing_step_2_explain));
        currentStep = 8;
        if (Build.VERSION.SDK_INT > 28) {
            WifiConnectUtil.release();
        } else {
            WifiHelper.getInstance().connectWithPassword(ssid, password);
        }
        needsNetworkRecheck = true;
        startNetworkCheckTimer();
    }

    private void showErrorState(String title, String explain, int errorCode) {
        // Marks the failed step: currentStep up to 2 is step one, 3 to 9 is step two, and 10 is
        // step three. For steps one and three, lastStatus is rebuilt from the error code and
        // errorCodes; step two keeps the last device status. All counters are reset so a retry
        // starts fresh, then the Wi-Fi log is uploaded.
        if (currentStep <= 2) {
            binding.stepView.setStepState(1, 2);
            binding.stepView.setStepTitle(1, title);
            lastStatus = new SynchronousStatusBean(errorCode, errorCodes);
        } else if (currentStep < 10) {
            binding.stepView.setStepState(2, 2);
            binding.stepView.setStepTitle(2, title);
        } else if (currentStep == 10) {
            binding.stepView.setStepState(3, 2);
            binding.stepView.setStepTitle(3, title);
            lastStatus = new SynchronousStatusBean(errorCode, errorCodes);
        }
        binding.btnAction.setVisibility(View.VISIBLE);
        binding.tvErrorTip.setText(explain);
        binding.btnCancel.setEnabled(true);
        viewModel.setStartTime(0);
        viewModel.setEndTime(0);
        checkNetStatusCount = 0;
        configFailCount = 0;
        queryCount = 0;


        XlogLogger.infoTagged(tag, "stopStepHandle postWifiLog 配网停止：发送日志");
        viewModel.uploadWifiLog(ssidBeans, ssid, viewModel.getDeviceSn(), errorCode, lastStatus, wifiVersion, DateUtils2.Companion.getCurrentDateTime());
    }

    public final void cancelStatusTimer() {
        // Clearing the field matters because a cancelled Timer refuses new tasks;
        // startNetworkCheckTimer always builds a new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();   //清除已经cancel的任务
            timer = null;
        }
    }

    public final void resumeAfterCheck(Boolean connected) {
        // Callback of the internet check in onResume: online goes straight to device polling,
        // otherwise the eight-second check timer starts again.
        if (connected) {
            // phone is connected
            queryDeviceStatus();
        } else {
            // phone is disconnected
            startNetworkCheckTimer();
        }
    }

    public final void openWifiSettings(MessageDialog messageDialog) {
        // Right-button action of the no-internet dialog. Coming back from system settings runs
        // onResume again.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
        messageDialog.dismiss();
    }


    public final void showNoInternetDialog() {
        // Reuses one builder. The dialog is shown only if build() reports it is not showing and
        // the activity is not destroyed.
        if (dialog == null) {
            dialog = new MessageDialog.Builder(this);
        }
        dialog.setMessage(getString(R.string.pairing_step_2_phone_no_internet));
        dialog.setIconRes(R.drawable.ic_dialog_error);
        dialog.setRightButton(getString(R.string.common_yes), this::openWifiSettings);
        if (!dialog.build().isShowing() && !isActivityDestroyed()) {
            dialog.build().show();
        }
    }

    public final void startBindingCheck() {
        // Stage three binds the device with the stored CPU id and the current device name; the
        // answer comes to onBindResult.
        XlogLogger.errorTagged(tag, "startStep3");
        currentStep = 10;
        binding.stepView.setStepState(3, 0);
        String cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
        viewModel.bindDevice(viewModel.getDeviceSn(), DeviceContext.getInstance().getDeviceName(), cpuId, true);
    }

    public final void stopWithError() {
        // Maps currentStep to the error title, text and code, then shows them and reports a failed
        // pairing. Steps 5 and 6 keep the default code 10, and an unknown step gets code 0 with
        // empty texts. For steps 1 and 2 the texts depend on whether TCP is still connected, and a
        // lost connection also releases WifiConnectUtil.
        XlogLogger.debugTagged(tag, "stopStep");
        pairingInProgress = false;
        String title = "";
        String explain = "";
        int errorCode = 10;
        switch (currentStep) {
            case 1:
            case 2:
                if (TcpConnectionManager.getInstance().isConnected()) {
                    title = StringUtils.getString(R.string.error_paring_step1_title);
                    explain = StringUtils.getString(R.string.error_paring_step1_content);
                } else {
                    title = getString(R.string.pairing_step_2_err_disconnect);
                    explain = getString(R.string.error_paring_disconnect_content);
                    WifiConnectUtil.release();
                }
                errorCode = 7;
                break;
            case 3:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_2);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_2);
                errorCode = 8;
                break;
            case 4:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_1);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_3);
                errorCode = 8;
                break;
            case 5:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_1);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_1);
                break;
            //无外网
            case 6:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_5);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_6);
                break;
            case 7:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_4);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_5);
                errorCode = 9;
                break;
            case 8:
                title = getString(R.string.pairing_step_2_err_iot_connect_title);
                explain = getString(R.string.pairing_step_2_err_iot_connect_phone);
                errorCode = 11;
                break;
            case 9:
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_6);
                explain = StringUtils.getString(R.string.error_paring_step2_content_ap_new_6);
                errorCode = 3;
                break;
            case 10:
                title = StringUtils.getString(R.string.error_paring_step3_title);
                explain = StringUtils.getString(R.string.error_paring_step3_content);
                errorCode = 4;
                break;
            default:
                errorCode = 0;
                break;
        }
        showErrorState(title, explain, errorCode);
        reportTrackingEvent(false, -1, explain);
    }

    public final void handleStatusChange(SynchronousStatusBean statusBean) {
        // Handles a UDP push. Each branch acts only while its own timeout is pending, so repeats
        // and late pushes reach the last branch and are only logged. Step 1 status 0 arms the
        // 20-second server wait (26); status 1 fails as step 3 and other codes as step 4. Step 2
        // status 0 enters station mode; other codes arm a 6-second diagnostic wait (27). A
        // diagnostic of 0 fails as step 7, any other as step 6.
        XlogLogger.debugTagged(tag, "handlerStatusChange thread: " + Thread.currentThread());
        lastStatus = statusBean;
        if (statusBean.getStep() == 1 && handler.hasMessages(25)) {
            handler.removeMessages(25);
            viewModel.disposeSubscription();
            if (statusBean.getStatus() != 0) {
                XlogLogger.debugTagged(tag, "handlerStatusChange connect to wifi failed 设备连接WIFI失败" + statusBean.getStatus() + ", " + statusBean.getErrCodeList());
                if (statusBean.getStatus() == 1) {
                    currentStep = 3;
                } else {
                    currentStep = 4;
                }
                stopWithError();
                // The UDP client is stopped here as well, because stopWithError does not stop it.
                DeviceUdpSyncClient.getInstance().stop();
            } else {
                XlogLogger.debugTagged(tag, "handlerStatusChange connect wifi success 设备连接WIFI成功" + statusBean.getStatus());
                if (!handler.hasMessages(26)) {
                    handler.sendEmptyMessageDelayed(26, 20000);
                }
            }
        } else if (statusBean.getStep() == 2 && handler.hasMessages(26)) {
            handler.removeMessages(26);
            viewModel.disposeSubscription();
            if (statusBean.getStatus() != 0) {
                XlogLogger.debugTagged(tag, "handlerStatusChange connect server failed 设备连接服务器失败" + statusBean.getStatus());
                if (!handler.hasMessages(27)) {
                    handler.sendEmptyMessageDelayed(27, 6000);
                }
            } else {
                XlogLogger.debugTagged(tag, "handlerStatusChange connect server success 设备连接服务器成功");
                enterStationMode();
            }
        } else if (statusBean.getAction().equals("checkNetStatus") && handler.hasMessages(27)) {
            handler.removeMessages(27);
            XlogLogger.debugTagged(tag, "handlerStatusChange detect network result 设备网络检测结果" + statusBean.getStatus());
            if (statusBean.getStatus() == 0) {
                currentStep = 7;
            } else {
                currentStep = 6;
            }
            stopWithError();
        } else {
            XlogLogger.debugTagged(tag, "handlerStatusChange else: " + statusBean.getAction() + ", step: " + statusBean.getStep());
        }
    }

    @Override
    public void onWifiStateChanged() {
        runOnUiThread(this::hideWifiIcon);
    }

    @Override
    public void onWifiDisconnected() {
        runOnUiThread(this::resetWifiIcon);
    }

    @Override
    public void onConnectFailed() {
        runOnUiThread(this::clearWifiIcon);
    }

    @Override
    public void onConnected() {
        // The icon is shown only when the phone's current SSID is connectSsid.
        if (connectSsid.equals(NetworkUtils.getSSID())) {
            runOnUiThread(this::showWifiIcon);
        }
    }

    /**
     * 主动20S，被动20S，外面6S
     */
    public final void onConnectStatusChanged(ConnectStatus connectStatus) {
        // Answers to the direct requests sent by messages 25, 26 and 27. For Wi-Fi, status 0
        // starts the server wait 26; status 1 fails as step 3, other codes as step 4, and a failed
        // request as step 5. For the server, success enters station mode and anything else waits 6
        // seconds for a diagnostic push (27).
        lastStatus = viewModel.toStatusBean(connectStatus);
        switch (connectStatus.getAction()) {
            case "getWifiConnectStatus":
                if (connectStatus.isSuccess()) {
                    if (connectStatus.getData().getStatus() == 0) {
                        scheduleStep2Timeout(26, 20000);
                    } else {
                        if (connectStatus.getData().getStatus() == 1) {
                            currentStep = 3;
                        } else {
                            currentStep = 4;
                        }
                        stopWithError();
                    }
                } else {
                    XlogLogger.debugTagged(tag, "initObserver get connecting state of wifi failed 获取WIFI连接状态失败 " + connectStatus);
                    currentStep = 5;
                    stopWithError();
                    break;
                }
                break;
            case "getServerConnectStatus":
                if (connectStatus.isSuccess() && connectStatus.getData().getStatus() == 0) {
                    enterStationMode();
                } else {
                    XlogLogger.debugTagged(tag, "initObserver get connecting state of server failed 获取设备连接服务器状态失败 " + connectStatus);
                    scheduleStep2Timeout(27, 6000);
                }
                break;
            case "checkNetStatus":
                XlogLogger.debugTagged(tag, "initObserver get network state 获取到网络诊断 " + connectStatus);
                //是否多试几次
                if (connectStatus.getData().getStatus() > 2 && checkNetStatusCount < 2) {
                    checkNetStatusCount++;
                    viewModel.startConnectRetry("checkNetStatus", 0);
                } else {
                    if (connectStatus.isSuccess()) {
                        if (connectStatus.getData().getStatus() == 0) {
                            currentStep = 7;
                        } else {
                            currentStep = 6;
                        }
                    } else {
                        currentStep = 5;
                    }
                    stopWithError();
                }
                break;
        }
    }

    public final void onWifiStatusChanged(ConnectStatus status) {
        // Answers to the continuous polls started by connectTcpServer and by this method. For
        // server status, 0 cancels the 26 wait and enters station mode. Any other answer polls
        // again until a UDP push or message 26 acts instead.
        lastStatus = viewModel.toStatusBean(status);
        switch (status.getAction()) {
            case "getWifiConnectStatus":
                // A good Wi-Fi poll clears message 25, arms message 26 and switches polling to
                // server status. Any other result polls Wi-Fi status again.
                if (status.isSuccess() && status.getData().getStatus() == 0) {
                    handler.removeMessages(25);
                    scheduleStep2Timeout(26, 20000);
                    viewModel.startConnectPolling("getServerConnectStatus");
                } else {
                    viewModel.startConnectPolling("getWifiConnectStatus");
                }
                break;
            case "getServerConnectStatus":
                if (status.isSuccess() && status.getData().getStatus() == 0) {
                    handler.removeMessages(26);
                    enterStationMode();
                } else {
                    viewModel.startConnectPolling("getServerConnectStatus");
                }
                break;
        }
    }


    public final void clearWifiIcon() {
        // clearWifiIcon, resetWifiIcon and hideWifiIcon all clear the image; only showWifiIcon
        // sets the Wi-Fi drawable.
        binding.ivWifi.setImageResource(0);
    }

    public final void resetWifiIcon() {
        binding.ivWifi.setImageResource(0);
    }

    public final void hideWifiIcon() {
        binding.ivWifi.setImageResource(0);
    }

    public final void showWifiIcon() {
        binding.ivWifi.setImageResource(R.drawable.ic_config_wifi);
    }

    @Override
    public void initView() {
        // Reads the parsed SN info for the name shown and for the model and product type used by
        // the reset guide. The SN line is filled only when an SN was parsed, then the listeners
        // are registered.
        TrackingManager.getInstance().trackPage("connect_device-internet_setup");

        parseModel = DeviceInfoHolder.getInstance().getSnInfo().getParseModel();
        parseProductType = DeviceInfoHolder.getInstance().getSnInfo().getParseProductType();
        String parseSn = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
        binding.tvDeviceName.setText(DeviceNameHelper.getDeviceNameHtml(parseProductType, parseModel));
        binding.ivWifi.setImageResource(R.drawable.ic_config_wifi);
        if (!StringUtils.isEmpty(parseSn)) {
            binding.tvSn.setText(String.format("%s: %s", StringUtils.getString(R.string.device_setting_help_center_sn), parseSn));
        }
        registerListeners();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the cancel button, so it follows the same pairing and SSID rules.
        binding.btnCancel.performClick();
    }

    public void queryDeviceStatus() {
        // Stage nine, entered once the phone has internet. Each call counts one query. Calls 1 to
        // 15 fetch config and status, and the 16th fails the step; with the 3-second spacing in
        // onDeviceStatus, that is roughly 45 seconds plus request time. Any exception also fails
        // the step.
        XlogLogger.infoTagged(tag, "queryDeviceStatus");
        currentStep = 9;
        try {
            queryCount++;
            XlogLogger.errorTagged(tag, "queryDeviceStatus 配网流程_判断设备是否在线，次数" + queryCount + "次");
            if (queryCount > 15) {
                XlogLogger.errorTagged(tag, "queryDeviceStatus offline 配网流程_判断设备现在状态_离线");
                stopWithError();
            } else {
                viewModel.fetchWifiConfig();
                viewModel.fetchDeviceStatus(viewModel.getDeviceSn(), true);
            }
        } catch (Exception e) {
            XlogLogger.errorTagged(tag, "exception:" + e.getMessage());
            stopWithError();
        }
    }

    public final void onInternetCheckResult(Boolean connected) {
        // Used from onResume when the SN is not valid. With internet back and the dialog showing,
        // the user is sent to retrieve the SN and this screen closes.
        if (connected) {
            if (dialog != null && dialog.build().isShowing()) {
                ARouterJumpHelper.toRetrieveSn();
                this.finish();
                dialog.build().dismiss();
            }
        }
    }
    public final void onDeviceStatus(DeviceStatusBean deviceStatusBean) {

        XlogLogger.error("deviceStatusBean:" + deviceStatusBean);

        // A null result queries again after 3 seconds and records 2. Online value 1 moves to
        // binding. Any other value queries again after 3 seconds and records that value.
        if (deviceStatusBean == null) {
            handler.postDelayed(this::queryDeviceStatus, 3000);
            errorCodes.add(2);
            return;
        }

        XlogLogger.debug("deviceStatusBean.getData():" + deviceStatusBean.getCode() + ", message: " + deviceStatusBean.getMessage() + ", online: " + deviceStatusBean.getData().getOnline());
        if (deviceStatusBean.getData().getOnline() == 1) {
            errorCodes.clear();
            startBindingCheck();
        } else {

            handler.postDelayed(this::queryDeviceStatus, 3000);
            errorCodes.add(deviceStatusBean.getData().getOnline());
        }
    }

    public final void onBindResult(BindDeviceResultBean result) {

        // Code "0" means bound: the success log is sent with code 0 and no status, step three is
        // marked done, and message 7 follows after RETRY_DELAY_MS. Otherwise the bind is retried
        // with the BLE device name; the first two failures retry and the third stops.
        if (result != null && "0".equals(result.getCode())) {
            XlogLogger.infoTagged(tag, "initObserver config network success 配网成功");
            errorCodes.clear();
            viewModel.uploadWifiLog(ssidBeans, ssid, viewModel.getDeviceSn(), 0, null, wifiVersion, DateUtils2.Companion.getCurrentDateTime());
            binding.stepView.setStepState(3, 1);
            handler.sendEmptyMessageDelayed(7, RETRY_DELAY_MS);
        } else {
            configFailCount++;
            if (configFailCount > 2) {
                XlogLogger.infoTagged(tag, "config network failed try three times 配网失败，重试了3次");
                stopWithError();
            } else {
                // Code -1 is recorded as 2 and numeric codes as themselves. Non-numeric codes and
                // a null result add nothing.
                if (result != null && result.getCode().equals("-1")) {
                    errorCodes.add(2);
                } else if (result != null) {
                    try {
                        errorCodes.add(Integer.parseInt(result.getCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "");
                viewModel.bindDevice(viewModel.getDeviceSn(), DeviceContext.getInstance().getBleDeviceName(), cpuId, false);
            }
        }
    }

    @Override
    public void onDisconnected() {
        binding.ivWifi.setImageResource(0);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (!StringUtils.getString(R.string.error_paring_step2_content_ap_new_2).equals(binding.tvErrorTip.getText().toString())) {
            WifiConnectUtil.release();
        }

        DeviceUdpSyncClient.getInstance().stop();
    }

    @Override
    public void onDestroy() {
        // Undoes registerListeners and drops anything still queued on the handler before the
        // activity goes away.
        super.onDestroy();
        WifiConnectUtil.listener = null;
        NetworkBroadcastReceiver.getInstance().unregisterListener(this);
        NetworkBroadcastReceiver.getInstance().setWifiConnectStateListener(null);
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.build().isShowing()) {
            dialog.build().dismiss();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        connectSsid = getIntent().getStringExtra("connectSsid");
        ssidBeans = getIntent().getParcelableArrayListExtra("ssidBeans");
        wifiVersion = getIntent().getStringExtra("wifiVersion");
        viewModel.syncLocalDevices();
        handler = new Handler(Looper.myLooper(), this);
        DeviceContext.getInstance().setDeviceName("");
        errorCodes = new ArrayList<>();
        observeViewModel();
        startPairing();
    }

    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
        // Clears the icon when connectSsid is not yet set or differs from the current SSID.
        if (connectSsid != null && TextUtils.equals(connectSsid, NetworkUtils.getSSID())) {
            binding.ivWifi.setImageResource(R.drawable.ic_config_wifi);
        } else {
            binding.ivWifi.setImageResource(0);
        }

    }
}
