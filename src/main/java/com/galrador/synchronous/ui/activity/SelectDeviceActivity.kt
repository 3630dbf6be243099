/*
 * Drives the add-device screen: it scans for nearby BLE devices, lists them in a three-column
 * grid, connects to the one the user taps and, once the device is ready, stores it and opens the
 * matching network setup screen. Permission and Bluetooth checks (requestBlePermission,
 * checkBleAndConnect) come first and end either in a fresh scan (showEmptyScanState) or in
 * connectDevice. Scan hits arrive through ScanCallback into onScanResult. Connection events arrive
 * through ConnectCallback, whose onDeviceReady leads to bleConnectAndAddDevice, then
 * addSuccessWithPro and addDeviceSuccess. These steps share the view model's connecting flag,
 * selectedDevice, and the main-thread handler's MSG_TIME_OUT and MSG_ADD_SUCCESS messages.
 */
package com.galrador.synchronous.ui.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import bluetooth.callback.BleCallback
import bluetooth.callback.BleScanCallback
import app.config.AppChannelHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.core.matter.CsaDeviceInfo
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.add.AddDeviceBean
import com.galrador.common.bean.device.jt.AuthCodeResBean
import com.galrador.common.exception.EcoException
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.helper.BleAuthDialogHelper2
import com.galrador.common.helper.DevicePrivacyManager
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.timezone.DeviceTimeZoneSender
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.button.CommonScanActivity as ScanCaptureActivity
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.ConnectSourceHelper
import com.galrador.common.utils.LocationUtils
import com.galrador.common.view.helper.RebootBluetoothHelper
import com.galrador.common.view.popup.SecondOnlySurePopup
import com.galrador.common.view.popup.TurnOffBlePopup
import com.galrador.corebiz.bluetooth.BleStateCode
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.dialog.MessageDialog
import com.galrador.matter.MatterManager
import com.galrador.synchronous.R
import com.galrador.synchronous.adapter.BleDeviceAdapter
import com.galrador.synchronous.adapter.ManuallyDeviceAdapter
import com.galrador.synchronous.bean.DeviceDetailInfoResult
import com.galrador.synchronous.bean.EntranceDisplay
import com.galrador.synchronous.databinding.ActSelectDeviceBinding
import com.galrador.synchronous.popup.AddJtDevicePopup
import com.galrador.synchronous.ui.viewmodel.SelectDeviceViewModel
import com.galrador.synchronous.widget.SyncTipPopup
import com.gyf.immersionbar.ImmersionBar
import com.rxjava.rxlife.RxLife
import app.ble.callback.BleCommand
import app.device.DeviceContext
import direct.DirectBleProtocol
import event.DashboardRefreshEvent
import syncevent.DeviceListChangedEvent as DeviceAddedEvent
import event.ExitEvent
import event.LoginMonitorEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers
import ble.BleConnectionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import parser.CpuIdParser
import app.direct.SnInfoParser
import app.permission.PermissionHelper
import com.blankj.utilcode.util.PermissionUtils
import app.device.DeviceSnUtils
import protocol.EcoProtocol as CommonBleProtocol
import protocol.OdmProtocol as OdmBleProtocol
import razerdp.basepopup.BasePopupWindow
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import app.command.BleCommandSender
import sort.DeviceComparator
import app.util.AutoSizeText
import app.util.ByteUtils
import app.util.ClickThrottle
import app.util.ExceptionFormatter
import app.util.SafeClickListener
import app.util.XlogLogger
import wifi.BleWifiHelper
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.Callable

/**
 * Reachable through ARouter at this path. The activity is also its own Handler.Callback, so
 * delayed messages posted on handler land in handleMessage.
 */
