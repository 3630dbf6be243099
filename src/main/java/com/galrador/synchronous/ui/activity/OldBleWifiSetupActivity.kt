/*
 * Drives the Wi-Fi setup step for a BLE device: it connects over Bluetooth, asks the device for
 * nearby Wi-Fi networks, lets the user pick or type an SSID and password, and then hands off to
 * OldBleSynchronousActivity. Requests go out through BleCommandSender with packetCallback, and
 * replies come back through PacketListener into dispatchPacket, which routes each command id to a
 * parser that fills ssidList and refreshes wifiPopup. Requests also post a delayed message to
 * handler, and handleMessage turns a missing reply into a retry, a fallback command or the scanned
 * list. For LAN-channel products a parallel check writes a server host to the device and tracks
 * the answer in pdHostState, which decides whether Continue starts syncing or shows the Wi-Fi
 * module upgrade dialog.
 */
package com.galrador.synchronous.ui.activity

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import api.ApiUrlConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.MySsidBean
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.core.upgrade.DataBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.mr330.DirectProductInfo
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.helper.BleAuthDialogHelper2
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.common.view.popup.CommonBottomFailPopup
import com.galrador.corebiz.bluetooth.BleStateCode
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.dialog.MessageDialog
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.SyncConfigBean
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.widget.NewWifiPopup
import com.galrador.synchronous.widget.SyncTipPopup
import app.ble.callback.BleCommand
import app.config.AppChannelHelper
import app.device.DeviceContext
import event.ExitEvent
import org.greenrobot.eventbus.Subscribe
import ble.BleBaseListener
import org.greenrobot.eventbus.ThreadMode
import app.ble.packet.Packet
import app.direct.ProductInfoParser
import product.ProductTypeUtils
import protocol.EcoProtocol as BleConnector
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import razerdp.basepopup.BasePopupWindow
import syncevent.DeviceListChangedEvent
import app.command.BleCommandSender
import app.util.BackgroundRunner
import app.util.ByteUtils
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.XlogLogger
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList

/**
 * 老蓝牙wifi配置
 */
