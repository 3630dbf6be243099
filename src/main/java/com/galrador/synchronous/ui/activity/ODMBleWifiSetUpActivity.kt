/*
 * Connects to a Bluetooth LE device, asks it for the Wi-Fi networks it can see, and lets the user
 * pick or type an SSID and password before passing them to ODMBleSynchronousActivity. Setup reads
 * the intent extras in initPrepare, builds the popups, input filters and click handlers in
 * initView, then registers the connection listener and starts a connect or a list request in
 * initListeners. Connection events arrive through WifiConnectCallback, which uses handler to post
 * a delayed retry prompt; connectOdmBle posts a 7-second timeout on the same handler. List results
 * come back through WifiListCallback into onWifiListResult, which fills the popup and prefills
 * saved credentials, while viewModel.postLoading and postIdle drive the loading state. The global
 * re-auth checker and the connection listener set up here are removed again in onDestroy.
 */
package com.galrador.synchronous.ui.activity

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.MySsidBean
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.config.TabsConfig
import com.galrador.common.constants.SpaceConstants
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.helper.BleAuthDialogHelper2
import com.galrador.common.helper.EFBleAuthNoDialogHelper
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.synchronous.PasswordLengthLimitHelper
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.common.utils.TabsConfigNotifier
import com.galrador.common.utils.ToastUtils2
import com.galrador.corebiz.bluetooth.BleStateCode
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.SyncConfigBean
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.ui.viewmodel.WifiSetUpViewModel
import com.galrador.synchronous.widget.ManuallyWifiConfigPopup
import com.galrador.synchronous.widget.NewWifiPopup
import com.galrador.utils.TextFontHelper
import com.gyf.immersionbar.ImmersionBar
import app.util.SafeClickListener
import app.util.XlogLogger
import app.device.DeviceSnUtils
import app.ble.callback.BleCommand
import protocol.OdmProtocol as BleConnection
import app.command.BleCommandSender
import app.config.AppChannelHelper
import app.markers.ExitCurPageEvent
import ble.BleBaseListener
import bluetooth.callback.BleCallback
import protocol.OdmProtocol as AppSession
import protocol.OdmProtocol.Listener as BleStateListener
import syncevent.DeviceListChangedEvent
import syncevent.WifiSetUpSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ble.packet.Packet
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.ThreadMode

@Route(
    path = "/SynchronousModule/OdmBleWifiSetUpActivity"
)
/**
 * Implements Handler.Callback so that handleMessage receives the timeout and retry messages posted
 * on handler.
 */
class ODMBleWifiSetUpActivity : BaseWifiSetUpActivity(), Handler.Callback {

    /**
     * The value is 0 when no extra is given. A value of 1 keeps the BLE link open on back press. A
     * value of 1000 hides the "use without network" option. With either 1 or 1000, that option
     * finishes only this screen instead of the whole activity stack.
     */
    @JvmField
    @Autowired(name = "from")
    var from = 0

