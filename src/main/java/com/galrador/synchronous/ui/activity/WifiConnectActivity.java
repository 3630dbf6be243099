/*
 * Guides the user onto a device's Wi-Fi hotspot, then confirms the device before moving on to
 * Wi-Fi setup or an installer page. The connect button checks Wi-Fi and VPN state. It then either
 * connects in-app after a location-permission request (platforms above P that are neither Huawei
 * nor Xiaomi) or sends the user to system Wi-Fi settings. The WifiConnectUtil callbacks or
 * onResume then call proceedWithWifi, which either polls for a serial number through waitForSn or
 * waits for a CPU ID stored under DEVICE_TCP_CPU_ID. All timing runs through one main-looper
 * Handler whose messages handleMessage dispatches, while hotspotDetected, wifiSettingsOpened and
 * pendingSettingsReturn carry state between the connect step, onPause and onResume.
 */
package com.galrador.synchronous.ui.activity;

import com.galrador.common.constants.DeviceConstants;
import app.permission.PermissionUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RomUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.galrador.common.utils.ApUtils;
import com.galrador.common.utils.GatewaySearcher;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.WifiConnectUtil;
import com.galrador.dialog.MessageDialog;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.ActWifiConnectBinding;
import com.galrador.synchronous.popup.WifiPwdPopup;
import com.galrador.synchronous.ui.viewmodel.ResetGuideViewModel;
import com.galrador.synchronous.widget.LocationPermissionPopup;
import com.galrador.synchronous.widget.SyncTipPopup;
import com.gyf.immersionbar.ImmersionBar;

import app.util.XlogLogger;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;

import app.device.DeviceSnUtils;

import app.config.AppChannelHelper;

import wifi.BleWifiController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hjq.permissions.OnPermissionCallback;

/**
 * WiFi direct connection activity
 */