@Route(path = "/SynchronousModule/OldBleWifiSetupActivity")
class OldBleWifiSetupActivity : BaseWifiSetUpActivity(),
    Handler.Callback {

    /**
     * Runs on the main looper with this activity as its Handler.Callback, so every delayed timeout
     * or retry below arrives in handleMessage keyed by msg.what.
     */
    private lateinit var handler: Handler

    /**
     * Assigned in initView; initListeners calls startRefresh on it, so it relies on initView
     * having run first.
     */
    private lateinit var wifiPopup: NewWifiPopup
    /**
     * Kept so onDestroy can unregister it from EFBleManager.
     */
    private var bleConnectCallback: BleConnectCallback? = null
    private var connectCallback: ConnectListener? = null
    private var packetCallback: PacketListener? = null
    /**
     * Set to false only when the old comma-separated list is parsed, and passed to
     * createBleBindBean when the device is saved.
     */
    private var hasNewWifiList = false
    /**
     * Created lazily by whichever parser runs first; each parser clears and refills it, and
     * updateWifiList and parsePdWifiList push it into wifiPopup.
     */
    private var ssidList: MutableList<SSIDBean>? = null

    /**
     * 心跳时间
     */
    private var lastHeartbeatTime: Long = 0L

    /**
     * Counts resends of the mode-config query under message 12; it allows two resends, then is
     * reset to 0.
     */
    private var retryCount = 0

    /**
     * Receives raw BLE events for connectCallback, which answers heartbeat packets.
     */
    private lateinit var bleConnector: BleConnector

    /**
     * Filled from the intent by ARouter injection in initPrepare; 1 makes onDoneClick post
     * ExitEvent and finish instead of opening the main page.
     */
    @JvmField
    @Autowired(name = "from")
    var from = 0

    /**
     * Starts the BLE flow: registers listeners, then either queries the device's Wi-Fi list at
     * once if already connected, or connects and waits for BleConnectCallback.onReady to send the
     * same query.
     */
    override fun initListeners() {
        super.initListeners()
        viewModel.postLoading()
        viewModel.loadLocalDevices()
        // Clears the shared device name left over from earlier flows.
        DeviceContext.getInstance().deviceName = ""
        handler = Handler(mainLooper, this@OldBleWifiSetupActivity)
        bleConnectCallback = BleConnectCallback()
        connectCallback = ConnectListener(this@OldBleWifiSetupActivity)
        packetCallback = PacketListener(this@OldBleWifiSetupActivity)
        bleConnector = BleConnector()
        // connectCallback watches incoming packets so heartbeats can be answered while the
        // connection is held.
        bleConnector.addEventListener(connectCallback!!)
        val item = itemData
        if (item != null) {
            val bleManager = EFBleManager
            bleManager.addConnectionListener(item.bleAddress, bleConnectCallback)
            XlogLogger.debugTagged(TAG, "Ble needConnected")
            wifiPopup.startRefresh()
            // When the link is already up, onReady may not fire again, so the password limit and
            // Wi-Fi query are started here directly.
            val connected = bleManager.isConnected(item.bleAddress)
            if (connected) {
                setPasswordLengthLimit()
                sendWifiQuery()
            } else {
                bleManager.connect(item.toBleDeviceItemBean(true), bleConnector, null, 3, 3000L)
            }
        } else {
            // Without a device item nothing can be queried, so loading is cleared and a failure
            // popup whose click leads back to device selection is shown.
            viewModel.postIdle()
            CommonBottomFailPopup(this).apply {
                val title = getString(R.string.device_bt_add_device_faild)
                val content = getString(R.string.device_bt_add_server_fail_ble)
                setTitle(title)
                setContent(content)
                setOnClickListener {
                    onFailPopupClick(it)
                }
            }.let {
                showPopup(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
        }
        item?.let {
            if (ProductTypeUtils.isLanChannel(it.productType)) {
                // Posts message 17 at 1000, 2000 and 3000 ms, so addSuccessWithPro tries the host
                // write up to three times; onUpgradeBeanChanged or a result of 0 removes the ones
                // still pending.
                for (i in 1..3) {
                    handler.sendEmptyMessageDelayed(17, i * 1000L)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        TrackingManager.getInstance().trackPage("connect_device-connect_to_devices_wifi")
        wifiPopup = NewWifiPopup(this)
        com.gyf.immersionbar.ImmersionBar.with(this).init()
        // Positions the Wi-Fi list popup relative to the content area and the Continue button.
        wifiPopup.alignToAnchor(binding.layoutContent, binding.btnContinue)

        // Caps the SSID field with a ByteLengthInputFilter built with 32.
        binding.etWifiName.filters = arrayOf(
            ByteLengthInputFilter(32)
        )

        // One watcher serves both fields, so editing either SSID or password re-runs the
        // Continue-button check.
        binding.etPassword.addTextChangedListener(passwordWatcher)
        binding.etWifiName.addTextChangedListener(passwordWatcher)


        bindViewListeners()
        bindViewModel()
    }

    override fun initPrepare() {
        super.initPrepare()
        // Injection runs here in initPrepare, so from already holds the intent value before any
        // click handler reads it.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
    }

    private fun bindViewListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.layoutSelectWifi.setOnClickListener { onAddWifiClick(it) }
        wifiPopup.setOtherClick { onOtherWifiClick(it) }
        manualWifiPopup.setSaveListener { wifiName, inputPassword -> onSaveClick(wifiName, inputPassword) }
        wifiPopup.setSsidSelectListener { ssidBean -> onSsidSelected(ssidBean) }
        wifiPopup.setOnRefreshClick { onRefreshClick(it) }
        binding.btnContinue.setOnClickListener { onContinueClick(it) }
        binding.cbShowPassword.setOnCheckedChangeListener { v, isChecked -> onPasswordVisibilityChanged(v, isChecked) }
        binding.tvDone.setOnClickListener { onDoneClick(it) }
    }

    /**
     * The only LiveData observed here; its value decides whether the upgrade dialog can be shown.
     */
    private fun bindViewModel() {
        viewModel.upgrade.observe(this) { onUpgradeBeanChanged(it) }
    }

    private fun onUpgradeBeanChanged(bean: UpgradeBean?) {
        if (bean?.cPackInfo?.wifiVersion != null) {
            val wifiVersion = bean.cPackInfo.wifiVersion
            if (!TextUtils.isEmpty(wifiVersion)) {
                XlogLogger.debugTagged(TAG, "getUpgradeBeanLiveData wifiVersion: $wifiVersion")
                // dropLastWhile removes trailing empty parts, so "1.2.3." still counts as 3 parts.
                val split = wifiVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size > 3) {
                    pdHostState = 0
                    handler.removeMessages(17)
                    XlogLogger.debugTagged(TAG, "getUpgradeBeanLiveData removeMessage pdHost")
                    return
                }
            }
        }
        if (pdHostState != 0) {
            pdHostState = 1
        }
    }

    /**
     * Continue is enabled when the SSID is non-empty and the password is either empty (open
     * network) or at least 8 characters; a 7-character password keeps it disabled.
     */
    private fun checkPasswordLength() {
        val ssid = binding.etWifiName.text.toString()
        val password = binding.etPassword.text.toString()
        val enable = !StringUtils.isEmpty(ssid) && (StringUtils.isEmpty(password) || !StringUtils.isEmpty(password) && password.length > 7)
        checkPasswordLength(password)
        binding.btnContinue.isEnabled = enable
    }

    /**
     * On first open the popup has no rows yet, so it is filled from the scanned list and the field
     * is prefilled with a saved SSID found in that list.
     */
    private fun onAddWifiClick(view: View) {
        if (wifiPopup.adapterData.size == 0) {
            updateWifiInfo(viewModel.findSavedSsid(wifiPopup.scannedSsidList))
            val popup = wifiPopup
            popup.updateWifiList(popup.scannedSsidList)
        }
        wifiPopup.showPopupWindow(binding.layoutWifi)
        // When the host check reported 1, the upgrade dialog is shown on top of the list.
        if (pdHostState == 1) {
            showWifiPopup(itemData)
        }
    }

    /**
     * Handles the manual-entry popup: puts both values into the fields and adds the typed SSID to
     * a copy of the current list before refreshing the popup.
     */
    private fun onSaveClick(wifiName: String, password: String) {
        binding.etWifiName.setText(wifiName)
        binding.etPassword.setText(password)
        if (!TextUtils.isEmpty(password)) {
            // Clamped to the field's actual length because the field may hold fewer characters
            // than were passed to setText.
            val currentPosition = Math.min(password.length, binding.etPassword.length())
            binding.etPassword.setSelection(currentPosition)
        }
        XlogLogger.infoTagged(TAG, "setOnSaveClickListener password length:" + password.length)
        val datas: List<SSIDBean> = wifiPopup.adapterData
        val newData: MutableList<SSIDBean> = ArrayList(datas)
        checkSsidExistInList(wifiName, newData)
        wifiPopup.updateWifiList(newData)
    }

    /**
     * Inserts the name at position 0 with auth 1 when the list is empty or its first entry has a
     * different SSID; only that first entry is compared.
     */
    private fun checkSsidExistInList(wifiName: String, newData: MutableList<SSIDBean>) {
        if (!StringUtils.isEmpty(wifiName)) {
            val bean = SSIDBean()
            bean.ssid = wifiName
            bean.auth = 1
            if (CollectionUtils.isEmpty(newData) || newData[0].ssid != bean.ssid) {
                newData.add(0, bean)
            }
        }
    }

    /**
     * Clears the password first, then fills in the password of the first saved entry whose name
     * matches the chosen SSID, with the cursor at its end.
     */
    private fun onSsidSelected(ssidBean: SSIDBean) {
        binding.etWifiName.setText(ssidBean.ssid)
        binding.etPassword.setText("")

        val mySsids: List<MySsidBean> = viewModel.savedSsids
        for (mySsid in mySsids) {
            if (mySsid.ssidName == binding.etWifiName.text.toString()) {
                binding.etPassword.setText(mySsid.passWord)
                val selection = Math.min(mySsid.passWord.length, binding.etPassword.length())
                if (selection > 0) {
                    binding.etPassword.setSelection(selection)
                }
                break
            }
        }
    }

    /**
     * Closes the list popup before opening manual entry so the two are not shown together.
     */
    private fun onOtherWifiClick(view: View) {
        wifiPopup.dismiss()
        manualWifiPopup.showPopupWindow(binding.ivBack)
    }

    /**
     * Saves the bound device locally with the current time and announces the change, then leaves:
     * from == 1 posts ExitEvent and finishes, anything else opens the main page. The device detail
     * page is opened in both cases.
     */
    private fun onDoneClick(view: View) {
        val devicesListItemBean: DeviceListItemBean =
            viewModel.createBleBindBean(hasNewWifiList, itemData)
        XlogLogger.debug("DevicesListItemData:$devicesListItemBean")
        val devicesListService: DeviceItemService =
            ServiceLocator.getInstance().getService(DeviceItemService.TAG) as DeviceItemService
        devicesListService.insertData(devicesListItemBean, System.currentTimeMillis())
        EventBus.getDefault().post(DeviceListChangedEvent())
        if (from == 1) {
            EventBus.getDefault().post(ExitEvent())
            finish()
        } else {
            ARouterJumpHelper.toMain()
        }
        ARouterJumpHelper.toDeviceDetail(
            devicesListItemBean,
            devicesListItemBean.productType,
            devicesListItemBean.model
        )
    }

    /**
     * Ignored while a refresh is running. The 6000 ms timeout is message 10 for bleModel 1 and
     * message 12 for other models, and the query used depends on whether this serial has the
     * WIFI_NEW flag.
     */
    private fun onRefreshClick(view: View) {
        if (!wifiPopup.isRefreshing) {
            wifiPopup.startRefresh()
            val item = itemData!!
            XlogLogger.debugTagged(TAG, "BleOperation:getWifiListCommand onRefresh")
            if (item.bleModel == 1) {
                handler.sendEmptyMessageDelayed(10, 6000L)
            } else {
                handler.sendEmptyMessageDelayed(12, 6000L)
            }
            if (MmkvStore.getInstance().hasKey(item.sn + "WIFI_NEW")) {
                BleCommandSender.getInstance().sendSystemQuery(item.bleAddress, packetCallback)
            } else {
                BleCommandSender.getInstance().sendModeConfig(
                    item.bleAddress,
                    item.bleModel,
                    packetCallback
                )
            }
        }
    }

    /**
     * Only LAN-channel products with pdHostState 1 are diverted to the upgrade dialog; all others
     * go straight to syncing.
     */
    private fun onContinueClick(view: View) {
        val item = itemData!!
        if (ProductTypeUtils.isLanChannel(item.productType)) {
            XlogLogger.infoTagged(TAG, "btnContinue onClick result: $pdHostState")
            if (pdHostState == 1) {
                showWifiPopup(item)
            } else {
                goToSync()
            }
        } else {
            goToSync()
        }
    }

    /**
     * A checked box applies PasswordTransformationMethod, so checked means hidden and unchecked
     * means visible.
     */
    private fun onPasswordVisibilityChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end after the transformation is swapped.
        binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        XlogLogger.infoTagged(
            TAG,
            "setOnCheckedChangeListener selection:" + binding.etPassword.text.toString().length
        )
    }

    /**
     * Sends the server host to the device and updates pdHostState from its reply; called by each
     * message 17.
     */
    private fun addSuccessWithPro(deviceListItemBean: DeviceListItemBean?) {
        if (deviceListItemBean == null) {
            XlogLogger.errorTagged(TAG, "addSuccessWithPro deviceListItemBean null")
            return
        }
        val host =
            ApiUrlConfig.httpsUrl.replace("https://|http://|:8086".toRegex(), "").plus(",6500")
        XlogLogger.debugTagged(
            TAG,
            "setPdHost value:" + host + ", mac:" + deviceListItemBean.bleAddress
        )
        // Message 16 clears the loading state after 3000 ms even if no reply comes.
        handler.sendEmptyMessageDelayed(16, 3000L)
        BleCommandSender.getInstance().setServerHost(
            deviceListItemBean.bleAddress,
            host
        ) { code, packet ->
            runOnUiThread {
                XlogLogger.debugTagged(
                    TAG,
                    "setPdHost callback code:" + code + ", packet:" + packet.toString()
                )
                // Without a reply, the firmware version is fetched only once no message 17 is
                // pending and no answer has set pdHostState yet, that is, after the last of the
                // three attempts.
                if (packet == null) {
                    if (!handler.hasMessages(17) && pdHostState == -1) {
                        viewModel.fetchFirmwareVersion()
                    }
                    XlogLogger.errorTagged(TAG, "handlePdHostResponse packet null")
                    return@runOnUiThread
                }
                val realByte: ByteArray? = packet.payload
                // An empty payload shows the Bluetooth error popup, at most once per activity
                // through showErrorOnce.
                if (realByte == null || realByte.isEmpty()) {
                    XlogLogger.errorTagged(TAG, "handlePdHostResponse realByte invalid")
                    showErrorOnce()
                    return@runOnUiThread
                }
                val result = ByteUtils.bytesToInt(realByte)
                XlogLogger.debugTagged(TAG, "handlePdHostResponse result: $result")
                // Once the state is 0 later replies are ignored. A result of 0 sets the state to 0
                // and stops further attempts, 1 asks for the firmware version so
                // onUpgradeBeanChanged decides, and any other value is stored as the state.
                if (pdHostState != 0) {
                    if (result == 0) {
                        pdHostState = 0
                        XlogLogger.debugTagged(
                            TAG,
                            "handlePdHostResponse removeMessage pdHost"
                        )
                        handler.removeMessages(17)
                    } else if (result == 1) {
                        viewModel.fetchFirmwareVersion()
                    } else {
                        pdHostState = result
                    }
                }
            }
        }
    }

    /**
     * -1 until an answer arrives; 0 lets Continue go to syncing; 1 makes Continue and the Wi-Fi
     * row show the upgrade dialog.
     */
    private var pdHostState = -1
    /**
     * Latches after the first error so repeated empty replies show the popup only once.
     */
    private var errorShown = false
    private fun showErrorOnce() {
        if (!errorShown) {
            errorShown = true
            runOnUiThread {
                showBleConnectError()
            }
        }
    }

    /**
     * Kept so a second call does not stack a new dialog on one that is still showing.
     */
    private var failDialog: MessageDialog? = null

    /**
     * Does nothing if the activity is no longer alive or the dialog is already up. Confirming
     * disconnects BLE, stores a DataBean with fixed version strings as JSON under the device
     * serial, and opens the Wi-Fi module upgrade page. Any dismissal finishes this activity.
     */
    private fun showWifiPopup(item: DeviceListItemBean?) {
        if (!ActivityUtils.isActivityAlive(this)) {
            XlogLogger.errorTagged(TAG, "showWifiPopup isFinished")
            return
        }
        if (failDialog != null && failDialog!!.isShowing) {
            return
        }
        failDialog = MessageDialog.Builder(this)
            .setTitle(R.string.device_setting_upgrade_title)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setMessage(R.string.device_deltapro_bluetoothupdate_copyone)
            .setRightButton(R.string.pairing_step_2_ok) { dialog: MessageDialog ->
                val upgradeBean = DataBean()
                upgradeBean.productType = item!!.productType
                upgradeBean.model = item.model
                upgradeBean.sn = item.sn
                upgradeBean.deviceName = item.deviceName
                upgradeBean.note = ""
                upgradeBean.version = "0.3.6"
                upgradeBean.currentVersion = "0.3.3"
                EFBleManager.disconnect(item.bleAddress, null)
                MmkvStore.getInstance().putValue(item.sn, GsonUtils.toJson(upgradeBean))
                ARouterJumpHelper.toWifiModuleUpgrade(item.sn, true)
                dialog.dismiss()
            }.setOnDismissListener { dialog: DialogInterface -> onDialogDismiss(dialog) }
            .setCanceledOnTouchOutside(false)
            .build().apply {
                show()
            }
    }

    /**
     * Created on first use and reused on later calls.
     */
    private var tipPopup: SyncTipPopup? = null

    /**
     * Disconnects BLE before showing the message, and skips showing if a SyncTipPopup is already
     * on screen.
     */
    private fun showDisconnectPopup(subTitle: String?, message: String) {
        itemData?.let {
            if (TextUtils.isEmpty(it.bleAddress).not()) {
                EFBleManager.disconnect(it.bleAddress, null)
            }
        }
        val popup = tipPopup ?: SyncTipPopup(this).also {
            tipPopup = it
        }
        popup.setSubtitle(subTitle)
        popup.setMessage(message)
        val current: BasePopupWindow? = popupWindow
        if (current is SyncTipPopup && current.isShowing()) {
            XlogLogger.debugTagged(TAG, "showDisconnectPopup:${popupWindow is SyncTipPopup} ${current.isShowing()}")
        } else {
            showPopup(popup, Gravity.CENTER)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // 在页面销毁时清空队列
        handler.removeCallbacksAndMessages(null)
        // The connection listener is removed here; without it EFBleManager would keep calling into
        // a destroyed activity.
        bleConnectCallback?.let {
            EFBleManager.removeConnectionListener(it)
        }
        binding.etWifiName.removeTextChangedListener(passwordWatcher)
        binding.etPassword.removeTextChangedListener(passwordWatcher)
        super.onDestroy()
    }

    /**
     * The upgrade dialog cannot be cancelled, so dismissing it through its button also finishes
     * this page.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        finish()
    }

    override fun createBinding(): ActWifiSetUpBinding {
        return ActWifiSetUpBinding.inflate(layoutInflater)
    }

    /**
     * True for an empty list or a single entry whose SSID is blank after trimming, e.g. [" "].
     */
    private fun isSsidListEmpty(list: List<SSIDBean>): Boolean {
        if (list.size == 0) {
            return true
        }
        if (list.size == 1) {
            return TextUtils.isEmpty(list[0].ssid.trim())
        } else {
            return false
        }
    }

    /**
     * Reply to the command sent with 50. Cancels its 3000 ms timeout (15), then joins the four
     * version parts as decimal text and compares that text with "12231" as a string. For parts 1,
     * 3, 0, 0 the text is "1300"; "12231" compares lower because '2' < '3', so the system query
     * path is taken.
     */
    private fun onWifiInfoPayload(payload: ByteArray) {
        handler.removeMessages(15)
        val info: DirectProductInfo = ProductInfoParser.fillProductInfo(payload, null)
        val wifiAppVersion = StringBuilder()
            .append(ByteUtils.bytesToInt(info.appMainVer))
            .append(ByteUtils.bytesToInt(info.appSubVer))
            .append(ByteUtils.bytesToInt(info.appDbgVer))
            .append(ByteUtils.bytesToInt(info.appTestVer))
            .toString()
        XlogLogger.debugTagged(TAG, "BLE_WIFI_INFO:$wifiAppVersion")
        // Versions sorting before "12231" get the mode-config query with a 6000 ms list timeout;
        // the others get the system query with a 2000 ms check (11) that falls back to mode config
        // if no WIFI_NEW reply has arrived.
        if ("12231".compareTo(wifiAppVersion) > 0) {
            BleCommandSender.getInstance().sendModeConfig(itemData!!.bleAddress, itemData!!.bleModel, packetCallback)
            handler.removeMessages(10)
            handler.sendEmptyMessageDelayed(10, 6000L)
        } else {
            BleCommandSender.getInstance().sendSystemQuery(itemData!!.bleAddress, packetCallback)
            handler.removeMessages(11)
            handler.sendEmptyMessageDelayed(11, 2000L)
        }
    }

    /**
     * Runs on the UI thread because packet callbacks and handler messages both end here. A null
     * payload (timeout) still refreshes the popup, falling back to the scanned list.
     */
    private fun updateWifiList(payload: ByteArray?) {
        runOnUiThread {
            wifiPopup.stopRefresh()
            viewModel.postIdle()
            try {
                // bleModel 1 serials with the WIFI_NEW flag return early because their list
                // arrives through parsePdWifiList instead.
                if (itemData!!.bleModel == 1) {
                    if (MmkvStore.getInstance().hasKey(itemData!!.sn + "WIFI_NEW")) {
                        return@runOnUiThread
                    } else {
                        parseOldWifiListData(payload)
                    }
                } else {
                    parseNewWifiListData(payload)
                }
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "getWifiList error: ${ExceptionFormatter.format(e)}")
            }

            // A device list with no usable names is replaced by the phone's own scan results.
            if (isSsidListEmpty(ssidList!!)) {
                ssidList = wifiPopup.scannedSsidList
            }

            val ssidBeans = ssidList
            if (ssidBeans == null || ssidBeans.size <= 0) {
                XlogLogger.error("ssidBeans is null or size =0")
            } else {
                wifiPopup.updateWifiList(ssidBeans)
                updateWifiInfo(viewModel.findSavedSsid(ssidBeans))
            }
        }
    }

    private fun onFailPopupClick(view: View) {
        ARouterJumpHelper.toSelectDevice(false)
    }

    /**
     * Saves the entered credentials and starts the sync screen with the current popup rows; from
     * is passed on only for products where isUpgrade is true, otherwise 0.
     */
    private fun goToSync() {
        val ssidName = binding.etWifiName.text.toString()
        val password = binding.etPassword.text.toString()
        viewModel.saveWifiInfo(ssidName, password)
        val update = ProductTypeUtils.isUpgrade(itemData!!.productType)
        OldBleSynchronousActivity.launch(
            this,
            itemData!!,
            ssidName,
            password,
            wifiPopup.adapterData as ArrayList<SSIDBean>,
            if (update) from else 0,
            SyncConfigBean(
                upgrade = update,
                advPassword = false,
                ultraLow = true,
                leaf5000 = false,
                isNpc = AppChannelHelper.isProApp(),
                folw = 0
            )
        )
    }

    /**
     * Chooses the first list query: LAN channel with the WIFI_NEW flag uses the system query with
     * a 6000 ms list timeout, LAN channel without it first asks with command 50 (3000 ms timeout
     * 15), and other products use mode config with the 2000 ms retry loop (12).
     */
    private fun sendWifiQuery() {
        val item = itemData!!
        if (ProductTypeUtils.isLanChannel(item.productType)) {
            if (MmkvStore.getInstance().hasKey(item.sn + "WIFI_NEW")) {
                handler.sendEmptyMessageDelayed(10, 6000L)
                BleCommandSender.getInstance().sendSystemQuery(item.bleAddress, packetCallback)
            } else {
                handler.sendEmptyMessageDelayed(15, 3000L)
                BleCommandSender.getInstance().sendDstCommand(item.bleAddress, 50, packetCallback)
            }
        } else {
            handler.sendEmptyMessageDelayed(12, 2000L)
            BleCommandSender.getInstance().sendModeConfig(item.bleAddress, item.bleModel, packetCallback)
        }
    }

    /**
     * Each case is a timeout or scheduled step posted above. Returning false lets Handler fall
     * back to its own handleMessage, which does nothing for a plain Handler.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            16 -> {
                viewModel.postIdle()
            }

            // One of the three scheduled host writes from initListeners.
            17 -> {
                addSuccessWithPro(itemData)
            }

            // List timeout: builds the list from a null payload, which ends in the scanned-list
            // fallback.
            10 -> {
                updateWifiList(null)
            }

            // Two seconds after a system query; if no WIFI_NEW reply has set the flag, the older
            // mode-config query is sent with its own 6000 ms timeout.
            11 -> {
                val item = itemData!!
                if (!MmkvStore.getInstance().hasKey(item.sn + "WIFI_NEW")) {
                    BleCommandSender.getInstance().sendModeConfig(
                        item.bleAddress,
                        item.bleModel,
                        packetCallback
                    )
                    handler.removeMessages(10)
                    handler.sendEmptyMessageDelayed(10, 6000L)
                }
            }

            // Resends mode config every 2000 ms: the first two firings resend (retryCount 1, then
            // 2) and the third resets the count and triggers the list timeout, giving three sends
            // in all.
            12 -> {
                if (retryCount < 2) {
                    retryCount++
                    val item = itemData!!
                    BleCommandSender.getInstance().sendModeConfig(
                        item.bleAddress,
                        item.bleModel,
                        packetCallback
                    )
                    handler.sendEmptyMessageDelayed(12, 2000L)
                } else {
                    retryCount = 0
                    handler.sendEmptyMessage(10)
                }
            }

            // The command-50 query got no answer in 3000 ms, so the flow falls back to mode
            // config.
            15 -> {
                XlogLogger.debugTagged(TAG, "BLE_WIFI_INFO fail")
                viewModel.postIdle()
                BleCommandSender.getInstance().sendModeConfig(
                    itemData!!.bleAddress,
                    itemData!!.bleModel,
                    packetCallback
                )
                handler.removeMessages(10)
                handler.sendEmptyMessageDelayed(10, 6000L)
            }

            // Posted 3000 ms after a failed connection; onReady cancels it if the link comes up in
            // time.
            20 -> {
                viewModel.postIdle()
                checkAndShowGuide()
            }
        }
        return false
    }

    /**
     * Finishes when another screen in the flow posts ExitEvent, as onDoneClick does when from is
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(event: ExitEvent?) {
        finish()
    }

    /**
     * Reports the pairing result; the first flag is false only when the device's addState is 5.
     */
    private fun reportAddState(success: Boolean, code: Int, msg: String) {
        itemData?.let { bean ->
            val bindbt = bean.addState != 5
            TrackingManager.getInstance().reportPairingResult(bindbt, 0, success, bean, code, msg)
        }
    }

    private fun checkAndShowGuide() {
        if (!BleAuthDialogHelper.isPopupShowing()) {
            BleAuthDialogHelper.showDeviceConnectFailedWindow(this@OldBleWifiSetupActivity)
        }
    }

    /**
     * Connection callbacks for the device address registered in initListeners.
     */
    inner class BleConnectCallback : BleBaseListener() {

        override fun onReady(address: String) {
            // A late success cancels the pending connect-failed guide.
            handler.removeMessages(20)
            setPasswordLengthLimit()
            sendWifiQuery()
            // The query starts only once the link is ready.
            reportAddState(true, 0, "success")
        }

        override fun onDisconnected(address: String, errorCode: Int) {
            XlogLogger.debugTagged(TAG, "disconnected:" + Thread.currentThread().name)
            reportAddState(false, errorCode, "fail")
            // Codes classed as connect failures show the connection guide after 3000 ms; any other
            // disconnect shows the failure dialog at once.
            if (BleStateCode.isConnectFailed(errorCode)) {
                handler.sendEmptyMessageDelayed(20, 3000L)
            } else {
                viewModel.postIdle()
                BleAuthDialogHelper2.showFailedDialog(
                    this@OldBleWifiSetupActivity,
                    itemData,
                    errorCode,
                    true,
                    true
                )
            }
        }

        override fun onConnectFailed(address: String, errorCode: Int) {
            // Stops the spinner started in initListeners, since no list can arrive.
            wifiPopup.stopRefresh()
            reportAddState(false, errorCode, "fail")
            handler.sendEmptyMessageDelayed(20, 3000L)
        }
    }

    /*蓝牙设备发包回调*/
    class PacketListener(activity: OldBleWifiSetupActivity) : BleCommand.BleCommandListener {

        /**
         * Weak reference, so a BLE reply arriving after the activity is collected is dropped
         * instead of keeping it alive.
         */
        private val activityRef: WeakReference<OldBleWifiSetupActivity> = WeakReference(activity)

        override fun onResult(code: Int, packet: Packet?) {
            val activity = activityRef.get() ?: return
            activity.dispatchPacket(code, packet)
        }
    }

    /**
     * Every reply clears the loading state first. Command ids 5, 162, 47 and 8 each lead to their
     * own handler; 162 is matched through toUnsignedInt while the others use toInt.
     */
    private fun dispatchPacket(code: Int, packet: Packet?) {
        viewModel.postIdle()
        if (packet == null) {
            XlogLogger.debugTagged(TAG, "packet is null code:$code")
            return
        }
        if (packet.cmdId.toInt() == 5) {
            // Reply to the command sent with 50, carrying the Wi-Fi module version.
            onWifiInfoPayload(packet.payload)
        }
        if (ByteUtils.toUnsignedInt(packet.cmdId) == 162) {
            XlogLogger.debugTagged(TAG, "onResult getNew payload: " + ByteUtils.bytesToHex(packet.payload))
            // Brace-delimited list format; parsing it also sets the WIFI_NEW flag.
            onGetNewWifiPayload(packet.payload)
        }
        if (packet.cmdId.toInt() == 47) {
            XlogLogger.debugTagged(
                TAG, "onResult get payload: " + ByteUtils.bytesToHex(packet.payload)
            )
            onGetWifiPayload(packet.payload)
        }
        // Mode-config reply; removing message 12 stops the resend loop before the list is shown.
        if (packet.cmdId.toInt() == 8) {
            handler.removeMessages(12)
            val realByte = packet.payload
            updateWifiList(realByte)
        }
    }

    class ConnectListener(activity: OldBleWifiSetupActivity) : BleEventListener {

        /**
         * Weak reference, as in PacketListener.
         */
        private val activityRef: WeakReference<OldBleWifiSetupActivity> = WeakReference(activity)

        override fun onPacketReceived(code: Int, packet: EcoPacket) {
            val activity = activityRef.get() ?: return
            activity.sendBleKeepAlive(packet)
        }
    }

    /**
     * Answers a packet with src 11, cmdSet 11 and cmdId 2 with a time sync at most once per 1000
     * ms; two such packets 400 ms apart get only one answer.
     */
    private fun sendBleKeepAlive(packet: EcoPacket) {
        if (packet.src.toInt() == 11 && packet.cmdSet.toInt() == 11 && packet.cmdId.toInt() == 2
            && System.currentTimeMillis() - lastHeartbeatTime > 1000
        ) {
            BleCommandSender.getInstance().sendTimeSync(itemData!!.bleAddress, 11, 2)
            lastHeartbeatTime = System.currentTimeMillis()
        }
    }

    /*蓝牙协议读取wifiList*/
    private fun onGetWifiPayload(payload: ByteArray?) {
        val realByte = payload
        // Cancels the list timeout so the received payload is not overwritten by the null-payload
        // fallback.
        handler.removeMessages(10)
        updateWifiList(realByte)
    }

    /**
     * A first byte of 2, or of 1 on a LAN product, returns and keeps the current list. Otherwise
     * the whole payload is read as text, quotes are removed, ",," becomes ",", and it is split on
     * commas: "\"a\",\"b\"" gives a and b with rssi 0. The list is replaced only when at least one
     * name results.
     */
    private fun parseOldWifiListData(payload: ByteArray?) {
        if (ssidList == null) {
            ssidList = ArrayList<SSIDBean>()
        }
        if (payload == null || payload.isEmpty()) {
            return
        }
        XlogLogger.debugTagged(TAG, "getWifiListDataWithOld: " + ByteUtils.bytesToHex(payload))
        val state = ByteUtils.getUnsignedByte(payload[0])
        if (state == 2 || state == 1 && ProductTypeUtils.isLanProduct(itemData!!.productType, itemData!!.model)) {
            return
        } else {
            hasNewWifiList = false
            val wifiStr: String = String(payload)
            val wifiList = wifiStr.replace("\"", "").replace(",,", ",")
                .split(Regex(","))
                .dropLastWhile { it.isEmpty() }
                .toTypedArray().toList()
            if (wifiList.isNotEmpty()) {
                ssidList?.clear()
                for (name in wifiList) {
                    val ssidBean = SSIDBean()
                    ssidBean.ssid = name
                    ssidBean.rssi = 0
                    if (ssidList?.contains(ssidBean) == false) {
                        ssidList?.add(ssidBean)
                    }
                }
            }
        }
    }

    /**
     * Binary format: a count byte, then for each entry an rssi byte, a length byte and that many
     * UTF-8 name bytes. [2, -40, 3, 'a','b','c', -60, 1, 'x'] gives abc at -40 and x at -60.
     * Reading past the end throws, which updateWifiList catches.
     */
    private fun parseNewWifiListData(payload: ByteArray?) {
        if (ssidList == null) {
            ssidList = ArrayList<SSIDBean>()
        }
        if (payload == null || !(payload.size > 0)) return
        var index = 0
        val count = payload[index++].toInt()
        XlogLogger.debug("getWifiListDataWithNew count: $count")
        val wifiNameList = arrayOfNulls<String>(count)
        if (ssidList == null) {
            ssidList = ArrayList<SSIDBean>()
        } else {
            ssidList?.clear()
        }
        var i = 0
        while (i < count) {
            val ssidBean = SSIDBean()
            val rssi = payload[index++]
            XlogLogger.debugTagged(TAG, "getWifiListDataWithNew rssi: $rssi")
            ssidBean.rssi = rssi.toInt()
            val length: Int = payload[index++].toInt()
            val name = ByteArray(length)
            System.arraycopy(payload, index, name, 0, length)
            index += length
            val wifi = String(name, StandardCharsets.UTF_8)
            wifiNameList[i] = wifi
            ssidBean.ssid = wifi
            // contains skips entries equal to one already added, so repeated names do not add
            // rows.
            if (ssidList?.contains(ssidBean) == false) {
                ssidList?.add(ssidBean)
            }
            i++
        }
    }

    /**
     * Parsing touches views, so it is moved to the UI thread.
     */
    private fun onGetNewWifiPayload(payload: ByteArray?) {
        runOnUiThread {
            parsePdWifiList(payload)
        }
    }

    /**
     * Marks this serial with WIFI_NEW first, so later queries use the system query. A payload
     * longer than one byte is parsed as records, while a single byte is an error code: 1 retries
     * after 2000 ms, 2 returns without touching the popup, and other values fall through. The
     * manually typed SSID is then put first and the popup refreshed.
     */
    private fun parsePdWifiList(payload: ByteArray?) {
        MmkvStore.getInstance().putValue(itemData!!.sn + "WIFI_NEW", true)
        if (ssidList == null) {
            ssidList = ArrayList<SSIDBean>()
        }
        if (payload != null) {
            if (payload.size > 1) {
                // A real list arrived, so the pending timeout must not replace it.
                handler.removeMessages(10)
                ssidList?.clear()
                try {
                    // For "{\"a\",1,-50},{\"b\",1,-70}", the trailing } is cut, quotes and { are
                    // removed giving "a,1,-50},b,1,-70", and splitting on "}," yields "a,1,-50"
                    // and "b,1,-70". Field 0 is the SSID and field 2 the rssi, and records with
                    // fewer than three fields are skipped.
                    var wifiStr = String(payload)
                    if (wifiStr.endsWith("}")) {
                        wifiStr = wifiStr.substring(0, wifiStr.length - 1)
                    }
                    wifiStr = wifiStr.replace("\"", "")
                        .replace("{", "")
                        .replace(",,", ",")
                    XlogLogger.debugTagged(TAG, "getPdWifiListNew:$wifiStr")
                    val wifiList: List<String> =
                        wifiStr.split("\\},".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
                    if (wifiList.isNotEmpty()) {
                        for (name in wifiList) {
                            val item: List<String> =
                                name.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
                            if (item.size > 2) {
                                val ssidBean = SSIDBean()
                                ssidBean.ssid = item[0]
                                ssidBean.rssi = item[2].toInt()
                                if (ssidList?.contains(ssidBean) == false) {
                                    ssidList?.add(ssidBean)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse error, such as a non-numeric rssi, replaces the list with the
                    // phone's scan results.
                    ssidList?.clear()
                    ssidList?.addAll(wifiPopup.scannedSsidList)
                }
            } else if (payload.size == 1) {
                val errorResult = payload[0].toInt()
                if (errorResult == 1) {
                    //重试
                    handler.postDelayed({
                        retryWifiQuery()
                    }, 2000L)
                } else if (errorResult == 2) {
                    return
                }
            }
        }
        val etWifi = manualWifiPopup.getSsid()
        if (!StringUtils.isEmpty(etWifi)) {
            val ssidBean = SSIDBean()
            ssidBean.ssid = etWifi
            ssidBean.auth = 1
            // Only the first entry is compared, so the manual SSID is added at position 0 unless
            // it already sits there.
            if (CollectionUtils.isEmpty(ssidList) || ssidList!![0].ssid != ssidBean.ssid) {
                ssidList?.add(0, ssidBean)
            }
        }
        wifiPopup.updateWifiList(ssidList!!)
    }

    /**
     * Shown when the host-write reply is empty; showDisconnectPopup also drops the BLE link.
     */
    private fun showBleConnectError() {
        showDisconnectPopup(
            resources.getString(R.string.error_bluetooth_connect_title),
            resources.getString(R.string.error_bluetooth_connect_explain)
        )
    }

    private fun retryWifiQuery() {
        /*重试机制*/
        BleCommandSender.getInstance().sendSystemQuery(itemData!!.bleAddress, packetCallback)
        handler.removeMessages(10)
        handler.sendEmptyMessageDelayed(10, 6000L)
    }

    companion object {
        const val MAX_WIFI_COUNT: Int = 20

        /**
         * Puts the device under "data" and the source under "from"; the latter is what the ARouter
         * injector reads into from.
         */
        @JvmStatic
        fun launch(
            context: Context,
            data: DeviceListItemBean,
            source: Int
        ) {
            val intent = Intent(context, OldBleWifiSetupActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putInt("from", source)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