    companion object {
        /**
         * The handler posts this message 3 s after a failed or dropped connection, and it opens
         * the connect-failed window; onReady cancels it.
         */
        const val RETRY_CONNECT_WHAT = 20
        const val TAG6 = "OdmBleWifiSetUpActivity"

        /**
         * Sets no "from" extra, so from stays 0 for screens opened this way.
         */
        @JvmStatic
        fun start(context: Context, itemData: DeviceListItemBean?) {
            val intent = Intent(context, ODMBleWifiSetUpActivity::class.java).apply {
                putExtra("data", itemData)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithFrom(context: Context, itemData: DeviceListItemBean?, from: Int) {
            val intent = Intent(context, ODMBleWifiSetUpActivity::class.java).apply {
                putExtra("data", itemData)
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created in initListeners on the calling thread's looper; every use goes through ?., so
     * posting or removing messages before that does nothing.
     */
    private var handler: Handler? = null
    private lateinit var wifiPopup: NewWifiPopup
    private lateinit var otherWifiPopup: ManuallyWifiConfigPopup
    /**
     * Created once and registered for the device's BLE address; onDestroy unregisters it from
     * EFBleManager.
     */
    private var connectCallback: WifiConnectCallback? = null
    private var eventListener: BleStateListener? = null
    /**
     * Assigned in initView and used as the Context when the Next button starts the sync screen.
     */
    private lateinit var selfRef: ODMBleWifiSetUpActivity
    /**
     * Installed as the global EFBleAuthNoDialogHelper re-auth checker while this screen is alive.
     * It reports an SN as authed only when the SN equals the device item's SN and that item's
     * isShareDevice is non-zero, and it returns false when there is no item.
     */
    class SnShareChecker(
        private val deviceItem: DeviceListItemBean?
    ) : EFBleAuthNoDialogHelper.AuthChecker {
        override fun isAuthed(sn: String?): Boolean {
            val item = deviceItem ?: return false
            return TextUtils.equals(sn, item.sn) && item.isShareDevice != 0
        }
    }

    /**
     * Filled from the wifiNameConfigLength extra during injection and passed to
     * ByteLengthInputFilter for the SSID field; 32 applies when the extra is absent.
     */
    @JvmField
    @Autowired(name = "wifiNameConfigLength")
    var wifiNameMaxLength: Int = 32
    @JvmField
    @Autowired(name = "wifiPwdConfigLength")
    var wifiPwdMaxLength: Int = PasswordLengthLimitHelper.getDefaultPwdLength()
    private var ssidList = mutableListOf<SSIDBean>()
    /**
     * Set true in onResume and false in onPause; a ready connection only requests the Wi-Fi list
     * while this is true.
     */
    private var isVisible = true
    private val deviceItemService: DeviceItemService =
        ServiceLocator.getInstance().getService(DeviceItemService.TAG) as DeviceItemService

    override fun initListeners() {
        super.initListeners()
        viewModel.loadLocalDevices()
        viewModel.savedSsids
        // 创建Handler（处理超时与重连消息）
        handler = Handler(Looper.myLooper(), this)

        XlogLogger.debugTagged(TAG6, "initData: from=$from")
        // The callback is reused when initListeners runs again, so the same instance is registered
        // and later removed.
        if (connectCallback == null) {
            connectCallback = WifiConnectCallback()
        }
        itemData?.let {
            XlogLogger.debugTagged(TAG6, "initData item: ${it.toString()}")
            binding.layoutContent.visibility = android.view.View.VISIBLE
            // The loading state and the popup spinner stay on until postIdle or stopRefresh is
            // called by a connect outcome, a list result or the 7 s timeout message.
            viewModel.postLoading()
            wifiPopup.startRefresh()

            EFBleAuthNoDialogHelper.bleReAuthCallback = SnShareChecker(it)
            // The listener is registered before connectOdmBle so that onReady and failure events
            // from this attempt reach WifiConnectCallback.
            EFBleManager.addConnectionListener(it.bleAddress, connectCallback!!)
            XlogLogger.infoTagged(TAG6, "dealWithOdmConnectBle")
            connectOdmBle()
        } ?: run {
            // Without a device item nothing can be connected, so the user sees a failure toast and
            // is sent back to device selection.
            showToast(R.string.device_bt_add_device_faild)
            ARouterJumpHelper.toSelectDevice(false)
        }
    }

    override fun initPrepare() {
        super.initPrepare()
        // Injection fills the @Autowired fields; from is then read again with default 0, so the
        // result is the same whether or not the extra exists.
        ARouter.getInstance().inject(this)
        itemData = intent.getParcelableExtra<DeviceListItemBean?>("data")
        from = intent.getIntExtra("from", 0)
    }

    /**
     * Must run before initListeners, which calls startRefresh on the lateinit wifiPopup; the
     * access would throw if the popup had not been created yet.
     */
    override fun initView() {
        super.initView()
        TrackingManager.getInstance().trackPage("connect_device-connect_to_devices_wifi")
        otherWifiPopup = ManuallyWifiConfigPopup(this)
        wifiPopup = NewWifiPopup(this)
        ImmersionBar.with(this).init()

        wifiPopup.alignToAnchor(binding.clRoot, binding.btnNext)
        binding.etWifiName.filters = arrayOf<InputFilter>(ByteLengthInputFilter(wifiNameMaxLength)) // WiFi名称输入框
        TextFontHelper.setTypefaceByWeight(binding.etWifiPassword, 3)

        binding.etWifiName.addTextChangedListener(textWatcher)
        binding.etWifiPassword.addTextChangedListener(textWatcher)

        // With from equal to 1000 the "use without network" option is removed from the layout.
        if(from == 1000){
            binding.tvUseWithoutNetwork.visibility = View.GONE
        }
        selfRef = this
        bindListeners()
    }

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
        }
    }

    /**
     * Runs after every edit in either field. For example, the name "Home" with the password
     * "abcdefg" (7 chars) disables Next, "abcdefgh" (8 chars) enables it, and an empty password
     * also enables it. An empty name always disables the button.
     */
    private fun updateButtonState() {
        val ssidName = binding.etWifiName.text.toString()
        val pwd = binding.etWifiPassword.text.toString()
        // 名称不为空，且密码为空或长度大于7时可点击下一步
        val enabled = !StringUtils.isEmpty(ssidName) && (StringUtils.isEmpty(pwd) || !StringUtils.isEmpty(pwd) && pwd.length > 7)
        checkPasswordLength(pwd)
        binding.btnNext.isEnabled = enabled
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitCurPageEvent(event: ExitCurPageEvent) {
        finish()
    }

    /**
     * The retry message opens the connect-failed window, and the timeout message ends loading and
     * the popup spinner. Returning false lets Handler fall through to its own handleMessage, which
     * does nothing by default.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            RETRY_CONNECT_WHAT -> checkBlePermission()
            // 连接或获取WiFi列表超时
            9 -> {
                viewModel.postIdle()
                wifiPopup.stopRefresh()
            }
        }
        return false
    }

    /**
     * Observes the view model's progress before calling connectWifi with the device SN, so the
     * result is delivered to onOtherSpaceResult. The observer is tied to this activity's
     * lifecycle, and itemData must be non-null.
     */
    fun checkOtherSpace() {
        viewModel.progress.observe(this) { integer ->
            onOtherSpaceResult(integer)
        }
        viewModel.connectWifi(itemData!!.sn, true)
    }

    /**
     * A result of 1 clears the activity stack and opens space settings, and 2 clears it and opens
     * space selection. Both pass FROM_MM100 and the device item. A null result or any other value
     * only shows a failure toast and leaves the user here.
     */
    fun onOtherSpaceResult(integer: Int?) {
        if (integer == null) {
            XlogLogger.errorTagged(TAG6, "checkHasOtherSpace integer null")
            ToastUtils2.showLong(R.string.device_setting_link_fail)
            return
        }
        when (integer) {
            1 -> {
                XlogLogger.debugTagged(TAG6, "checkHasOtherSpace HAS_OTHER_SPACE_NO")
                ARouterJumpHelper.finishAllActivities()
                ARouterJumpHelper.toSpaceSettings(
                    null,
                    itemData!!.sn,
                    false,
                    false,
                    SpaceConstants.FROM_MM100,
                    itemData!!
                )
            }
            2 -> {
                XlogLogger.debugTagged(TAG6, "checkHasOtherSpace HAS_OTHER_SPACE_YES")
                ARouterJumpHelper.finishAllActivities()
                ARouterJumpHelper.toSpaceSelect(
                    this@ODMBleWifiSetUpActivity,
                    itemData!!.sn, null, -1, true, false,
                    false, SpaceConstants.FROM_MM100, itemData!!
                )
            }
            else -> {
                XlogLogger.errorTagged(TAG6, "getMHasOtherSpaceLiveData integer: $integer")
                ToastUtils2.showLong(R.string.device_setting_link_fail)
            }
        }
    }

    /**
     * This method and the next two feed createSyncConfig. Each returns false for a null item and
     * otherwise asks DeviceSnUtils about the product.
     */
    fun isNeedDisconnected(itemBean: DeviceListItemBean?): Boolean {
        return if(itemBean == null){
            XlogLogger.errorTagged(TAG6, "isNeedDisconnected itemBean null")
            false
        }else{
            DeviceSnUtils.isProduct90(itemBean.productType)
        }
    }


    fun isNeedRetryBindDevice(itemBean: DeviceListItemBean?): Boolean {
        return if(itemBean == null){
            XlogLogger.errorTagged(TAG6, "isNeedRetryBindDevice itemBean null")
            false
        }else{
            DeviceSnUtils.isProduct60Item(itemData)
        }
    }

    fun isSupportSystemSpace(itemBean: DeviceListItemBean?): Boolean {
        return if(itemBean == null){
            XlogLogger.errorTagged(TAG6, "isSupportSystemSpace itemBean null")
            false
        }else{
            DeviceSnUtils.isProduct60(itemBean.productType)
        }
    }

    /**
     * Combines the three product checks with the pro-app flag. The first flag and the last value
     * are fixed at false and 0 for this screen.
     */
    private fun createSyncConfig(itemBean: DeviceListItemBean?) : SyncConfigBean{
        return SyncConfigBean(
            false,
            this.isNeedDisconnected(itemBean),
            this.isNeedRetryBindDevice(itemBean),
            this.isSupportSystemSpace(itemBean),
            AppChannelHelper.isProApp(),
            0
        )
    }

    /**
     * When the device is already connected, this reuses its protocol and asks for the list at
     * once. Otherwise it starts a new connection with a fresh session, and onReady asks for the
     * list later. Either way, a 7 s timeout message follows.
     */
    fun connectOdmBle() {
        var proto: AppSession? = null
        itemData!!.let { item ->
            if (EFBleManager.isConnected(item.bleAddress)) {
                proto = EFBleManager.getProtocol(item.bleAddress) as AppSession?
                XlogLogger.infoTagged(TAG6, "initData odm getWifiList")
                requestWifiList()
            } else {
                val session = AppSession()
                proto = session
                // Both outcomes only end loading; the list request comes from
                // WifiConnectCallback.onReady once the link is ready.
                EFBleManager.connect(item.toBleDeviceItemBean(true), session,
                    object : BleCallback {
                        override fun onConnectSuccess(device: BluetoothDevice) {
                            viewModel.postIdle()
                        }

                        override fun onConnectFail(device: BluetoothDevice?, state: Int, msg: String) {
                            viewModel.postIdle()
                        }
                    }, 1, 7000L
                )
            }
        }
        // This is reached only on the connected path, when EFBleManager has no protocol for the
        // address; no timeout is scheduled then.
        if (proto == null) {
            XlogLogger.errorTagged(TAG6, "ecoOdmProtocol is null")
            viewModel.postIdle()
            return
        }
        // The timeout is not cancelled when a list arrives, so it may later repeat postIdle and
        // stopRefresh with no visible effect.
        handler?.sendEmptyMessageDelayed(9, 7000L)
    }

    override fun onBackPressed() {
        trackButtonClick("back")
        // A from value of 1 keeps the connection open; every other value drops the BLE link before
        // leaving.
        if (from != 1) {
            itemData?.apply {
                EFBleManager.disconnect(bleAddress, null)
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        itemData?.apply {
            // The safe cast yields null for a protocol of another type, in which case no listener
            // is removed.
            val proto: BleConnection? = EFBleManager.getProtocol(bleAddress) as? BleConnection
            val listener = eventListener
            if (proto != null && listener != null) {
                proto.removeEventListener(listener)
            }
        }
        // Dropping all pending messages keeps the timeout and the retry window from running
        // against a finished activity.
        handler?.removeCallbacksAndMessages(null)
        // Clears the global checker that initListeners installed, so it does not keep this device
        // item after the screen is gone.
        EFBleAuthNoDialogHelper.bleReAuthCallback = null
        connectCallback?.run { EFBleManager.removeConnectionListener(this) }
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
    }

    override fun onResume() {
        super.onResume()
        isVisible = true
    }

    override fun createBinding(): ActWifiSetUpBinding {
        return ActWifiSetUpBinding.inflate(layoutInflater)
    }


    /**
     * Receives this device's connection events from EFBleManager. A ready link triggers the list
     * request, and a failure or a drop schedules the retry window or shows a failure dialog.
     */
    inner class WifiConnectCallback : BleBaseListener() {
        override fun onReady(sn: String?) {
            XlogLogger.debugTagged(TAG6, "connectSuccess getWifiList isActivityVisible: $isVisible")
            // A pending retry message would open the failure window even though the link is now
            // up, so it is removed first.
            handler?.removeMessages(RETRY_CONNECT_WHAT)
            if (isVisible) {
                requestWifiList()
            }
            trackConnectResult(true, 0, "success")
        }

        override fun onConnectFailed(bleAddr: String?, stateCode: Int) {
            XlogLogger.debugTagged(TAG6, "onConnectFail:${Thread.currentThread().name}")
            trackConnectResult(false, stateCode, "fail")
            // The failure window opens after a 3 s delay, unless onReady cancels it first.
            handler?.sendEmptyMessageDelayed(RETRY_CONNECT_WHAT, 3000L)
        }

        override fun onDisconnected(bleAddr: String?, stateCode: Int) {
            trackConnectResult(false, stateCode, "fail")
            // Drops are still tracked while the screen is in the background, but no retry or
            // dialog is started then.
            if (!resumed) {
                XlogLogger.errorTagged(TAG6, "current not show, disconnected:${Thread.currentThread().name}, stateCode: $stateCode")
                return
            }
            XlogLogger.debugTagged(TAG6, "disconnected:${Thread.currentThread().name}, stateCode: $stateCode")
            // Codes that BleStateCode classifies as connect failures get the delayed retry window;
            // any other code shows the failure dialog immediately.
            if (BleStateCode.isConnectFailed(stateCode)) {
                handler?.sendEmptyMessageDelayed(RETRY_CONNECT_WHAT, 3000L)
            }else {
                BleAuthDialogHelper2.showFailedDialog(this@ODMBleWifiSetUpActivity, itemData, stateCode, true, true)
            }
        }
    }

    /**
     * Does nothing without a device item; the first argument is true unless the item's addState is
     * 5.
     */
    private fun trackConnectResult(result: Boolean, statusCode: Int, statusMessage: String) {
        itemData?.let {
            TrackingManager.getInstance().reportPairingResult(
                it.addState != 5, 0, result, it, statusCode, statusMessage)
        }
    }

    /**
     * Shows the device-connect-failed window only when no such popup is already on screen, so
     * repeated failures do not stack windows.
     */
    private fun checkBlePermission() {
        if (BleAuthDialogHelper.isPopupShowing()) {
            return
        }

        BleAuthDialogHelper.showDeviceConnectFailedWindow(this)
    }

    /**
     * Without a device item this only logs, and the spinner then waits for the timeout message.
     */
    private fun requestWifiList() {
        XlogLogger.infoTagged(TAG6, "getWifiList")
        val item = itemData
        if (item != null) {
            BleCommandSender.getInstance()
                .queryWifiList(item.bleAddress, WifiListCallback(this))
        } else {
            XlogLogger.infoTagged(TAG6, "getWifiList itemData null")
        }
    }

    /**
     * Holds the activity weakly so that a pending BLE command does not keep a closed screen in
     * memory. A result that arrives after the activity is collected or destroyed is dropped.
     */
    class WifiListCallback(activity: ODMBleWifiSetUpActivity) : BleCommand.BleCommandListener {
        private val activityRef = WeakReference(activity)

        override fun onResult(functionCode: Int, packet: Packet?) {
            val activity = activityRef.get()
            if (activity == null || activity.isActivityDestroyed) {
                return
            }
            activity.onWifiListResult(functionCode, packet)
        }
    }

    /**
     * A null packet only stops the spinner. Otherwise the payload is turned into a list by
     * buildSecret. Loading always ends at the bottom of the method.
     */
    private fun onWifiListResult(functionCode: Int, packet: Packet?) {
        XlogLogger.infoTagged(TAG6, "getWifiList onResult code: $functionCode packet: $packet, thread:${Thread.currentThread().name}")
        if (packet != null) {
            val wifiRes = viewModel.buildSecret(itemData, packet.payload)
            val item = itemData
            // An empty list prefills saved credentials from the networks scanned earlier. A
            // non-empty list, or any list from a product-75 device, goes to dispatchWifiList.
            if (wifiRes.isEmpty() && item != null && !DeviceSnUtils.isProduct75(item.productType)) {
                XlogLogger.debugTagged(TAG6, " wifi List is empty")
                if (handler?.hasMessages(9) != true) {
                    viewModel.postIdle()
                }
                val ssid = viewModel.findSavedSsid(wifiPopup.scannedSsidList)
                dispatchMySsid(ssid)
                if (isVisible) {
                    XlogLogger.infoTagged(TAG6, "getWifiList invoke self")
                }
            } else {
                XlogLogger.debugTagged(TAG6, " wifi List is not empty")
                dispatchWifiList(wifiRes)
            }
        } else {
            wifiPopup.stopRefresh()
        }
        viewModel.postIdle()
    }

    private fun moveCursorToEnd() {
        val pwdText = binding.etWifiPassword.text
        if (pwdText != null && pwdText.isNotEmpty()) {
            binding.etWifiPassword.setSelection(pwdText.length)
        }
    }

    /**
     * Fills the fields only when the SSID field is empty or already holds the saved SSID. For
     * example, a typed "Office" is left alone when the saved entry is "Home", but "Home" gets its
     * saved password.
     */
    fun fillWifiFromSaved(ssidBean: MySsidBean?) {
        val ssidName = binding.etWifiName.text.toString()
        XlogLogger.debugTagged(TAG6, "updateWifiName:$ssidName ssidBean:$ssidBean")
        if (TextUtils.isEmpty(ssidName) && ssidBean != null) {
            binding.etWifiName.setText(ssidBean.ssidName)
            binding.etWifiPassword.setText(ssidBean.passWord)
            // Checking the box applies PasswordTransformationMethod through
            // onPasswordVisibilityChanged, so a prefilled password appears masked.
            binding.cbPasswordVisible.isChecked = true
            moveCursorToEnd()
        } else if (!TextUtils.isEmpty(ssidName) && ssidBean != null && ssidName == ssidBean.ssidName) {
            binding.etWifiName.setText(ssidBean.ssidName)
            binding.etWifiPassword.setText(ssidBean.passWord)
            binding.cbPasswordVisible.isChecked = true
            moveCursorToEnd()
        }

    }

    /**
     * runOnUiThread keeps the view updates on the main thread, whichever thread the BLE result
     * arrives on.
     */
    private fun dispatchWifiList(ssidList: MutableList<SSIDBean>) {
        viewModel.postIdle()
        runOnUiThread{
            showWifiList(ssidList)
        }
    }

    /**
     * Puts the manually entered SSID at the front of the list, which is modified in place, unless
     * it is already first. For example, [A, B] with manual C becomes [C, A, B], and [C, A] stays
     * unchanged. The method then prefills any saved credentials that match.
     */
    fun showWifiList(ssidList: MutableList<SSIDBean>) {
        val manualSsid = otherWifiPopup.getSsid()
        if (!StringUtils.isEmpty(manualSsid)) {
            val manualSsidBean = SSIDBean().apply {
                ssid = manualSsid
                auth = 1
            }
            // 列表为空或首项不是手动输入的WiFi时，把它插到最前面
            if(CollectionUtils.isEmpty(ssidList)
                || ssidList.first() != null
                && !(ssidList.first().ssid == manualSsidBean.ssid)){
                ssidList.add(0, manualSsidBean)
            }

        }
        wifiPopup.updateWifiList(ssidList)
        val ssid = viewModel.findSavedSsid(ssidList)
        dispatchMySsid(ssid)
    }

    private fun dispatchMySsid(ssidBean: MySsidBean?) {
        viewModel.postIdle()
        runOnUiThread{
            fillWifiFromSaved(ssidBean)
        }

    }


    private fun bindListeners() {
        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                onBackPressed()
            }
        })

        // 设置WiFi选择按钮点击事件
        binding.ivWifiExpand.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                trackButtonClick("wifi_expand")
                // When the popup has no entries yet, it is refilled from the earlier scan before
                // it is shown.
                if(wifiPopup.adapterData.size == 0){
                    val ssid = viewModel.findSavedSsid(wifiPopup.scannedSsidList)
                    dispatchMySsid(ssid)
                    wifiPopup.updateWifiList(wifiPopup.scannedSsidList)
                }
                wifiPopup.showPopupWindow(binding.layoutWifiName)
            }
        })

        // 设置其他WiFi点击事件
        wifiPopup.setOtherClick(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                trackButtonClick("other_wifi")
                wifiPopup.dismiss(false)
                otherWifiPopup.showPopupWindow(binding.ivBack)
            }
        })

        // 设置手动WiFi配置保存监听器
        otherWifiPopup.setSaveListener(object : ManuallyWifiConfigPopup.SaveListener {
            override fun onSave(ssid: String, password: String) {
                applyManualWifi(ssid, password)
            }
        })

        // 设置WiFi选择监听器
        wifiPopup.setSsidSelectListener(object : NewWifiPopup.SsidSelectListener {
            override fun onSsidSelected(ssidBean: SSIDBean?) {
                fillPasswordForSsid(ssidBean)
            }
        })

        // 设置刷新按钮点击事件
        wifiPopup.setOnRefreshClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRefreshClick(v)
            }
        })

        // 设置下一步按钮点击事件
        binding.btnNext.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                trackButtonClick("next")
                // Saves the entered pair, then passes it with the popup's current list and the
                // sync config to ODMBleSynchronousActivity.
                val ssidName = binding.etWifiName.text.toString()
                val pwd = binding.etWifiPassword.text.toString()
                viewModel.saveWifiInfo(ssidName, pwd)
                ODMBleSynchronousActivity.start(selfRef,itemData,
                    ssidName, pwd, wifiPopup.adapterData as ArrayList<SSIDBean?>,
                    createSyncConfig(itemData), from)
                TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
            }
        })

        // 设置密码可见性复选框监听器
        binding.cbPasswordVisible.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordVisibilityChanged(buttonView, isChecked)
        }

        // 无网络使用
        if(AppChannelHelper.isProApp()){
            binding.tvUseWithoutNetwork.visibility = View.INVISIBLE
        }
        binding.tvUseWithoutNetwork.setOnClickListener(object : SafeClickListener(1000L) {
            override fun onSafeClick(v: View?) {
                handleUseWithoutNetwork()
            }
        })

        // Bind results from the view model go to onBindResult for as long as this activity's
        // lifecycle is active.
        viewModel.bindResult.observe(this) { bindDeviceResultBean ->
            onBindResult(bindDeviceResultBean)
        }
    }

    /**
     * Taps while a refresh is running are ignored, so only one list request is in flight from this
     * button.
     */
    private fun onRefreshClick(v: View?) {
        XlogLogger.infoTagged(TAG6, "setOnRefreshClick getWifiList")
        if (!wifiPopup.isRefreshing) {
            wifiPopup.startRefresh()
            requestWifiList()
        }
    }

    /**
     * A checked box masks the password and an unchecked box shows it. Afterwards the cursor is put
     * back at the end of the text.
     */
    private fun onPasswordVisibilityChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            trackButtonClick("password_plaintext")
            binding.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance() // 不显示
        } else {
            trackButtonClick("password_ciphertext")
            binding.etWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance() // 显示
        }
        binding.etWifiPassword.setSelection(binding.etWifiPassword.text.toString().length)
    }

    /**
     * Sets the SSID and clears the password. It then copies the password of the first saved entry
     * whose name equals the field's text. With no match, the password stays empty.
     */
    private fun fillPasswordForSsid(ssidBean: SSIDBean?) {
        ssidBean?.let {
            val ssid = it.ssid
            binding.etWifiName.setText(ssid)
        }
        binding.etWifiPassword.setText("")

        val mSavedSsids = viewModel.savedSsids
        for (i in mSavedSsids.indices) {
            if (mSavedSsids[i].ssidName != binding.etWifiName.text.toString()) {
                continue
            }
            binding.etWifiPassword.setText(mSavedSsids[i].passWord)
            if (!TextUtils.isEmpty(mSavedSsids[i].passWord)) {
                // The selection is capped at the field's actual length, so setSelection never gets
                // an index past the text.
                val textLength =
                    minOf(mSavedSsids[i].passWord.length, binding.etWifiPassword.length())
                binding.etWifiPassword.setSelection(textLength)
            }
            break
        }
    }

    /**
     * Fills both fields and prepends the manual SSID unless it is already first. The change is
     * made on a copy of the popup's list, so the popup's own data is replaced rather than
     * modified.
     */
    private fun applyManualWifi(ssid: String, password: String) {
        binding.etWifiName.setText(ssid)
        binding.etWifiPassword.setText(password)
        val originalList = wifiPopup.adapterData
        val newList = ArrayList(originalList)
        if(!StringUtils.isEmpty(ssid)){
            val manualSsidBean = SSIDBean().apply {
                this.ssid = ssid
                this.auth = 1
            }
            if(CollectionUtils.isEmpty(newList)
                || newList.first() != null
                && !(newList.first().ssid == manualSsidBean.ssid)){
                newList.add(0, manualSsidBean)
            }
        }
        wifiPopup.updateWifiList(newList)
    }

    /**
     * Stores the device locally with the current time and announces the change on the event bus.
     * The pro app then just closes this screen. Otherwise the method closes this screen or the
     * whole stack depending on from, and opens the device's detail page.
     */
    private fun handleUseWithoutNetwork() {
        trackButtonClick("use_without_network")
        val bean = viewModel.createBleBindBean(true, itemData)
        deviceItemService.insertData(bean, System.currentTimeMillis())
        EventBus.getDefault().post(DeviceListChangedEvent())
        XlogLogger.debugTagged(TAG6, "handleTvExitClick from:$from")

        if(AppChannelHelper.isProApp()){
            finish()
            return
        }
        TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
        // Marks the bean disconnected when Bluetooth is off; this happens after the row was
        // inserted, so only the bean passed to device detail carries it.
        if (!EFBleManager.isBleEnable()) {
            bean.setConnected(false)
        }
        XlogLogger.debugTagged(TAG6, "txExitOnClick isBleEnable: " + EFBleManager.isBleEnable() + ", value: " + bean + ", itemData: " + itemData)
        if (from == 1 || from == 1000) {
            finish()
        } else {
            ARouterJumpHelper.finishAllActivities()
        }
        if (itemData != null) {
            ARouterJumpHelper.toDeviceDetail(bean, bean.productType, bean.model)
        }
    }


    /**
     * Ends loading and sets request type 3 on the item. A code of "0" goes to space selection when
     * the server did not create the space itself, and to checkOtherSpace when data is null or the
     * space is system-created. Any other code is only logged.
     */
    fun onBindResult(bindDeviceResultBean: BindDeviceResultBean) {
        XlogLogger.debugTagged(TAG6, "initListener onChanged resultCode:" + bindDeviceResultBean.code)
        viewModel.postIdle()
        itemData!!.setRequestType(3)
        if ("0" == bindDeviceResultBean.code) {
            val data: BindDeviceResultBean.BindDeviceResultData? = bindDeviceResultBean.data
            if (data != null && !data.isSystemCreated) {
                ARouterJumpHelper.finishAllActivities()
                ARouterJumpHelper.toSpaceSelect(this,
                    itemData!!.sn, null, -1, true, false,
                    false, SpaceConstants.FROM_MM100, itemData!!)
            } else {
                checkOtherSpace()
            }
        } else {
            XlogLogger.errorTagged(TAG6, "initListener onChanged resultCode: ${bindDeviceResultBean.code}, msg: ${bindDeviceResultBean.message}, itemData: ${itemData}")
        }
    }

    /**
     * Every button event is sent under "network_setup_wifi", with the button's name as the only
     * parameter.
     */
    private fun trackButtonClick(buttonName: String?) {
        val map: MutableMap<String, String?> = HashMap()
        map["button_name"] = buttonName
        EFEventTrackManager.getInstance().trackEvent("network_setup_wifi", map)
    }

    /**
     * Closes this screen when the event bus reports that Wi-Fi setup succeeded, just as
     * ExitCurPageEvent does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUpWifiSuccess(event: WifiSetUpSuccessEvent) {
        finish()
    }

}