public class WifiConnectActivity extends BaseLifeActivity<ActWifiConnectBinding, ResetGuideViewModel>
        implements WifiConnectUtil.WifiConnectListener, Handler.Callback {

    /**
     * Expected serial from the sn extra; when present, proceedWithWifi always polls for the device
     * serial, and handleMessage compares the two for products other than 83/86.
     */
    public String serialNumber;
    public boolean forceUpgrade;
    public SyncTipPopup tipPopup;
    /**
     * Main-looper handler with this activity as its callback; created in initView, and waitForSn
     * creates one if it is still null.
     */
    public Handler handler;
    /**
     * Message codes dispatched in handleMessage; the delays below are in milliseconds.
     */
    public static final int MSG_WAIT_SN = 0;
    public static final int MSG_WIFI_AVAILABLE = 1;
    public static final int MSG_OBTAIN_SN_TIMEOUT = 2;
    public static final int MSG_CPU_ID_CHECK = 3;
    public static final int DELAY_SHORT_MS = 1000;
    public static final int DELAY_LONG_MS = 3000;
    public static final int CPU_ID_TIMEOUT_MS = 6100;
    /**
     * Retry limit for MSG_WAIT_SN polling.
     */
    public static final int MAX_SN_RETRIES = 3;
    public MessageDialog errorDialog;
    /**
     * Number of empty serial polls so far; reset to 0 by waitForSn and after the mismatch popup.
     */
    public int snRetryCount;
    /**
     * Set when onConnected accepts a network above P; cleared on every pause, and while set
     * onPause also detaches the Wi-Fi listener.
     */
    public boolean hotspotDetected;
    /**
     * True only after handleMessage redirected to settings on a non-matching address, which lets
     * onResume proceed even on in-app platforms.
     */
    public boolean wifiSettingsOpened;
    /**
     * Marks that the next onResume follows a connect attempt; set before connecting or opening
     * settings and cleared at the end of every onResume, so the check runs once.
     */
    public boolean pendingSettingsReturn;
    /**
     * Product type and model from the deviceListItemBean extra; null when started without an
     * AddDeviceBean, which is why most uses check it first.
     */
    public DeviceListItemBean deviceItem;

    @Override
    public ActWifiConnectBinding createBinding() {
        return ActWifiConnectBinding.inflate(getLayoutInflater());
    }

    /** Bind click listeners to views. */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.connectButton.setOnClickListener(v -> onConnectClicked(v));
        binding.directConnectButton.setOnClickListener(v -> onDirectConnectClicked(v));
    }

    /** Handle back button click: finish activity. */
    private void onBackClicked(View v) {
        finish();
    }

    /** Handle connect button click: check network and VPN, then connect. */
    private void onConnectClicked(View v) {
        // With Wi-Fi off only the turn-on tip is shown and nothing else runs.
        if (!NetworkUtils.getWifiEnabled()) {
            tipPopup.showPopupWindow();
            return;
        }
        // With a proxy or VPN active the user must confirm before connecting; cancel ends the
        // flow.
        if (NetworkUtils2.isProxyOrVpn(this)) {
            new MessageDialog.Builder(this)
                    .setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.network_set_up_vpn)
                    .setLeftButton(R.string.button_cancel, dialog -> dialog.dismiss())
                    .setRightButton(R.string.button_continue, dialog -> onVpnConfirmed(dialog))
                    .build()
                    .show();
        } else {
            requestLocationThenConnect();
        }
    }

    /** Handle direct connect / hotspot setup button click. */
    private void onDirectConnectClicked(View v) {
        ARouterJumpHelper.toSelectDevice(0, "", false, deviceItem.getProductType(),deviceItem.getModel());
    }

    /**
     * The extra carries only product type and model; with a null bean it is omitted and deviceItem
     * stays null.
     */
    public static void start(Context context, AddDeviceBean addDeviceBean) {
        Intent intent = new Intent(context, WifiConnectActivity.class);
        if (addDeviceBean != null) {
            DeviceListItemBean deviceListItemBean = new DeviceListItemBean();
            deviceListItemBean.setProductType(addDeviceBean.getProductType());
            deviceListItemBean.setModel(addDeviceBean.getModel());
            intent.putExtra("deviceListItemBean", deviceListItemBean);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes the expected serial so the serial comparison in handleMessage
     * applies.
     */
    public static void startWithSn(Context context, String sn, boolean isForceUpgrade, AddDeviceBean addDeviceBean) {
        Intent intent = new Intent(context, WifiConnectActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("isForceUpgrade", isForceUpgrade);
        if (addDeviceBean != null) {
            DeviceListItemBean deviceListItemBean = new DeviceListItemBean();
            deviceListItemBean.setProductType(addDeviceBean.getProductType());
            deviceListItemBean.setModel(addDeviceBean.getModel());
            intent.putExtra("deviceListItemBean", deviceListItemBean);
        }
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        serialNumber = getIntent().getStringExtra("sn");
        forceUpgrade = getIntent().getBooleanExtra("isForceUpgrade", false);
        deviceItem = getIntent().getParcelableExtra("deviceListItemBean");
        // Products 83/86 get their own tip text and image.
        if (deviceItem != null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
            // JT303 Compatibility
            binding.tipText.setText(R.string.jt303_internet_direct_connection);
            binding.connectImage.setImageResource(R.drawable.bg_jt303_connect_wifi);
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).init();
        // Wi-Fi callbacks are used only on platforms above P and only when RomUtils.isHuawei() and RomUtils.isXiaomi()
        // are both false. Otherwise the user connects through system settings and onResume picks
        // it up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) {
            // Start WiFi listening
            WifiConnectUtil.listener = this;
        }
        // Built once and reused each time the connect button finds Wi-Fi off.
        tipPopup = new SyncTipPopup(this);
        tipPopup.setMessage(StringUtils.getString(R.string.wifi_turn_on));
        tipPopup.setPopupGravity(Gravity.CENTER);
        tipPopup.getSubtitleView().setVisibility(View.GONE);
        // Callbacks run on the main thread, so handleMessage can touch views and the view model
        // directly.
        handler = new Handler(getMainLooper(), this);
        bindClickListeners();
    }

    /**
     * WiFi network available callback: filter target WiFi by IP address.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onConnected() {
        // Accepts the network when its IP contains DeviceConstants.getIP() (a substring match),
        // when the app is the pro build, or when ApUtils recognises the address.
        String ipAddressByWifi = NetworkUtils2.getIpAddressByWifi();
        XlogLogger.debugTagged(tag, "onAvailable ipAddress: " + ipAddressByWifi);
        if (ipAddressByWifi.contains(DeviceConstants.getIP()) || AppChannelHelper.INSTANCE.isProApp() || ApUtils.INSTANCE.isJtIpAddress(ipAddressByWifi) ) {
            // Only above P is the re-check scheduled; the hasMessages guard collapses repeated
            // callbacks within the 3-second window into one MSG_WIFI_AVAILABLE.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                hotspotDetected = true;
                viewModel.postLoading();
                if (!handler.hasMessages(MSG_WIFI_AVAILABLE)) {
                    handler.sendEmptyMessageDelayed(MSG_WIFI_AVAILABLE, DELAY_LONG_MS);
                }
            }
        }
    }

    @Override
    public void onWifiDisconnected() {

    }

    @Override
    public void onConnectFailed() {
        // The view change is posted with runOnUiThread so it happens on the main thread.
        runOnUiThread(this::showHotspotHint);
    }

    /** Show the hotspot setup entry for supported products. */
    public final void showHotspotHint() {
        // Only product 14 gets the hotspot setup button.
        if (deviceItem != null && DeviceSnUtils.isProduct14(deviceItem.getProductType())) {
            binding.directConnectButton.setVisibility(View.VISIBLE);
        }
    }

    /** Proceed to WiFi setup: wait for SN or navigate to next page. */
    @SuppressLint("MissingPermission")
    public final void proceedWithWifi() {
        // Without an expected serial, pro builds with product 83/86 poll for the serial. Otherwise
        // a stored CPU ID leads straight to WifiSetUpActivity, and a missing one starts a
        // 6.1-second timeout raced against requestCpuId.
        if (StringUtils.isEmpty(serialNumber)) {
            if (deviceItem!=null && AppChannelHelper.INSTANCE.isProApp() && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())){
                waitForSn();
            }else if (StringUtils.isEmpty(MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID"))){
                // The timeout is posted before requestCpuId, which on in-app platforms replaces it
                // with a 3-second one.
                handler.sendEmptyMessageDelayed(MSG_OBTAIN_SN_TIMEOUT, CPU_ID_TIMEOUT_MS);
                requestCpuId();
            }else{
                WifiSetUpActivity.Companion.launch(this, NetworkUtils.getSSID(),deviceItem);
            }
        } else {
            waitForSn();
        }
    }

    /** Handle VPN confirmation dialog continue button. */
    public final void onVpnConfirmed(MessageDialog dialog) {
        requestLocationThenConnect();
        dialog.dismiss();
    }


    /** Request location permission then connect to hotspot. */
    public final void requestLocationThenConnect() {
        // Resets the redirect flag and arms pendingSettingsReturn so the next onResume checks the
        // network once.
        wifiSettingsOpened = false;
        pendingSettingsReturn = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) {
            // Stop WiFi listening
            WifiConnectUtil.release();
            // The listener released just above is registered again in onResume.
            PermissionUtils.requestLocationPermission(this, new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    new LocationPermissionPopup(WifiConnectActivity.this).showPopupWindow();
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Products 83/86 connect with a password entered by the user; other products
                    // use WifiConnectUtil's default connection.
                    if (deviceItem != null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
                        showWifiPwdPopup();
                    } else {
                        WifiConnectUtil.connectDefault(WifiConnectActivity.this);
                    }
                }
            });
        } else {
            // P and below, Huawei and Xiaomi connect through system settings, and onResume handles
            // the return.
            openWifiSettings();
        }
    }

    /** Show the incorrect hotspot popup. */
    public final void showSnMismatchPopup() {
        // Clears the loading state set by waitForSn or onConnected before the popup appears.
        viewModel.postIdle();
        SyncTipPopup syncTipPopup = new SyncTipPopup(this);
        syncTipPopup.setPopupGravity(Gravity.CENTER);
        syncTipPopup.setSubtitle(getResources().getString(R.string.pop_title_notice));
        syncTipPopup.setMessage(getResources().getString(R.string.firmware_upgrade_hotspot_incorrect));
        syncTipPopup.showPopupWindow();
    }

    /** Show WiFi password input popup. */
    public final void showWifiPwdPopup() {
        WifiPwdPopup wifiPwdPopup = new WifiPwdPopup(this);
        wifiPwdPopup.setOutSideDismiss(false);
        showPopup(wifiPwdPopup, Gravity.CENTER);
        // The save listener is attached after the popup is shown and hands the entered password to
        // saveWifiPassword.
        wifiPwdPopup.setSaveListener(pwd -> saveWifiPassword(pwd));
    }

    /** Save WiFi password and connect to hotspot. */
    public final void saveWifiPassword(String pwd) {
        // A null password is ignored and no connection is attempted; an empty one is still passed
        // on with the fixed SSID below.
        if (pwd != null) {
            WifiConnectUtil.autoConnect(this, "BelveRia", pwd);
        }
    }

    /** Open WiFi settings page. */
    public final void openWifiSettings() {
        // Clears loading before leaving for system settings; the return is handled in onResume.
        viewModel.postIdle();
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /** Wait for SN to be obtained. */
    public final void waitForSn() {
        XlogLogger.debugTagged(tag, "waitGetSn: 1");
        // Guards against a null handler by creating one on the main looper with this callback.
        if (handler == null) {
            handler = new Handler(getMainLooper(), this);
        }
        // Nothing is scheduled when ActivityUtils.isActivityAlive(this) is false.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        XlogLogger.debugTagged(tag, "waitGetSn: 2");
        viewModel.postLoading();
        snRetryCount = 0;
        // Clears every pending message, including CPU ID polls, timeouts and older serial polls,
        // so only the poll started here remains.
        handler.removeCallbacksAndMessages(null);
        // Products 83/86 ask the BLE controller for the serial; others start a TCP connection, and
        // handleMessage later reads the serial from DeviceInfoHolder.
        if (deviceItem!=null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
            BleWifiController.INSTANCE.requestSn();
        }else{
            TcpConnectionManager.getInstance().connect();
        }
        if (!handler.hasMessages(MSG_WAIT_SN)) {
            handler.sendEmptyMessageDelayed(MSG_WAIT_SN, DELAY_LONG_MS);
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // Polls for the serial every DELAY_LONG_MS until it is found or the retry limit is
            // passed.
            case MSG_WAIT_SN:
                String parseSn;
                if (deviceItem != null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
                    // JT303 SN
                    parseSn = BleWifiController.INSTANCE.getSn();
                }else{
                   parseSn = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
                }
                if (!StringUtils.isEmpty(parseSn)) {
                    viewModel.postIdle();
                    // Products 83/86 get request type 1, add state 0 and the read serial before
                    // navigation.
                    if (deviceItem != null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
                        deviceItem.setRequestType(1);
                        deviceItem.setAddState(0);
                        deviceItem.setSn(parseSn);
                    }
                    if (deviceItem != null && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
                        // Navigate to next page only while resumed
                        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            ARouterJumpHelper.toInstallerNetHome(deviceItem);
                        }
                    } else {
                        // For other products, this screen and ResetDeviceGuideActivity close only
                        // when the read serial equals the expected one; any other serial shows the
                        // incorrect-hotspot popup.
                        if (StringUtils.equals(serialNumber, parseSn)) {
                            ActivityUtils.finishActivity(ResetDeviceGuideActivity.class);
                            finish();
                        } else {
                            showSnMismatchPopup();
                        }
                    }
                } else {
                    // Trace: counts 0 through 3 each reschedule, so the fifth empty poll finds 4 >
                    // 3 and shows the popup about 15 seconds after waitForSn, then resets the
                    // count.
                    if (snRetryCount > MAX_SN_RETRIES) {
                        showSnMismatchPopup();
                        snRetryCount = 0;
                    } else {
                        snRetryCount += 1;
                        handler.sendEmptyMessageDelayed(MSG_WAIT_SN, DELAY_LONG_MS);
                    }
                }
                break;
            case MSG_WIFI_AVAILABLE:
                // Re-checks the address 3 seconds after onConnected; unlike onConnected, the
                // pro-build shortcut does not apply here.
                String ipAddressByWifi = NetworkUtils2.getIpAddressByWifi();
                if (ipAddressByWifi.contains(DeviceConstants.getIP()) ||ApUtils.INSTANCE.isJtIpAddress(ipAddressByWifi)) {
                    proceedWithWifi();
                } else {
                    // On a mismatch, drop the listener and send the user to settings with both
                    // flags set, so onResume calls proceedWithWifi if the address then matches.
                    WifiConnectUtil.release();
                    wifiSettingsOpened = true;
                    pendingSettingsReturn = true;
                    openWifiSettings();
                }
                break;
            case MSG_OBTAIN_SN_TIMEOUT:
                 // On timeout, whatever CPU ID is stored decides the outcome.
                 String checkCpuId =  MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
                 viewModel.postIdle();
                if (StringUtils.isEmpty(checkCpuId)) {
                    // Stops the 1-second polling so it cannot also launch Wi-Fi setup after the
                    // error.
                    handler.removeMessages(MSG_CPU_ID_CHECK);
                    errorDialog = new MessageDialog.Builder(this)
                            .setTitle(R.string.error_paring_obtain_sn_title)
                            .setMessage(R.string.error_paring_obtain_sn_content)
                            .setRightButton(R.string.button_ok, Dialog::dismiss)
                            .build();
                    // Shown only while the activity is not finishing; onDestroy dismisses it if it
                    // is still open.
                    if (!isFinishing())
                        errorDialog.show();
                } else {
                    WifiSetUpActivity.Companion.launch(this, NetworkUtils.getSSID(),deviceItem);
                }
                break;
            case MSG_CPU_ID_CHECK:
                // Polls storage each second; a found ID cancels the timeout and launches Wi-Fi
                // setup without rescheduling.
                String cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID");
                if (!StringUtils.isEmpty(cpuId)) {
                    handler.removeMessages(MSG_OBTAIN_SN_TIMEOUT);
                    WifiSetUpActivity.Companion.launch(this, NetworkUtils.getSSID(),deviceItem);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_CPU_ID_CHECK, DELAY_SHORT_MS);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which for a plain Handler
        // does nothing.
        return false;
    }

    @Override
    public void onDestroy() {
        // Clears the static listener so WifiConnectUtil stops referring to this activity, and
        // drops pending messages so no poll or timeout runs after destroy.
        super.onDestroy();
        WifiConnectUtil.listener = null;
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On in-app platforms the listener is detached only after a network was accepted; onResume
        // re-registers it either way.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) {
            if (hotspotDetected) {
                WifiConnectUtil.listener = null;
            }
        }
        hotspotDetected = false;
    }

    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    @Override
    public void onResume() {
        super.onResume();
        // Resets loading on every return to the screen.
        viewModel.postIdle();
        String ipAddressByWifi = NetworkUtils2.getIpAddressByWifi();
        XlogLogger.debugTagged(tag, "onResume: ipAddressByWifi = " + ipAddressByWifi);
        // Runs only on the first resume after a connect attempt, and only for the settings route:
        // P and below, Huawei, Xiaomi, or after the mismatch redirect.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || RomUtils.isHuawei() || RomUtils.isXiaomi() || wifiSettingsOpened)
                && pendingSettingsReturn) {
            // Pro builds with products 83/86 proceed whatever the address; others need an address
            // containing DeviceConstants.getIP().
            if (deviceItem != null&&  AppChannelHelper.INSTANCE.isProApp() && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
                proceedWithWifi();
            } else if (ipAddressByWifi.contains(DeviceConstants.getIP())) {
                proceedWithWifi();
            }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) {
            WifiConnectUtil.listener = this;
        }
        // An attempt that ends on another address shows the hotspot button for product 14, as
        // onConnectFailed does.
        if (pendingSettingsReturn && !ipAddressByWifi.contains(DeviceConstants.getIP())) {
            if (deviceItem != null && DeviceSnUtils.isProduct14(deviceItem.getProductType())) {
                binding.directConnectButton.setVisibility(View.VISIBLE);
            }
        }
        // Cleared so later resumes, such as returning from a popup or another app, do not repeat
        // these checks.
        pendingSettingsReturn = false;
    }

    /** Send a discovery request to obtain the device CPU ID. */
    public final void requestCpuId() {
        // On in-app platforms no search is sent: the 6.1-second timeout is replaced by a 3-second
        // one, after which MSG_OBTAIN_SN_TIMEOUT decides from the stored CPU ID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !RomUtils.isHuawei() && !RomUtils.isXiaomi()) {
            handler.removeMessages(MSG_OBTAIN_SN_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_OBTAIN_SN_TIMEOUT, DELAY_LONG_MS);
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "discoveryDevice");
        try {
            // The 1-second storage poll is posted before the search, so it runs even if sendSearch
            // throws; the exception is only logged and the timeout still ends the wait.
            handler.sendEmptyMessageDelayed(MSG_CPU_ID_CHECK, DELAY_SHORT_MS);
            GatewaySearcher.sendSearch(GsonUtils.toJson(paramsMap), 6099, true);
        } catch (Exception e) {
            XlogLogger.errorTagged(tag, "checkCpuIdValid error: " + ExceptionFormatter.format(e));
        }

    }

}