@Route(path = "/SynchronousModule/SelectDeviceActivity")
class SelectDeviceActivity : BaseLifeActivity<ActSelectDeviceBinding?, SelectDeviceViewModel?>(),
    Handler.Callback {
    /**
     * Looked up from the service locator once, when the activity is constructed. The cast throws
     * if the service registered under DeviceItemService.TAG has another type.
     */
    private val deviceItemService: DeviceItemService = ServiceLocator.getInstance()
        .getService(DeviceItemService.TAG) as DeviceItemService
    /**
     * A single listener instance: connectDevice registers this same object for each address, and
     * addMultipleJtDevices and onDestroy remove it.
     */
    private val connectCallback = ConnectCallback()
    /**
     * Registered in initView. The open action of TurnOffBlePopup launches the system
     * Bluetooth-enable request through it, and onBluetoothEnableResult handles the answer.
     */
    private var bluetoothEnableLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    @Autowired(name = "isShowManually")
    var isShowManually: Boolean = false
    /**
     * Compared with FROM_SN_MATCH to choose between filtering scan hits and matching one SN. Also
     * forwarded to some setup screens as their own from value.
     */
    @JvmField
    @Autowired(name = "from")
    var from: Int = 0
    /**
     * Used only when from equals FROM_SN_MATCH. onScanResult then hands it to matchBleDevice
     * instead of the general filter.
     */
    @JvmField
    @Autowired(name = "sn")
    var sn: String? = null
    /**
     * Passed to the view model's scan filters together with productTypeList.
     */
    @JvmField
    @Autowired(name = "model")
    var model: Int = 0

    /**
     * Optional allow-list read from the productTypeList extra in readProductTypeList. It stays
     * null when the extra is absent, and the view model filters receive it as is.
     */
    private var productTypeList: MutableList<Int>? = null
    /**
     * The device the current connect attempt is about. requestBlePermission overwrites it with its
     * argument, which is null for an automatic scan request. onDeviceItemSelected sets it from the
     * tapped row.
     */
    private var selectedDevice: DeviceListItemBean? = null
    /**
     * Saved in connectDevice before the connect starts, together with pendingSupportVerified.
     * addSuccessWithPro restores the support-verified flag only when the added device's BLE
     * address equals this one.
     */
    private var pendingBleAddress: String? = null
    private var pendingSupportVerified = false
    /**
     * Created on the main looper in initView, with this activity as callback. It carries the scan
     * timeout and the password-check fallback, and addDeviceSuccess posts its delayed routing on
     * it.
     */
    private var handler: Handler? = null
    private var locationDialog: MessageDialog? = null
    private var tipDialog: MessageDialog? = null
    private var clickThrottle: ClickThrottle? = null
    private var emptyFooterView: View? = null
    private var syncTipPopup: SyncTipPopup? = null
    private var turnOffBlePopup: TurnOffBlePopup? = null
    private var secondOnlySurePopup: SecondOnlySurePopup? = null
    private var addJtDevicePopup: AddJtDevicePopup? = null
    /**
     * Built in onDeviceItemSelected: the tapped device first, then every other listed device of a
     * batch-add type with a different SN. addMultipleJtDevices routes with it.
     */
    private var jtDeviceList: MutableList<DeviceListItemBean>? = null
    private var bleAdapter: BleDeviceAdapter? = null
    private var manuallyAdapter: ManuallyDeviceAdapter? = null
    private var deviceComparator: DeviceComparator? = null
    private var scanResultLauncher: ActivityResultLauncher<Intent>? = null
    private var bleWifiHelper: BleWifiHelper? = null
    /**
     * The last authorisation QR code accepted in onActivityResult. It is handed back to
     * bleWifiHelper together with the auth-code result.
     */
    private var scannedCode: String? = ""
    /**
     * Each pending flag below is set just before the user goes to a settings screen. onResume
     * consumes it once and re-runs the matching check.
     */
    private var pendingBleRetry = false
    private var pendingPermissionCheck = false
    private var pendingSettingCheck = false
    private var pendingCameraRetry = false
    private var pendingAutoConnect = false
    /**
     * Created lazily in showEmptyScanState and reused for every later scan.
     */
    private var scanCallback: ScanCallback? = null

    /**
     * Static nested class that holds only a weak reference, so the scanner can keep the callback
     * without keeping a finished activity. Events for an activity that has been collected are
     * dropped.
     */
    class ScanCallback(activity: SelectDeviceActivity) : BleScanCallback {
        val activityRef = WeakReference(activity)

        override fun onScanFailed(errorCode: Int, errorMessage: String) {
            val activity = activityRef.get() ?: return
            activity.onBleScanError(errorCode, errorMessage)
        }

        override fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
            val activity = activityRef.get() ?: return
            activity.onScanResult(device, rssi, scanRecord)
        }
    }

    /**
     * Inner class, so it reads the activity's selectedDevice, handler and binding directly.
     * EFBleManager calls it for the address that connectDevice registered.
     */
    inner class ConnectCallback : BleConnectionListener {
        override fun onDeviceReady(device: BluetoothDevice) {
            XlogLogger.debugTagged(
                TAG,
                "onDeviceReady:" + Thread.currentThread().name + ", mac:" + device.address + ", isConnecting: " + viewModel!!.isConnecting()
            )
            // A ready event that arrives after the attempt was cancelled or already finished is
            // ignored.
            if (!viewModel!!.isConnecting()) return
            // Devices for which isProduct1001 holds skip the add flow. The row is marked connect
            // state 3, the attempt is closed, and the device detail screen opens directly.
            if (selectedDevice != null && DeviceSnUtils.isProduct1001(selectedDevice!!.productType)) {
                val position = bleAdapter!!.getItemPosition(selectedDevice)
                val deviceListItemBean = selectedDevice
                deviceListItemBean?.connectState = 3
                bleAdapter!!.notifyItemChanged(position)
                // The refresh button reappears only when no MSG_TIME_OUT is pending, that is, once
                // the scan timer has run out. The same check is repeated wherever an attempt ends.
                if (!handler!!.hasMessages(MSG_TIME_OUT)) {
                    binding!!.tvRefresh.visibility = View.VISIBLE
                }
                viewModel!!.setConnecting(false)
                resetDeviceStates()
                // selectedDevice is still set here, because resetDeviceStates(false) only resets
                // row states and does not clear it.
                ARouterJumpHelper.toDeviceDetail(selectedDevice!!, selectedDevice!!.productType, selectedDevice!!.model)
                finish()
            } else if (AppChannelHelper.isProApp()) {
                // In the Pro app, a device that is ready while the phone is offline is
                // disconnected, and the attempt ends with the no-internet window.
                if (!NetworkUtils.isConnected()) {
                    EFBleManager.disconnect(device.address, null)
                    BleAuthDialogHelper.showNoInternetWindow(this@SelectDeviceActivity)
                    if (!handler!!.hasMessages(MSG_TIME_OUT)) {
                        binding!!.tvRefresh.visibility = View.VISIBLE
                    }
                    viewModel!!.setConnecting(false)
                    resetDeviceStates()
                } else {
                    bleConnectAndAddDevice()
                }
            } else {
                bleConnectAndAddDevice()
                // Outside the Pro app the timezone is sent right after bleConnectAndAddDevice
                // returns. That call may still be querying the device asynchronously at this
                // point.
                if (selectedDevice != null) {
                    DeviceTimeZoneSender.sendTimezone(
                        selectedDevice!!.productType,
                        selectedDevice!!.getModel(),
                        selectedDevice!!.bleAddress
                    )
                }
            }
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, errCode: Int) {
            XlogLogger.debugTagged(
                TAG,
                "onDeviceFailedToConnect:" + Thread.currentThread().name + ",errCode:" + errCode + ",mac:" + device.address
            )
            // No failure is shown while an auth dialog is on screen or when the activity is not
            // resumed. showBleConnectError itself also does nothing unless a connect is running.
            if (BleAuthDialogHelper.isPopupShowing() || !this@SelectDeviceActivity.isResumed) return
            this@SelectDeviceActivity.showBleConnectError()
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, stateCode: Int) {
            XlogLogger.errorTagged(
                TAG,
                "onDeviceDisconnected:" + Thread.currentThread().name + ", mac:" + device.address + ", stateCode:" + stateCode
            )
            // A disconnect that BleStateCode counts as a connect failure gets the generic error
            // popup while the screen is resumed. Every other disconnect is handled on the UI
            // thread.
            if (BleStateCode.isConnectFailed(stateCode) && this@SelectDeviceActivity.isResumed) {
                this@SelectDeviceActivity.showBleConnectError()
            } else {
                runOnUiThread { handleDisconnected(device, stateCode) }
            }
        }

        private fun handleDisconnected(device: BluetoothDevice, stateCode: Int) {
            // Rows are reset on any disconnect. The failure dialog shows, and the connecting flag
            // clears, only when the disconnected address is still in the list.
            if (!handler!!.hasMessages(MSG_TIME_OUT)) {
                binding!!.tvRefresh.visibility = View.VISIBLE
            }
            resetDeviceStates()
            if (containsDevice(device)) {
                BleAuthDialogHelper2.showFailedDialog(
                    this@SelectDeviceActivity,
                    selectedDevice,
                    stateCode,
                    true,
                    true
                )
                viewModel!!.setConnecting(false)
            }
        }
    }

    /**
     * Called from onDeviceDetailInfo when the CPU ID or SN reply is unusable. The popup path
     * disconnects the device and ends the attempt, but only while one is running.
     */
    private fun onBleDataFailed() {
        XlogLogger.infoTagged(TAG, "bleGetDataFailedOrTimeOut")
        runOnUiThread {
            this@SelectDeviceActivity.showDisconnectPopup(
                resources.getString(R.string.error_bluetooth_connect_title),
                resources.getString(R.string.error_bluetooth_connect_explain)
            )
            resetDeviceStates()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // This automatic request carries no device. Once permissions, Bluetooth and (below Android
        // 12) location are in place, checkBleAndConnect starts a scan, because nothing is
        // connecting yet.
        requestBlePermission(true, null)
        viewModel!!.loadUserBindDevices()
        viewModel!!.loadLocalData()
        viewModel!!.authCodeResult.observe(this, object : Observer<AuthCodeResBean?> {
            override fun onChanged(authCodeResBean: AuthCodeResBean?) {
                XlogLogger.debugTagged(
                    TAG,
                    "authCodeData_onChanged: " + (authCodeResBean != null)
                )
                // An auth-code reply goes further only when a QR scan in onActivityResult has
                // already created bleWifiHelper. Otherwise the reply is dropped.
                if (bleWifiHelper != null) {
                    bleWifiHelper!!.onAuthCodeResult(authCodeResBean, scannedCode)
                }
            }
        })

        viewModel!!.entranceDisplay.observe(this, object : Observer<EntranceDisplay?> {
            override fun onChanged(entranceDisplay: EntranceDisplay?) {
                // The third-party entrance needs both the entranceDisplay flag and manual mode. If
                // either is false the entrance is hidden.
                if (entranceDisplay!!.getThirdPlatform() && isShowManually) {
                    binding!!.layoutThirdParty.visibility = View.VISIBLE
                } else {
                    binding!!.layoutThirdParty.visibility = View.GONE
                }
            }
        })
        // Launcher for the QR scan that onDeviceItemSelected starts for Matter rows. Its result
        // goes to onScanCodeResult.
        scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanCodeResult(result)
        }
        // Any Matter info update redraws the whole device grid, so the rows can show the new data.
        viewModel!!.csaDeviceInfo.observe(this) { info: CsaDeviceInfo? ->
            onMatterInfoChanged(info)
        }
    }

    override fun createBinding(): ActSelectDeviceBinding =
        ActSelectDeviceBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
        binding!!.titleBar.showBack().setOnBackClickListener { v -> onBackClicked(v) }
        if (!AppChannelHelper.isProApp()) {
            binding!!.titleBar.setRightIcon(R.drawable.icon_scan_24).setOnRightIconClickListener { v -> onScanClicked(v) }
        }

        // Injection must come before every step below that reads isShowManually, from, sn or
        // model.
        ARouter.getInstance().inject(this)
        readProductTypeList()

        if (TextUtils.isEmpty(this.sn) || this.from != FROM_SN_MATCH) {
            if (selectedDevice != null && !TextUtils.isEmpty(selectedDevice!!.bleAddress)) {
                EFBleManager.disconnect(selectedDevice!!.bleAddress, null)
            }
        }
        initRecyclerViews()
        handler = Handler(mainLooper, this)
        bleAdapter = BleDeviceAdapter()
        bleAdapter!!.footerViewAsFlow = true
        binding!!.rvBleDevice.adapter = bleAdapter
        // Item animations are turned off, so the frequent notify calls made during scanning and
        // connecting redraw rows without animating them.
        binding!!.rvBleDevice.setItemAnimator(null)
        manuallyAdapter = ManuallyDeviceAdapter(viewModel!!.getAddDeviceList())
        manuallyAdapter!!.setGridSpanSizeLookup(
            object : GridSpanSizeLookup {
                override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                    val addDeviceBean = manuallyAdapter!!.data[position] as AddDeviceBean
                    // Item type 0 takes one of the three grid columns. Every other type spans all
                    // three, which makes it a full-width row.
                    return if (addDeviceBean.itemType == 0) 1 else 3
                }
            })
        binding!!.rvManually.adapter = manuallyAdapter
        binding!!.rvManually.setItemAnimator(null)
        // Without manual mode only the scan list shows. It is stretched to full height and the
        // scan icon in the title bar is hidden.
        if (!isShowManually) {
            binding!!.rvManually.visibility = View.GONE
            binding!!.tvAddManually.visibility = View.GONE
            binding!!.layoutThirdParty.visibility = View.GONE
            val params =
                binding!!.rvBleDevice.getLayoutParams() as LinearLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding!!.rvBleDevice.layoutParams = params
            TrackingManager.getInstance()
                .trackPage("connect_device-add_manually_scanning")
            binding!!.titleBar.setRightIconVisible(false)
        } else {
            AutoSizeText.setAutoSizeText(binding!!.tvAddManually, 14, 18, getString(R.string.add_device_manually))
            TrackingManager.getInstance()
                .trackPage("connect_device-add_device_auto_scanning")
        }

        // Registered during initView, because the Activity Result API needs registration before
        // the activity is started.
        bluetoothEnableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBluetoothEnableResult(result)
        }

        initViewListeners()
        viewModel!!.loadEntranceDisplay()
    }

    private fun requestBlePermission(isAutoConnect: Boolean, deviceItemBean: DeviceListItemBean?) {
        // Skipped when the activity is finishing or destroyed, so late callbacks cannot open
        // permission dialogs.
        if (!ActivityUtils.isActivityAlive(this)) return
        // Both values are stored before the request so that a round trip through system settings
        // can resume with them later, through connectAfterBleSettings or
        // recheckLocationPermission.
        this.pendingAutoConnect = isAutoConnect
        this.selectedDevice = deviceItemBean
        // From Android 12 the Bluetooth runtime permissions are requested, and a trip to settings
        // sets pendingSettingCheck. Below that, location is requested and the flag is
        // pendingPermissionCheck.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.requestBlePermission(
                this@SelectDeviceActivity,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        checkBleAndConnect(isAutoConnect, deviceItemBean)
                    }

                    override fun onEnterSetting() {
                        pendingSettingCheck = true
                    }
                }
            )
        } else {
            PermissionHelper.requestLocationPermissionWithRetry(
                this@SelectDeviceActivity,
                false,
                true,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        checkBleAndConnect(isAutoConnect, deviceItemBean)
                    }

                    override fun onEnterSetting() {
                        pendingPermissionCheck = true
                    }
                }
            )
        }
    }

    /**
     * Gate shared by every connect and scan path. Bluetooth must be on, and below Android 12 GPS
     * must be on as well. An automatic request while nothing is connecting starts a new scan.
     * Every other case connects deviceItemBean. For example, onBluetoothEnableResult passes true
     * with selectedDevice during a connect, and that device is connected. A null device only ends
     * the attempt.
     */
    private fun checkBleAndConnect(isAutoConnect: Boolean, deviceItemBean: DeviceListItemBean?) {
        if (!EFBleManager.isBluetoothEnabled()) {
            showTurnOffBlePopup()
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                !LocationUtils.getInstance().isGpsEnabled()
            ) {
                showLocationDialog()
            } else {
                if (isAutoConnect && !viewModel!!.isConnecting()) {
                    showEmptyScanState()
                } else {
                    connectDevice(deviceItemBean)
                }
            }
        }
    }

    private fun trackAddDeviceClick(buttonName: String) {
        val params: MutableMap<String, String> = HashMap()
        params["button_name"] = buttonName
        // The event name follows isShowManually: true reports add_device_auto, false reports
        // add_device_manually, and the button name is sent as a parameter either way.
        if (isShowManually) {
            EFEventTrackManager.getInstance()
                .trackEvent("add_device_auto", params)
        } else {
            EFEventTrackManager.getInstance()
                .trackEvent("add_device_manually", params)
        }
    }

    private fun onAddWifiClicked(v: View?) {
        // Opens Wi-Fi setup for a fixed product type and model, without any scanned device.
        val addDeviceBean = AddDeviceBean()
        addDeviceBean.productType = 83
        addDeviceBean.setModel(1)
        WifiConnectActivity.start(this@SelectDeviceActivity, addDeviceBean)
    }

    private fun onJtEntranceClicked(v: View?) {
        // Collects, in list order, every listed device for which isProduct83 holds, and opens
        // multi-device Wi-Fi setup with them. Nothing happens when no device matches.
        val data = bleAdapter!!.data
        val beans = arrayOfNulls<DeviceListItemBean>(data.size)
        // count is a one-element array so that the lambda can increment it.
        val count = intArrayOf(0)
        data.forEach { item ->
            if (DeviceSnUtils.isProduct83(item.productType)) {
                beans[count[0]++] = item
            }
        }
        XlogLogger.debugTagged(TAG, "itemBeanList: size " + count[0] + " jtItemBeans = " + beans)
        if (count[0] == 0) return
        ARouterJumpHelper.toMultipleWifiSetUp(
            beans as Array<DeviceListItemBean>
        )
    }

    private fun resetDeviceStates() {
        resetDeviceStates(false)
    }

    /**
     * Sets every row back to connect state 0 and redraws the grid. With removeCurrentDevice, rows
     * whose SN equals selectedDevice's SN are removed instead; addDeviceSuccess uses this after an
     * add. Removal goes through the iterator because the loop walks the adapter's own list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetDeviceStates(removeCurrentDevice: Boolean) {
        val beanList = bleAdapter!!.data
        if (CollectionUtils.isNotEmpty(beanList)) {
            val iterator: MutableIterator<DeviceListItemBean> =
                beanList.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (removeCurrentDevice && selectedDevice != null
                    && TextUtils.equals(
                        bean.getSn(),
                        selectedDevice!!.getSn()
                    )
                ) {
                    iterator.remove()
                } else {
                    bean.connectState = 0
                }
            }
        }
        bleAdapter!!.notifyDataSetChanged()
    }

    /**
     * Resumes after the Bluetooth settings round trip, using the arguments that
     * requestBlePermission saved.
     */
    private fun connectAfterBleSettings() {
        checkBleAndConnect(pendingAutoConnect, selectedDevice)
    }

    /**
     * Asks for the camera permission first. A denial offers the app settings and passes
     * REQUEST_CODE_SCAN, so onResume retries the camera afterwards. When granted, the scanner
     * opens with request code 1, the same value onActivityResult checks as REQUEST_CODE_SCAN.
     */
    private fun requestCameraAndScan() {
        XXPermissions.with(this@SelectDeviceActivity)
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onDenied(deniedList: List<String>, never: Boolean) {
                    super.onDenied(deniedList, never)
                    showPermissionSettingDialog(
                        REQUEST_CODE_SCAN,
                        StringUtils.getString(R.string.NSCameraUsageDescription)
                    )
                }

                override fun onGranted(grantedList: List<String>, all: Boolean) {
                    val bundle = Bundle()
                    bundle.putInt("KEY_UI_TYPE", 11)
                    bundle.putBoolean("KEY_CHECK_NETWORK", false)
                    ActivityUtils.startActivityForResult(
                        bundle,
                        this@SelectDeviceActivity,
                        ScanCaptureActivity::class.java,
                        1
                    )
                }
            })
    }

    /**
     * Used after the location settings round trip. It makes an automatic request with no device,
     * so it starts a scan unless a connect is running. During a connect it reaches
     * connectDevice(null), which resets the rows and clears the connecting flag.
     */
    private fun connectAfterCheck() {
        checkBleAndConnect(true, null)
    }

    private fun onScanClicked(v: View?) {
        requestCameraAndScan()
    }

    /**
     * Requires a non-null selectedDevice. It is called from ConnectCallback.onDeviceReady, and
     * from connectDevice when the link already exists.
     */
    private fun bleConnectAndAddDevice() {
        // Without a CPU ID or a valid SN the device is queried over BLE first, and
        // onDeviceDetailInfo then calls addSuccessWithPro itself. ODM products speak no ECO
        // identity queries: their Wi-Fi setup needs only the BLE address.
        if (!DeviceSnUtils.isOdmProduct(selectedDevice!!.productType)
            && (TextUtils.isEmpty(selectedDevice!!.cpuId) || !DeviceSnUtils.isValidSn(selectedDevice!!.sn))) {
            loadDeviceDetailInfo()
        } else {
            XlogLogger.debugTagged(TAG, "bleConnect addSuccessWithPro")
            if (DeviceSnUtils.needPasswordCheck(selectedDevice!!.productType)) {
                val message = Message.obtain()
                message.what = MSG_ADD_SUCCESS
                val bundle = Bundle()
                bundle.putParcelable(DATA_TAG_KEY, selectedDevice)
                message.data = bundle
                // Fallback for the password check. If no reply arrives within
                // PASSWORD_CHECK_DELAY_MS (2000 ms), MSG_ADD_SUCCESS adds the device carried in
                // the bundle. A reply with a packet removes the pending message before acting on it.
                handler!!.sendMessageDelayed(message, PASSWORD_CHECK_DELAY_MS.toLong())
                // The reply arrives on another thread and is moved to the UI thread. A null packet
                // does nothing here, so the delayed MSG_ADD_SUCCESS adds the device instead.
                BleCommandSender.getInstance()
                    .checkPassword(
                        selectedDevice!!.bleAddress,
                        selectedDevice!!.productType,
                        "" + UserPrefs.userId
                    ) { _, packet ->
                        runOnUiThread {
                            XlogLogger.debugTagged(TAG, "checkPassword:" + Thread.currentThread().name)
                            if (packet != null) {
                                handler!!.removeMessages(MSG_ADD_SUCCESS)
                                val content = packet.payload
                                // A first payload byte of 0 counts as accepted. An empty payload
                                // or any other first byte disconnects the device and shows the
                                // password-failure popup.
                                if (content.size > 0 && content[0].toInt() == 0) {
                                    addSuccessWithPro(selectedDevice)
                                } else {
                                    if (!TextUtils.isEmpty(selectedDevice!!.bleAddress)) {
                                        EFBleManager.disconnect(selectedDevice!!.bleAddress, null)
                                    }
                                    showPasswordFailedPopup()
                                }
                            }
                        }
                    }
            } else if (DeviceSnUtils.isBatchAddType(selectedDevice!!.getProductType())) {
                // Batch-add types go to the multi-device flow, with the list that was built when
                // the row was tapped.
                addMultipleJtDevices(jtDeviceList)
            } else {
                // A dormant device of a type that supports dormancy first gets a BLE command from
                // the view model, and is then added like any other.
                if (selectedDevice!!.isDormancy() && DeviceSnUtils.supportDormancy(
                        selectedDevice!!.productType
                    )
                ) {
                    viewModel!!.sendBleCommand(selectedDevice!!.bleAddress)
                }
                if (DeviceSnUtils.needBindNotice(selectedDevice!!.productType)) {
                    BleCommandSender.getInstance()
                        .notifyBindSuccess(
                            selectedDevice!!.bleAddress
                        )
                }
                addSuccessWithPro(selectedDevice)
            }
        }
    }

    private fun connectAfterPermissionCheck() {
        checkBleAndConnect(pendingAutoConnect, selectedDevice)
    }

    /**
     * Runs after the permission check that follows a settings trip. The callback continues with
     * the state saved by requestBlePermission.
     */
    private fun connectAfterBlePrivacy() {
        PermissionHelper.checkPermissionAgain(this@SelectDeviceActivity) {
            connectAfterPermissionCheck()
        }
    }

    /**
     * Below Android 12, once Bluetooth has been granted after settings, location is requested
     * again. Another trip to settings sets pendingBleRetry for onResume.
     */
    private fun recheckLocationPermission() {
        PermissionHelper.requestLocationPermission(
            this@SelectDeviceActivity,
            object : PermissionHelper.PermissionCallback {
                override fun onEnterSetting() {
                    pendingBleRetry = true
                }

                override fun onGranted() {
                    checkBleAndConnect(pendingAutoConnect, selectedDevice)
                }
            }
        )
    }

    /**
     * Ends the single-device attempt. It stops listening for connection events, saves
     * selectedDevice with bind type 2 and add state 5 (the values addSuccessWithPro uses outside
     * manual mode), clears the rows and the connecting flag, and then routes. A list of two or
     * more goes to multi-device selection. A list of one, holding only the tapped device, goes
     * straight to Wi-Fi setup.
     */
    private fun addMultipleJtDevices(list: MutableList<DeviceListItemBean>?) {
        EFBleManager.removeConnectionListener(this.connectCallback)
        selectedDevice!!.setBindType(2)
        selectedDevice!!.setAddState(5)
        deviceItemService.insertData(selectedDevice, System.currentTimeMillis())
        resetDeviceStates()
        if (!handler!!.hasMessages(MSG_TIME_OUT)) {
            binding!!.tvRefresh.visibility = View.VISIBLE
        }
        viewModel!!.setConnecting(false)
        if (list!!.size > 1) {
            ARouterJumpHelper.toMultipleDeviceSelect(list)
        } else {
            ARouterJumpHelper.toMultipleWifiSetUp(list.toTypedArray(), true)
        }
    }

    /**
     * Runs task at once when the device privacy protocol is already agreed. Otherwise it runs only
     * after the user agrees in the dialog. Both paths go through invokeCallable, which logs any
     * exception the task throws and swallows it.
     */
    private fun runAfterPrivacyAgreed(task: Callable<Void?>) {
        val devicePrivacyManager = DevicePrivacyManager
        if (devicePrivacyManager.isAgreeDevicePrivacyProtocol()) {
            invokeCallable(task)
        } else {
            devicePrivacyManager.showPrivacyDialog(
                this@SelectDeviceActivity,
                { runPrivacyCallback(task) }
            )
        }
    }

    private fun runPrivacyCallback(task: Callable<Void?>) {
        invokeCallable(task)
    }

    private fun invokeCallable(task: Callable<Void?>) {
        try {
            task.call()
        } catch (e: Exception) {
            XlogLogger.errorTagged(
                TAG,
                "handleDevicePrivacyProtocolInvokeCallable agree error: " + ExceptionFormatter.format(e)
            )
        }
    }

    /**
     * Handles one advertisement from ScanCallback. The view model turns it into a new row or
     * returns null, and null adds nothing. While a connect runs, the row is appended in state 1
     * without sorting, so existing rows keep their positions. Otherwise the whole list is sorted
     * again.
     */
    private fun onScanResult(bleDevice: BluetoothDevice, rssi: Int, discoverable: ByteArray?) {
        if (!ActivityUtils.isActivityAlive(this@SelectDeviceActivity)) {
            XlogLogger.errorTagged(
                TAG,
                "onScanResult: isActivityAlive activity已不在"
            )
            return
        }
        val deviceListItemBean: DeviceListItemBean?
        if (TextUtils.isEmpty(sn) || from != FROM_SN_MATCH) {
            deviceListItemBean = viewModel!!.filterBleDevice(
                bleDevice, discoverable, bleAdapter!!.data, productTypeList,
                model, isShowManually
            )
        } else {
            deviceListItemBean = viewModel!!.matchBleDevice(bleDevice, discoverable, sn, bleAdapter!!.data)
        }
        if (deviceListItemBean != null) {
            // Devices for which isProduct85 holds are listed only in the Pro app. isProduct1001
            // devices are listed only outside manual mode.
            if (DeviceSnUtils.isProduct85(deviceListItemBean.getProductType())
                && !AppChannelHelper.isProApp()
            ) {
                return
            }
            if (isShowManually && DeviceSnUtils.isProduct1001(deviceListItemBean.getProductType())) {
                return
            }
            deviceListItemBean.setRssi(rssi)
            if (viewModel!!.isConnecting()) {
                deviceListItemBean.setConnectState(1)
            }
            bleAdapter!!.addProductType(deviceListItemBean.getProductType())
            if (viewModel!!.isConnecting()) {
                bleAdapter!!.addData(deviceListItemBean)
            } else {
                val beanList = bleAdapter!!.data
                beanList.add(deviceListItemBean)
                bleAdapter!!.setList(sortDevices(beanList))
            }
            binding!!.rvBleDevice.requestLayout()
            // The label follows the row count: 1 formats add_device_scan_result, and 2 or more
            // format add_device_scan_result_complex with the count. For example, 3 rows fill the
            // plural text with 3.
            val size: Int = bleAdapter!!.data.size
            if (size == 0) {
                binding!!.tvScanResult.setText(R.string.add_device_scan)
            } else if (size == 1) {
                binding!!.tvScanResult.text = String.format(
                    getString(R.string.add_device_scan_result),
                    size
                )
            } else {
                binding!!.tvScanResult.text = String.format(
                    getString(R.string.add_device_scan_result_complex),
                    size
                )
            }

            // Matter rows ask the view model for vendor and product info. The answer arrives
            // through csaDeviceInfo and triggers a full redraw.
            if (deviceListItemBean.isMatter() && deviceListItemBean.getMatterItem() != null) {
                val item = deviceListItemBean.getMatterItem()
                viewModel!!.queryMatterDeviceInfo(deviceListItemBean.getBleAddress(), item.vendorId, item.productId)
            }

            // In the Pro app the multi-device entrance shows only when more than one listed device
            // passes isProduct83. For example, 2 matches show it and 1 match hides it.
            if (AppChannelHelper.isProApp()) {
                val count = intArrayOf(0)
                bleAdapter!!.data.forEach { item ->
                    if (DeviceSnUtils.isProduct83(item.productType)) {
                        count[0]++
                    }
                }
                if (count[0] > 1) {
                    binding!!.layoutJtEntrance.visibility = View.VISIBLE
                } else {
                    binding!!.layoutJtEntrance.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Consumes the zipped replies of loadDeviceDetailInfo on the main thread. CPU ID and SN are
     * required, in that order. A missing packet, an empty CPU ID or an SN that fails isValidSn
     * ends the attempt through onBleDataFailed. The CPU ID is already written to selectedDevice
     * when a later SN check fails. The name is optional, and an empty decoded name keeps the
     * existing one.
     */
    private fun onDeviceDetailInfo(deviceDetailInfoResult: DeviceDetailInfoResult) {
        val cpuIdResult = deviceDetailInfoResult.getCpuIdResult().getPacket()
        if (cpuIdResult == null) {
            XlogLogger.infoTagged(TAG, "getCpuId packet null")
            onBleDataFailed()
            return
        }
        val cpuId = CpuIdParser.parse(cpuIdResult.payload)
        if (TextUtils.isEmpty(cpuId)) {
            XlogLogger.infoTagged(TAG, "getCpuId cpuId empty")
            onBleDataFailed()
            return
        }
        selectedDevice!!.setCpuId(cpuId)
        val snResult = deviceDetailInfoResult.getSnResult().getPacket()
        if (snResult == null) {
            XlogLogger.infoTagged(TAG, "getSn packet null")
            onBleDataFailed()
            return
        }
        // The SN is parsed with the device's BLE address passed alongside the payload.
        val sn = SnInfoParser.parseSnForMac(selectedDevice!!.bleAddress, snResult.payload)
        if (!DeviceSnUtils.isValidSn(sn)) {
            XlogLogger.infoTagged(TAG, "getSn sn not correct: $sn")
            onBleDataFailed()
            return
        }
        selectedDevice!!.setSn(sn)
        val packet = deviceDetailInfoResult.getNameResult().getPacket()
        if (packet != null) {
            XlogLogger.debugTagged(TAG, "bluetoothName:" + ByteUtils.toHexString(packet.payload))
            // The name payload is decoded differently for protocol type 45
            val deviceName = if (packet.getProtocolType() == 45)
                viewModel!!.parseMx200Name(packet.payload) else viewModel!!.parseHeartbeatName(packet.payload)
            if (!TextUtils.isEmpty(deviceName)) {
                selectedDevice!!.setDeviceName(deviceName)
            } else {
                XlogLogger.infoTagged(TAG, "getName deviceName empty")
            }
        }
        XlogLogger.debugTagged(TAG, "getDeviceDetailInfo addSuccessWithPro")
        addSuccessWithPro(selectedDevice)
    }

    /**
     * Only logs. Each query already turns its own error into a result with a null packet, so a
     * failing query reaches onDeviceDetailInfo instead and ends there in onBleDataFailed.
     */
    private fun onDeviceDetailError(throwable: Throwable?) {
        XlogLogger.errorTagged(
            TAG,
            "getDeviceDetailInfo accept error: " + ExceptionFormatter.format(throwable)
        )
    }

    /**
     * Accepts only an OK result whose SCAN_RESULT passes isMatterQrCode. MatterManager validates
     * the first 22 characters. Below API level 27 the version-too-low screen opens. Otherwise the
     * view model's monitor data decides between Matter pairing and the not-supported screen.
     */
    private fun onScanCodeResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val data = result.data
        if (data == null) return
        val code = data.getStringExtra("SCAN_RESULT")
        if (!DeviceSnUtils.isMatterQrCode(code)) return
        val matterCode = code!!.substring(0, 22)
        if (MatterManager.getInstance().isValidQrCode(matterCode)) {
            if (Build.VERSION.SDK_INT < 27) {
                ARouterJumpHelper.toMatterVersionLow()
                return
            }
            viewModel!!.loadMonitorData { isMatter ->
                jumpToMatterPairing(
                    matterCode,
                    isMatter
                )
            }
        }
    }

    /**
     * Fallback list from the view model, loaded when a scan timed out with no rows. It replaces
     * the product-type set and appends the rows. If the list is still empty, the grid is swapped
     * for the empty layout, with a text that depends on manual mode.
     */
    private fun onScanListLoaded(list: MutableList<DeviceListItemBean>) {
        bleAdapter!!.clearProductTypes()
        bleAdapter!!.addProductTypes(list)
        bleAdapter!!.addData(list)

        if (bleAdapter!!.data.isEmpty()) {
            binding!!.rvBleDevice.visibility = View.GONE
            binding!!.layoutEmpty.visibility = View.VISIBLE
            if (isShowManually) {
                binding!!.tvScanResult.setText(R.string.error_add_device_scan_result)
            } else {
                binding!!.tvScanResult.setText(R.string.error_select_scan_device)
            }
        } else {
            val size: Int = bleAdapter!!.data.size
            if (size == 1) {
                binding!!.tvScanResult.text = String.format(
                    getString(R.string.add_device_scan_result),
                    size
                )
            } else {
                binding!!.tvScanResult.text = String.format(
                    getString(R.string.add_device_scan_result_complex),
                    size
                )
            }
        }
    }

    private fun onCacheDataError(throwable: Throwable?) {
        XlogLogger.errorTagged(
            TAG, "handleMessage getCacheData error:" + ExceptionFormatter.format(
                throwable
            )
        )
    }

    /**
     * Created on the first sort and reused after that.
     */
    private fun ensureDeviceComparator() {
        if (deviceComparator == null) {
            deviceComparator = DeviceComparator()
        }
    }

    private fun showLocationDialog() {
        // Returns while a location dialog is already showing, so repeated checks do not stack
        // dialogs.
        if (locationDialog != null && (locationDialog)!!.isShowing) {
            return
        }
        locationDialog = MessageDialog.Builder(this)
            .setMessage(getString(R.string.location_turn_on_explain_and))
            .setLeftButton(R.string.button_cancel) { m -> m.dismiss() }
            .setRightButton(R.string.button_turn_on) { m -> openLocationSettings(m) }
            .setCancelable(false)
            .build()
        locationDialog!!.show()
    }

    private fun openLocationSettings(m: MessageDialog?) {
        startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
        m!!.dismiss()
    }

    /**
     * from is the request code of the flow that needs the permission, and it shadows the
     * activity's from field. onSettingDialogConfirm uses it to arm the camera retry.
     */
    private fun showPermissionSettingDialog(from: Int, message: String) {
        MessageDialog.Builder(this)
            .setMessage(message)
            .setLeftButton(R.string.common_cancel) { m -> dismissDialogIfAlive(m) }
            .setRightButton(R.string.device_setting_header) { m -> onSettingDialogConfirm(from, m) }
            .build()
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDashboardRefresh(bluetoothRefresh: DashboardRefreshEvent) {
        // After a dashboard refresh, a new scan starts only when the selected device's SN needs a
        // rescan according to DeviceSnUtils.
        if (selectedDevice != null && DeviceSnUtils.needRescanBySn(selectedDevice!!.getSn())) {
            showEmptyScanState()
        }
    }

    /**
     * Both grids have three columns and never scroll themselves. Their nested scrolling is off, so
     * the enclosing scrollView does the scrolling.
     */
    private fun initRecyclerViews() {
        binding!!.rvBleDevice.layoutManager =
            object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding!!.rvManually.layoutManager =
            object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding!!.rvBleDevice.setNestedScrollingEnabled(false)
        binding!!.rvBleDevice.setHasFixedSize(true)
        binding!!.rvManually.setNestedScrollingEnabled(false)
        binding!!.rvManually.setHasFixedSize(true)
    }

    private fun onBleScanError(errorCode: Int, errorMessage: String) {
        // Error code 1 and codes of 0 or below are ignored. Any other failure is reported and
        // passed to RebootBluetoothHelper.
        if (errorCode != 1 && errorCode > 0) {
            ReportCrashDelegate.getInstance().report(
                EcoException(
                    "蓝牙扫描失败: failedCode = " + errorCode + " failedMsg = " + errorMessage
                )
            )
            RebootBluetoothHelper().handleScanFailed(errorCode, this@SelectDeviceActivity)
        }
    }

    /**
     * Any ExitEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(exitEvent: ExitEvent) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN) {
            val scanResult = data.getStringExtra("SCAN_RESULT")
            // An authorisation code is stored in scannedCode and sent to the view model. The reply
            // comes back through the authCodeResult observer, which needs the bleWifiHelper
            // created here.
            if (DeviceSnUtils.isAuthQrCode(scanResult)) {
                XlogLogger.debugTagged(TAG, "onActivityResult: $scanResult")
                scannedCode = scanResult
                if (bleWifiHelper == null) {
                    bleWifiHelper = BleWifiHelper(this, handler)
                }
                viewModel!!.requestAuthCode(scanResult)
            } else {
                // A Matter label scanned here goes the way of the Matter device's own scan.
                onScanCodeResult(ActivityResult(resultCode, data))
            }
        }
    }

    override fun onBackPressed() {
        trackAddDeviceClick("back")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // At most one permission flow resumes per return, checked in the order location, Bluetooth
        // settings, then Bluetooth retry. Each flag is cleared right after its check starts.
        if (pendingPermissionCheck) {
            PermissionHelper.checkLocationGranted(this@SelectDeviceActivity) { connectAfterCheck() }
            pendingPermissionCheck = false
        } else if (pendingSettingCheck) {
            // From Android 12, a granted Bluetooth permission resumes the connect directly. Below
            // it, location has to be requested again first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionHelper.checkBluetoothGranted(
                    this@SelectDeviceActivity
                ) { connectAfterBleSettings() }
            } else {
                PermissionHelper.checkBluetoothGranted(
                    this@SelectDeviceActivity
                ) { recheckLocationPermission() }
            }
            pendingSettingCheck = false
        } else if (pendingBleRetry) {
            PermissionHelper.checkGrantedAfterSetting(this@SelectDeviceActivity) { connectAfterBlePrivacy() }
            pendingBleRetry = false
        }
        // The camera retry is independent of the flags above. When the permission is now granted,
        // it reopens the scanner with request code 1 but without the extras that
        // requestCameraAndScan adds.
        if (pendingCameraRetry) {
            XXPermissions.with(this@SelectDeviceActivity)
                .permission("android.permission.CAMERA")
                .request(object : OnPermissionCallback {
                    override fun onDenied(deniedList: List<String>, never: Boolean) {
                    }

                    override fun onGranted(grantedList: List<String>, all: Boolean) {
                        ActivityUtils.startActivityForResult(
                            this@SelectDeviceActivity, ScanCaptureActivity::class.java, 1
                        )
                    }
                })
            pendingCameraRetry = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the screen leaves the foreground.
        EFBleManager.stopScan()
    }

    override fun onStop() {
        super.onStop()
        if (!viewModel!!.isConnecting()) {
            binding!!.tvRefresh.visibility = View.VISIBLE
        }
        val footerView = emptyFooterView
        if (footerView != null) {
            if (bleAdapter != null) {
                bleAdapter!!.removeFooterView(footerView)
            }
        }
        // Drops every pending handler message and runnable: the scan timeout, the password-check
        // fallback and the delayed routing of addDeviceSuccess. None of them fires after the
        // screen has stopped.
        handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * Starts or restarts a scan after clearing the list and showing an empty-state footer. A
     * pending timeout means a scan is already running, so only its timer is reset. Either way a
     * fresh MSG_TIME_OUT fires SCAN_TIMEOUT_MS later. For example, a refresh 4 s into a scan
     * stretches that scan to 14 s in total.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyScanState() {
        emptyFooterView = LayoutInflater.from(this).inflate(R.layout.item_search_ble_empty, null)
        bleAdapter!!.setFooterView(emptyFooterView!!)
        bleAdapter!!.data.clear()
        bleAdapter!!.clearProductTypes()
        bleAdapter!!.notifyDataSetChanged()
        binding!!.tvRefresh.visibility = View.GONE
        binding!!.rvBleDevice.visibility = View.VISIBLE
        binding!!.layoutEmpty.visibility = View.GONE
        if (handler!!.hasMessages(MSG_TIME_OUT)) {
            handler!!.removeMessages(MSG_TIME_OUT)
        } else {
            if (scanCallback == null) {
                scanCallback = ScanCallback(this)
            }
            XlogLogger.debugTagged(TAG, "begin scanDevice")
            EFBleManager.startScan(scanCallback!!)
        }
        handler!!.sendEmptyMessageDelayed(MSG_TIME_OUT, SCAN_TIMEOUT_MS.toLong())
    }

    /**
     * Dismisses any popups still on screen and unregisters the connection listener before the base
     * teardown runs.
     */
    override fun onDestroy() {
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        }
        if (turnOffBlePopup != null && turnOffBlePopup!!.isShowing()) {
            turnOffBlePopup!!.dismiss()
        }
        EFBleManager.removeConnectionListener(this.connectCallback)
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Main-thread handler for both delayed messages. Returning false also lets Handler's own
     * handleMessage run.
     */
    @SuppressLint("CheckResult")
    override fun handleMessage(msg: Message): Boolean {
        val data = msg.getData()
        // Only MSG_ADD_SUCCESS carries a bundle with the device. For MSG_TIME_OUT the bean is null
        // and is not used.
        val bean = if (data != null) data.getParcelable<DeviceListItemBean>(DATA_TAG_KEY) else null
        when (msg.what) {
            // Scan timeout: scanning stops and the empty footer is removed. When nothing was
            // found, the view model's filterBluetoothScan list is loaded as a fallback.
            MSG_TIME_OUT -> {
                XlogLogger.debugTagged(TAG, "handleMessage MSG_TIME_OUT")
                EFBleManager.stopScan()
                if (!viewModel!!.isConnecting()) {
                    binding!!.tvRefresh.visibility = View.VISIBLE
                }
                if (bleAdapter != null) {
                    val footerView = emptyFooterView
                    if (footerView != null) {
                        bleAdapter!!.removeFooterView(footerView)
                    }
                    if (bleAdapter!!.data.isEmpty()) {
                        viewModel!!.filterBluetoothScan(productTypeList, model, isShowManually)
                            .subscribe({ list -> onScanListLoaded(list) }, { throwable -> onCacheDataError(throwable) })
                    }
                }
                logDeviceList()
            }

            // Fallback from bleConnectAndAddDevice when no password reply with a packet arrived
            // within PASSWORD_CHECK_DELAY_MS.
            MSG_ADD_SUCCESS -> {
                XlogLogger.debugTagged(TAG, "handleMessage addSuccessWithPro")
                this.addSuccessWithPro(bean)
            }

            else -> {}
        }
        return false
    }

    /**
     * Ends a running connect attempt with a popup: it disconnects the selected device, clears the
     * connecting flag and resets the rows. It does nothing when no attempt runs, so repeated
     * failure callbacks show one popup. When a SyncTipPopup is already showing, only its texts
     * change. Dismissing it starts a new scan if the device's SN needs a rescan.
     */
    private fun showDisconnectPopup(title: String, content: String) {
        XlogLogger.infoTagged(
            TAG,
            "showDisconnectPopup isConnecting: " + viewModel!!.isConnecting()
        )
        if (!viewModel!!.isConnecting()) return
        if (selectedDevice != null && !TextUtils.isEmpty(selectedDevice!!.bleAddress)) {
            EFBleManager.disconnect(selectedDevice!!.bleAddress, null)
        }
        if (!handler!!.hasMessages(MSG_TIME_OUT)) {
            binding!!.tvRefresh.visibility = View.VISIBLE
        }
        viewModel!!.setConnecting(false)
        resetDeviceStates()
        if (syncTipPopup == null) {
            syncTipPopup = SyncTipPopup(this)
        }
        syncTipPopup!!.setSubtitle(title)
        syncTipPopup!!.setMessage(content)
        if (popupWindow != null && popupWindow is SyncTipPopup && popupWindow!!.isShowing()) {
            XlogLogger.errorTagged(
                TAG,
                "showDisconnectPopup:" + (popupWindow is SyncTipPopup) + " " + popupWindow!!.isShowing()
            )
        } else {
            this.showPopup(syncTipPopup, Gravity.CENTER)
        }
        syncTipPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if (selectedDevice != null && DeviceSnUtils.needRescanBySn(selectedDevice!!.getSn())) {
                    showEmptyScanState()
                }
            }
        })
    }

    /**
     * Pro app only: writes the current list to the log.
     */
    private fun logDeviceList() {
        if (AppChannelHelper.isProApp()) {
            val log = bleAdapter!!.data.toString()
            XlogLogger.debugTagged(TAG, "" + log)
        }
    }

    private fun showDefaultDisconnectPopup() {
        showDisconnectPopup(
            resources.getString(R.string.error_bluetooth_connect_title),
            resources.getString(R.string.error_bluetooth_connect_explain)
        )
    }

    /**
     * Safe to call from BLE callback threads, because the popup is shown on the UI thread.
     */
    private fun showBleConnectError() {
        runOnUiThread { showDefaultDisconnectPopup() }
    }

    /**
     * Ends the attempt after a rejected password. The caller has already disconnected the device.
     */
    private fun showPasswordFailedPopup() {
        if (!handler!!.hasMessages(MSG_TIME_OUT)) {
            binding!!.tvRefresh.visibility = View.VISIBLE
        }
        viewModel!!.setConnecting(false)
        if (secondOnlySurePopup == null) {
            secondOnlySurePopup = SecondOnlySurePopup(this)
        }
        resetDeviceStates()
        secondOnlySurePopup!!.setPopupGravity(Gravity.CENTER)
        secondOnlySurePopup!!.showPopupWindow()
    }

    /**
     * Shown when Bluetooth is off, and built anew unless the previous one is still showing. Cancel
     * and close end any running attempt. Open launches the system enable request, and a failure to
     * launch is logged and reported rather than thrown.
     */
    private fun showTurnOffBlePopup() {
        if (turnOffBlePopup != null && turnOffBlePopup!!.isShowing()) {
            return
        }
        turnOffBlePopup = TurnOffBlePopup(this)
        turnOffBlePopup!!.setOnActionListener(object : TurnOffBlePopup.OnActionListener {
            override fun onCancel() {
                viewModel!!.setConnecting(false)
                resetDeviceStates()
            }

            override fun onClose() {
                viewModel!!.setConnecting(false)
                resetDeviceStates()
            }

            override fun onOpen() {
                val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                if (bluetoothEnableLauncher != null) {
                    try {
                        bluetoothEnableLauncher!!.launch(intent)
                    } catch (e: Throwable) {
                        val message = e.message
                        XlogLogger.errorTagged(TAG, "checkPermission onGranted: " + message)
                        ReportCrashDelegate.getInstance()
                            .report(EcoException("蓝牙开启失败 errorMsg: " + message))
                    }
                }
            }
        })
        turnOffBlePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
            }
        })
        turnOffBlePopup!!.showPopupWindow()
    }

    /**
     * Sends the user to the app's system settings. A REQUEST_CODE_SCAN origin arms the camera
     * retry that onResume performs.
     */
    private fun onSettingDialogConfirm(from: Int, m: MessageDialog?) {
        if (!isFinishing) {
            m!!.dismiss()
        }
        PermissionUtils.launchAppDetailsSettings()
        if (from == REQUEST_CODE_SCAN) {
            pendingCameraRetry = true
        }
    }

    private fun dismissDialogIfAlive(m: MessageDialog?) {
        if (!isFinishing) {
            m!!.dismiss()
        }
    }

    /**
     * Final step of a successful add: the device is stored with the current time, its row is set
     * to state 3 and the attempt closes. 800 ms later the row is removed, bound devices reload,
     * DeviceAddedEvent is posted and the device is routed by type. The first matching check wins.
     * Some branches finish this screen, others leave it open under the next one.
     */
    private fun addDeviceSuccess(data: DeviceListItemBean?) {
        if (data == null) {
            XlogLogger.errorTagged(TAG, "addDeviceSuccess deviceListItemBean null")
            return
        }
        deviceItemService.insertData(data, System.currentTimeMillis())
        XlogLogger.debugTagged(TAG, "addSuccess invoke")
        val position = bleAdapter!!.getItemPosition(data)
        data.setConnectState(3)
        // Adapter positions count header rows, so the header count is added to the data index.
        bleAdapter!!.notifyItemChanged(position + bleAdapter!!.headerLayoutCount)
        if (!handler!!.hasMessages(MSG_TIME_OUT)) {
            binding!!.tvRefresh.visibility = View.VISIBLE
        }
        viewModel!!.setConnecting(false)
        // Posted on handler, so onStop's removeCallbacksAndMessages cancels this routing if the
        // screen stops within the 800 ms.
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                resetDeviceStates(true)
                viewModel!!.loadUserBindDevices()
                EventBus.getDefault().post(DeviceAddedEvent())
                data.setRequestType(3)
                DeviceContext.getInstance().setRequestType(3)
                if (DeviceSnUtils.isOldBleWifiModel(
                        data.getProductType(),
                        data.getModel()
                    )
                    || DeviceSnUtils.isOldBleWifiType(data.getProductType())
                ) {
                    // Old BLE Wi-Fi devices get 1 only when the type check holds and this screen
                    // was opened with FROM_SN_MATCH. A match on the model check alone passes 0.
                    val from =
                        if (DeviceSnUtils.isOldBleWifiType(data.getProductType())) {
                            if (this@SelectDeviceActivity.from == FROM_SN_MATCH) 1 else 0
                        } else {
                            0
                        }
                    OldBleWifiSetupActivity.launch(
                        this@SelectDeviceActivity,
                        data,
                        from
                    )
                } else if (DeviceSnUtils.isIotDevice(data.getProductType())) {
                    ARouterJumpHelper.toWifiSetUp(
                        data
                    )
                    finish()
                } else if (DeviceSnUtils.isIotWifiDevice(data.getProductType())) {
                    data.setRequestType(3)
                    ARouterJumpHelper.toWifiSetUp(
                        data
                    )
                    finish()
                } else if (DeviceSnUtils.isProduct83(data.getProductType())
                    || DeviceSnUtils.isJtSeries(
                        data.getProductType()
                    )
                ) {
                    XlogLogger.debugTagged(
                        TAG,
                        "run: deviceListItemBean = $data"
                    )
                    // For isProduct83 or JT series devices, only the Pro app finishes this screen
                    // after routing. Other apps leave it open.
                    if (AppChannelHelper.isProApp()) {
                        ARouterJumpHelper.toInstallerNetHome(data)
                        finish()
                    } else {
                        ARouterJumpHelper.toNetHome(data)
                    }
                } else if (DeviceSnUtils.isProduct85(data.getProductType())) {
                    XlogLogger.debugTagged(
                        TAG, "run: to netHome = $data"
                    )
                    if (AppChannelHelper.isProApp()) {
                        ARouterJumpHelper.toInstallerNetHome(data)
                        finish()
                    } else {
                        ARouterJumpHelper.toNetHome(data)
                        finish()
                    }
                } else if (DeviceSnUtils.isOdmProduct(data.getProductType())) {
                    // ODM devices receive this screen's from value, and the connect source is set
                    // to 1 afterwards.
                    ODMBleWifiSetUpActivity.startWithFrom(
                        this@SelectDeviceActivity, data,
                        this@SelectDeviceActivity.from
                    )
                    ConnectSourceHelper.setSource(1)
                } else if (DeviceSnUtils.isApModeDevice(data.getProductType())) {
                    // The AP mode and wireless mode branches pass identical arguments. Only the
                    // wireless branch finishes this screen.
                    ARouterJumpHelper.toNetWith4GHome(
                        data, true, false,
                        3, 3
                    )
                } else if (DeviceSnUtils.isStationModeDevice(data.getProductType())) {
                    ARouterJumpHelper.toNetWith4GHome(
                        data, true, true, 5, 1
                    )
                } else if (DeviceSnUtils.isWirelessModeDevice(data.getProductType())) {
                    ARouterJumpHelper.toNetWith4GHome(
                        data, true, false,
                        3, 3
                    )
                    finish()
                } else {
                    NewBleWifiSetUpActivity.launch(
                        this@SelectDeviceActivity,
                        data, false
                    )
                }
            }
        }, 800L)
    }

    /**
     * The types whose support-verified flag the Pro app saves and restores around the connect.
     */
    private fun isSupportVerifiedType(productType: Int): Boolean {
        return DeviceSnUtils.isVerifiedSeries(productType) || DeviceSnUtils.isProduct85(productType)
    }

    /**
     * Prepares the bean for saving: add state 5, bind type 3 in manual mode or 2 otherwise, and
     * the current time. In the Pro app, verified-capable types get back the flag connectDevice
     * cleared, but only when the BLE address matches the one saved there.
     */
    private fun addSuccessWithPro(data: DeviceListItemBean?) {
        if (data == null) {
            XlogLogger.errorTagged(TAG, "addSuccessWithPro deviceListItemBean null")
            return
        }
        data.setAddState(5)
        if (isShowManually) {
            data.setBindType(3)
        } else {
            data.setBindType(2)
        }
        data.setRecordTime(System.currentTimeMillis())
        if (AppChannelHelper.isProApp() && isSupportVerifiedType(data.productType) && !TextUtils.isEmpty(
                data.bleAddress
            )
        ) {
            if (data.bleAddress == pendingBleAddress) {
                data.setSupportVerified(pendingSupportVerified)
            }
        }
        addDeviceSuccess(data)
    }

    /**
     * Opens the BLE link for a device. A null bean ends the attempt, and an empty address returns
     * after logging. A device that is already connected goes straight to bleConnectAndAddDevice.
     * Otherwise the protocol follows the type: ODM, direct for isProduct1001, or the common one.
     * Afterwards the listener is registered for the address, and onDeviceReady comes from it.
     */
    private fun connectDevice(deviceListItemBean: DeviceListItemBean?) {
        if (deviceListItemBean == null) {
            XlogLogger.errorTagged(TAG, "connect bleData null ")
            resetDeviceStates()
            viewModel!!.setConnecting(false)
            return
        }
        if (TextUtils.isEmpty(deviceListItemBean.bleAddress)) {
            XlogLogger.errorTagged(
                TAG,
                "connect bleAddress empty: " + deviceListItemBean.snDesensitize()
            )
            return
        }
        val bleAddress = deviceListItemBean.bleAddress
        XlogLogger.infoTagged(
            TAG,
            "connect sn: " + deviceListItemBean.snDesensitize() + ", bleAddress: " + bleAddress
        )

        val sourceHelper = ConnectSourceHelper
        sourceHelper.setSource(1)

        val bleManager = EFBleManager
        if (bleManager.isConnected(deviceListItemBean.bleAddress)) {
            bleConnectAndAddDevice()
        } else if (DeviceSnUtils.isOdmProduct(deviceListItemBean.productType)) {
            // ODM connects overwrite the source set above with this screen's from value.
            sourceHelper.setSource(from)
            XlogLogger.debugTagged(
                TAG,
                "is an odm product!!! " + deviceListItemBean.productType
            )
            bleManager.connect(
                deviceListItemBean.toBleDeviceItemBean(true),
                OdmBleProtocol(),
                ProtocolConnectCallback()
            )
        } else if (DeviceSnUtils.isProduct1001(deviceListItemBean.productType)) {
            bleManager.connectDirect(
                deviceListItemBean.bleAddress,
                DirectBleProtocol(),
                ProtocolConnectCallback()
            )
        } else {
            // The support-verified flag is saved before the Pro app clears it on the bean.
            // addSuccessWithPro restores it once the add succeeds.
            pendingBleAddress = deviceListItemBean.bleAddress
            pendingSupportVerified = deviceListItemBean.isSupportVerified
            if (AppChannelHelper.isProApp() && isSupportVerifiedType(deviceListItemBean.productType)) {
                deviceListItemBean.setSupportVerified(false)
            }
            if (DeviceSnUtils.isProduct1001(deviceListItemBean.productType)) {
                bleManager.connectDirect(
                    deviceListItemBean.bleAddress,
                    DirectBleProtocol(),
                    ProtocolConnectCallback()
                )
            } else {
                bleManager.connect(
                    deviceListItemBean.toBleDeviceItemBean(true),
                    CommonBleProtocol(),
                    ProtocolConnectCallback()
                )
            }
        }
        bleManager.addConnectionListener(bleAddress, this.connectCallback)
    }

    /**
     * Wraps the asynchronous CPU ID query in a one-shot Observable: the callback emits one result
     * and completes. An error becomes a result with code 1001 and no packet. The zip in
     * loadDeviceDetailInfo still emits, and onDeviceDetailInfo sees the null packet.
     */
    private fun getDeviceCpuIdObservable(): Observable<BleCommand.Result> {
        XlogLogger.debugTagged(TAG, "getDeviceCpuId")
        return Observable.create<BleCommand.Result> { emitter ->
            BleCommandSender.getInstance()
                .getCpuId(
                    selectedDevice!!.bleAddress,
                    selectedDevice!!.productType
                ) { code, packet ->
                    XlogLogger.debugTagged(TAG, "getDeviceCpuId onNext")
                    emitter.onNext(BleCommand.Result(code, packet))
                    emitter.onComplete()
                }
        }
            .onErrorReturn { throwable ->
                XlogLogger.errorTagged(
                    TAG,
                    "getDeviceCpuId error: " + ExceptionFormatter.format(
                        throwable
                    )
                )
                BleCommand.Result(
                    1001,
                    null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same one-shot pattern and error result as getDeviceCpuIdObservable, for the SN query.
     */
    private fun getDeviceSnObservable(): Observable<BleCommand.Result> {
        XlogLogger.debugTagged(TAG, "getDeviceSn")
        return Observable.create<BleCommand.Result> { emitter ->
            BleCommandSender.getInstance()
                .getDeviceSn(
                    selectedDevice!!.bleAddress,
                    selectedDevice!!.productType
                ) { code, packet ->
                    XlogLogger.debugTagged(TAG, "getDeviceSn onNext")
                    emitter.onNext(BleCommand.Result(code, packet))
                    emitter.onComplete()
                }
        }
            .onErrorReturn { throwable ->
                XlogLogger.errorTagged(
                    TAG,
                    "getDeviceSn error: " + ExceptionFormatter.format(
                        throwable
                    )
                )
                BleCommand.Result(
                    1001,
                    null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same one-shot pattern and error result as getDeviceCpuIdObservable, for the name query. A
     * null name packet is allowed downstream.
     */
    private fun getDeviceNameObservable(): Observable<BleCommand.Result> {
        XlogLogger.debugTagged(TAG, "getDeviceName")
        return Observable.create<BleCommand.Result> { emitter ->
            BleCommandSender.getInstance()
                .getDeviceName(
                    selectedDevice!!.bleAddress,
                    selectedDevice!!.productType
                ) { code, packet ->
                    XlogLogger.debugTagged(TAG, "getDeviceName onNext")
                    emitter.onNext(BleCommand.Result(code, packet))
                    emitter.onComplete()
                }
        }
            .onErrorReturn { throwable ->
                XlogLogger.errorTagged(
                    TAG,
                    "getDeviceName error: " + ExceptionFormatter.format(
                        throwable
                    )
                )
                BleCommand.Result(
                    1001,
                    null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the three queries on io threads and combines them only after all three have emitted.
     * The result is handled on the main thread. RxLife ties the subscription to this activity's
     * lifecycle, so nothing is delivered after it ends.
     */
    fun loadDeviceDetailInfo() {
        Observable.zip(
            getDeviceCpuIdObservable(), getDeviceSnObservable(),
            getDeviceNameObservable(),
            Function3 { cpuIdResult: BleCommand.Result, snResult: BleCommand.Result, nameResult: BleCommand.Result ->
                DeviceDetailInfoResult(cpuIdResult, snResult, nameResult)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to<DeviceDetailInfoResult>(this))
            .subscribe(
                { deviceDetailInfoResult: DeviceDetailInfoResult ->
                    this.onDeviceDetailInfo(
                        deviceDetailInfoResult
                    )
                },
                { throwable: Throwable? ->
                    this.onDeviceDetailError(
                        throwable
                    )
                }
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onMatterInfoChanged(it: CsaDeviceInfo?) {
        bleAdapter!!.notifyDataSetChanged()
    }

    private fun onBackClicked(v: View?) {
        trackAddDeviceClick("back")
        finish()
    }

    /**
     * When Bluetooth was turned on, the automatic request runs again with the selected device. It
     * connects that device if a connect is running and scans otherwise. A refusal shows the
     * connect error popup, which appears only while connecting.
     */
    private fun onBluetoothEnableResult(result: ActivityResult) {
        XlogLogger.debugTagged(
            TAG, "registerForActivityResult data:" + result
                .getData() + " code:" + result.getResultCode()
        )
        if (result.getResultCode() == RESULT_OK) {
            requestBlePermission(true, selectedDevice)
        } else {
            showBleConnectError()
        }
    }

    private fun initViewListeners() {
        binding!!.tvRefresh.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                trackAddDeviceClick("refresh")
                binding!!.scrollView.smoothScrollTo(0, 0)
                // After the scroll to the top, a new automatic request runs 200 ms later. It
                // clears selectedDevice and leads to a fresh scan.
                handler!!.postDelayed({ requestBlePermission(true, null) }, 200L)
            }
        })
        binding!!.layoutAddWifi.setOnClickListener { v ->
            onAddWifiClicked(v)
        }
        binding!!.layoutThirdParty.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                EFEventTrackManager.getInstance()
                    .trackEvent("third_party_entrance", "device_addition")
                ARouterJumpHelper.toThirdPlatform()
            }
        })
        binding!!.layoutJtEntrance.setOnClickListener { v ->
            onJtEntranceClicked(v)
        }
        // Taps are ignored within 1000 ms of the previous one or while a connect runs. Otherwise
        // the tapped position is handled once the privacy protocol is agreed. The throttle is
        // shared with the manual grid.
        bleAdapter!!.setOnItemClickListener { adapter, view, position ->
            trackAddDeviceClick("device_icon")
            if (clickThrottle == null) {
                clickThrottle = ClickThrottle(1000L)
            }
            if (clickThrottle!!.isFastClick()) {
                XlogLogger.infoTagged(
                    TAG,
                    "initListener setOnItemClickListener fastClick"
                )
            } else if (viewModel!!.isConnecting()) {
                XlogLogger.debugTagged(TAG, "Device isConnecting")
            } else {
                // finalList is the adapter's own list, so the row at position is read when the
                // task finally runs, which can be after the privacy dialog.
                val finalList = bleAdapter!!.data
                this@SelectDeviceActivity.runAfterPrivacyAgreed {
                    this@SelectDeviceActivity.onJtDeviceSelected(
                        finalList,
                        position
                    )
                }
            }
        }
        manuallyAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (viewModel!!.isConnecting()) {
                XlogLogger.debugTagged(TAG, "Device isConnecting")
            } else {
                if (clickThrottle == null) {
                    clickThrottle = ClickThrottle(1000L)
                }
                if (clickThrottle!!.isFastClick()) {
                    XlogLogger.infoTagged(
                        TAG,
                        "initListener setOnItemClickListener fastClick"
                    )
                } else {
                    val addDeviceBean = adapter.data[position] as AddDeviceBean
                    // Only rows of item type 0 start a flow. Rows of other types, which span the
                    // full width, ignore taps.
                    if (addDeviceBean.itemType == 0) {
                        this@SelectDeviceActivity.runAfterPrivacyAgreed(
                            { this@SelectDeviceActivity.runAddDeviceTask(addDeviceBean) })
                    }
                }
            }
        }
        if (AppChannelHelper.isProApp()) {
            binding!!.tvAddSystem.setText(R.string.home_add_system)
            // In the Pro app the Wi-Fi entrance is hidden only when the allow-list holds exactly
            // one type, 1001.
            if (productTypeList != null && productTypeList!!.size == 1 && productTypeList!!.get(0) == 1001) {
                binding!!.layoutAddWifi.visibility = View.GONE
            } else {
                binding!!.layoutAddWifi.visibility = View.VISIBLE
            }
        }
        binding!!.tvAddSystem.setOnClickListener { binding!!.scrollView.smoothScrollTo(0, 0) }
    }

    /**
     * Adapts routeAddDeviceTask to the Callable shape that runAfterPrivacyAgreed expects.
     */
    private fun runAddDeviceTask(addDeviceBean: AddDeviceBean): Void? {
        routeAddDeviceTask(addDeviceBean)
        return null
    }

    /**
     * Routes a tapped manual entry. Guided types reopen device selection through toSelectDevice
     * with the entry's product type and model. isDeltaProType entries get their reset guide.
     * isProduct83, JT series and isProduct85 entries start the QR scan. Anything else goes to the
     * generic reset guide with this screen's from.
     */
    private fun routeAddDeviceTask(addDeviceBean: AddDeviceBean) {
        if (DeviceSnUtils.isGuideHomeType(addDeviceBean.getProductType())
            || DeviceSnUtils.isGuidePlugType(
                addDeviceBean.getProductType()
            ) || DeviceSnUtils.isGuideMeterType(
                addDeviceBean.getProductType()
            )
            || DeviceSnUtils.isGuidePanelType(
                addDeviceBean.getProductType()
            )
            || DeviceSnUtils.isIotWifiDevice(
                addDeviceBean.getProductType()
            ) || DeviceSnUtils.isGuideKitType(
                addDeviceBean.getProductType()
            ) ||
            DeviceSnUtils.isIotDevice(
                addDeviceBean.getProductType()
            )
            || DeviceSnUtils.isGuideGeneratorType(
                addDeviceBean.getProductType()
            ) || DeviceSnUtils.isGuideStorageType(
                addDeviceBean.getProductType()
            )
            || DeviceSnUtils.isGuideModel(
                addDeviceBean.getProductType(), addDeviceBean.getModel()
            ) || DeviceSnUtils.isGuideSolarType(addDeviceBean.getProductType())
            || DeviceSnUtils.isGuideAccessoryType(
                addDeviceBean.getProductType()
            ) || DeviceSnUtils.needBindNotice(
                addDeviceBean.getProductType()
            )
            || DeviceSnUtils.isApModeDevice(
                addDeviceBean.getProductType()
            ) || DeviceSnUtils.isWirelessModeDevice(
                addDeviceBean.getProductType()
            )
        ) {
            ARouterJumpHelper.toSelectDevice(
                0, "", false,
                addDeviceBean.getProductType(), addDeviceBean.getModel()
            )
        } else if (DeviceSnUtils.isDeltaProType(addDeviceBean.getProductType())) {
            DeltaProResetGuideActivity.start(this@SelectDeviceActivity, addDeviceBean)
        } else if (DeviceSnUtils.isProduct83(addDeviceBean.getProductType())
            || DeviceSnUtils.isJtSeries(
                addDeviceBean.getProductType()
            )
        ) {
            requestCameraAndScan()
        } else if (DeviceSnUtils.isProduct85(addDeviceBean.getProductType())) {
            requestCameraAndScan()
        } else {
            ResetDeviceGuideActivity.start(this@SelectDeviceActivity, addDeviceBean, from)
        }
    }

    /**
     * Reloads the view model's local data after a login-monitor event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginMonitor(loginMonitorEvent: LoginMonitorEvent?) {
        viewModel!!.loadLocalData()
    }

    /**
     * Leaves productTypeList untouched when the intent has no extras. A missing key yields null.
     */
    private fun readProductTypeList() {
        val intent = intent ?: return
        val extras = intent.extras
        if (extras == null) return
        productTypeList = extras.getIntegerArrayList("productTypeList")
    }

    /**
     * True when any listed row has the device's BLE address. Null rows and rows with other
     * addresses are skipped.
     */
    private fun containsDevice(device: BluetoothDevice): Boolean {
        for (bean in bleAdapter!!.data) {
            if (bean == null || !TextUtils.equals(bean.getBleAddress(), device.address)) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * Returns a new list with non-Matter devices first, then Matter devices, each group sorted by
     * DeviceComparator. For example, rows [M1, A, M2, B] become A and B in comparator order,
     * followed by M1 and M2.
     */
    private fun sortDevices(beanList: MutableList<DeviceListItemBean>): MutableList<DeviceListItemBean> {
        val result: MutableList<DeviceListItemBean> = ArrayList()

        val nonMatterList: MutableList<DeviceListItemBean> = ArrayList()
        val matterList: MutableList<DeviceListItemBean> = ArrayList()
        beanList.forEach { deviceItem ->
            if (deviceItem.isMatter()) {
                matterList.add(deviceItem)
            } else {
                nonMatterList.add(deviceItem)
            }
        }
        ensureDeviceComparator()
        Collections.sort(
            nonMatterList,
            deviceComparator!!
        )
        Collections.sort(
            matterList,
            deviceComparator!!
        )
        result.addAll(nonMatterList)
        result.addAll(matterList)
        return result
    }

    /**
     * Only logs the outcome of the protocol-level connect. The flow continues through
     * ConnectCallback, which connectDevice registers separately.
     */
    class ProtocolConnectCallback() : BleCallback {
        override fun onConnectSuccess(device: BluetoothDevice) {
            XlogLogger.infoTagged(
                TAG,
                "connectWithProtocol onSucceed: " + device.getAddress()
            )
        }

        override fun onConnectFail(device: BluetoothDevice?, errCode: Int, errMsg: String) {
            XlogLogger.errorTagged(
                TAG,
                "connectWithProtocol onFailed failedCode: " + errCode + ", failedMsg: " + errMsg
            )
        }

        companion object {
            val TAG: String = SelectDeviceActivity::class.java.getSimpleName()
        }
    }

    /**
     * Adapts onDeviceItemSelected to the Callable shape that runAfterPrivacyAgreed expects.
     */
    private fun onJtDeviceSelected(
        list: MutableList<DeviceListItemBean>,
        position: Int
    ): Void? {
        onDeviceItemSelected(list, position)
        return null
    }

    /**
     * Handles a tap on a scan row. Matter rows open the QR scanner for the setup code instead of
     * connecting. For other rows, the tapped row gets state 2 and the rest state 1. Batch-add
     * companions are collected into jtDeviceList, and the connecting flag is set. Permissions are
     * then requested with isAutoConnect false, so checkBleAndConnect connects rather than scans.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onDeviceItemSelected(list: MutableList<DeviceListItemBean>, position: Int) {
        selectedDevice = list[position]
        if (selectedDevice!!.isMatter()) {
            val bundle = Bundle()
            bundle.putBoolean("KEY_SCAN_QR_ALL", true)
            val intent = Intent(this, ScanCaptureActivity::class.java)
            intent.putExtras(bundle)
            scanResultLauncher!!.launch(intent)
            return
        }
        if (jtDeviceList == null) {
            jtDeviceList = ArrayList()
        } else {
            jtDeviceList!!.clear()
        }
        jtDeviceList!!.add(selectedDevice!!)
        for (i in list.indices) {
            if (i == position) {
                list[i].setConnectState(2)
            } else {
                list[i].setConnectState(1)
            }
            // A companion needs a batch-add type and an SN different from the tapped row's. For
            // example, tapping one of three batch-add rows with distinct SNs gives a list of
            // three, with the tapped device first.
            if (DeviceSnUtils.isBatchAddType(list[i].getProductType()) && selectedDevice!!.getSn()!! != list[i].getSn()) {
                jtDeviceList!!.add(list[i])
            }
        }
        viewModel!!.setConnecting(true)
        bleAdapter!!.notifyDataSetChanged()
        binding!!.tvRefresh.visibility = View.GONE
        requestBlePermission(false, selectedDevice)
    }

    companion object {
        /**
         * How long a scan runs before MSG_TIME_OUT stops it. Each showEmptyScanState call restarts
         * the full period.
         */
        const val SCAN_TIMEOUT_MS: Int = 10000
        /**
         * Message codes handled in handleMessage. MSG_TIME_OUT and MSG_ADD_SUCCESS must stay
         * different from each other.
         */
        const val MSG_TIME_OUT: Int = 13
        /**
         * Request code of the camera scanner. requestCameraAndScan and onResume pass the same
         * value as a literal 1.
         */
        const val REQUEST_CODE_SCAN: Int = 1
        const val DATA_TAG_KEY: String = "DATA_TAG"
        const val PASSWORD_CHECK_DELAY_MS: Int = 2000
        /**
         * With a non-empty sn, this from value switches onScanResult to matching that single SN.
         */
        const val FROM_SN_MATCH: Int = 1
        const val MSG_ADD_SUCCESS: Int = 14

        /**
         * Called with the validated setup code once the view model has said whether the scanned
         * device is Matter. A Matter device stores the code in MatterManager before the add screen
         * opens.
         */
        @JvmStatic
        fun jumpToMatterPairing(code: String, isMatterDevice: Boolean) {
            if (isMatterDevice) {
                MatterManager.getInstance().setupCode = code
                ARouterJumpHelper.toAddMatterDevice()
            } else {
                ARouterJumpHelper.toMatterNotSupported()
            }
        }
    }
}
