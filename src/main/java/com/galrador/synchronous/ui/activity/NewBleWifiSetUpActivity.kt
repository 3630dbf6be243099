/*
 * Lets the user pick the Wi-Fi network and password a BLE device should join, then passes them to
 * NewBleSynchronousActivity. On start it reuses an open connection or opens one, asks the device
 * for scanned SSIDs, and fills the fields from saved networks. Connection callbacks and packet
 * events arrive through weakly held nested listeners that forward to private methods. A Handler
 * runs two delayed messages: 9 ends the list wait after 4000 ms, and MSG_TIMEOUT shows the
 * connect-failed window 3000 ms after a failure. Injection and itemData from initPrepare must
 * exist before initView and initListeners read them.
 */
package com.galrador.synchronous.ui.activity

import org.greenrobot.eventbus.EventBus
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import app.util.BackgroundRunner
import app.util.SafeClickListener
import app.util.XlogLogger
import ble.BleBaseListener
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.BleCommandSender
import bluetooth.callback.BleCallback
import app.config.AppChannelHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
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
import com.galrador.common.tracking.TrackingManager
import com.galrador.synchronous.PasswordLengthLimitHelper
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.common.utils.TabsConfigNotifier
import com.galrador.common.utils.ToastUtils2
import com.galrador.corebiz.bluetooth.BleStateCode
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.model.FastSynchronousSetUpModel
import com.galrador.synchronous.widget.NewWifiPopup
import com.galrador.utils.TextFontHelper
import app.device.DeviceSnUtils
import app.util.DensityUtils
import eco.packet.BleEventListener
import protocol.EcoProtocol as EcoBleConnection
import eco.packet.EcoPacket
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.galrador.synchronous.SyncModuleFacade
import syncevent.DeviceListChangedEvent
import syncevent.WifiSetUpSuccessEvent
import app.markers.ExitCurPageEvent
import java.lang.ref.WeakReference

/**
 * Wi-Fi setup over BLE: SSID scan, connect and reconnect callbacks.
 */
@Route(path = "/SynchronousModule/NewBleWifiSetUpActivity")
class NewBleWifiSetUpActivity : BaseWifiSetUpActivity(), Handler.Callback {
    /**
     * Filled from the "from" extra and 0 when absent; only the value 1 is tested, in onBackPressed
     * and finishWithoutNetwork.
     */
    @JvmField
    @Autowired(name = "from")
    var fromSource: Int = 0
    /**
     * Created in initView; most methods dereference it with !!, so none of them may run before
     * initView.
     */
    var wifiPopup: NewWifiPopup? = null
    /**
     * Created lazily by the first non-zero limit in onPasswordLimitChanged, and released in
     * onFastSyncResult and onDestroy.
     */
    var fastSyncModel: FastSynchronousSetUpModel? = null
    /**
     * Bound to the looper current in initListeners; it carries messages 9 and MSG_TIMEOUT back to
     * handleMessage on that thread.
     */
    var handler: Handler? = null
    var bleOpCallback: BleConnectionCallback? = null
    /**
     * Created once and attached to the device's protocol object in initListeners. onDestroy
     * detaches it from whatever protocol is registered for the address at that time.
     */
    var bleBleEventListener: BleEventListener? = null
    /**
     * Looked up once at construction and may be null; finishWithoutNetwork dereferences it with
     * !!.
     */
    val deviceItemService = ServiceLocator.getInstance()
        .getService(DeviceItemService.TAG) as DeviceItemService?

    @JvmField
    @Autowired(name = "wifiNameConfigLength")
    var wifiNameMaxLength: Int = 32

    @JvmField
    @Autowired(name = "wifiPwdConfigLength")
    var wifiPwdMaxLength: Int = PasswordLengthLimitHelper.getDefaultPwdLength()

    /**
     * Makes tvSkip invisible in bindListeners; the pro app hides tvSkip whatever this value is.
     */
    @JvmField
    @Autowired(name = "needHideSkip")
    var hideSkip: Boolean = false

    /**
     * Collects SSIDs across list replies for product 42 only, skipping any entry already contained
     * by SSIDBean equality. Entries are only added here, so a refresh keeps networks seen earlier.
     */
    val ssidList: MutableList<SSIDBean?> = mutableListOf()

    override fun createBinding(): ActWifiSetUpBinding {
        return ActWifiSetUpBinding.inflate(this.layoutInflater)
    }

    /**
     * Starts the connection and list flow for itemData, or sends the user back to device selection
     * when itemData is missing.
     */
    override fun initListeners() {
        super.initListeners()
        // Loading stays visible until a list reply, a connect callback, a null protocol or message
        // 9 posts idle.
        this.viewModel!!.postLoading()
        this.viewModel.savedSsids
        // Looper.myLooper()!! requires a thread with a looper, such as the main thread.
        this.handler = Handler(Looper.myLooper()!!, this)

        XlogLogger.debugTagged(this.tag, "initData: from=" + this.fromSource)
        this.bleOpCallback = BleConnectionCallback(this)
        val item = this.itemData
        if (item != null) {
            XlogLogger.debugTagged(
                this.tag,
                "initData item: " + item.toString()
            )
            // Outside the pro app, these product types lose the skip link regardless of hideSkip.
            if (!AppChannelHelper.isProApp()) {
                if (DeviceSnUtils.isProduct83(item.getProductType()) || DeviceSnUtils.isProduct85(
                        item.getProductType()
                    ) || DeviceSnUtils.isProduct86(
                        item.getProductType()
                    ) || DeviceSnUtils.isProductR(item.getProductType())
                ) {
                    this.binding!!.tvSkip.visibility = View.INVISIBLE
                }
            }
            // Product 42 hides the tip but keeps its space in the layout.
            this.binding!!.tvWifiTip.visibility =
                if (DeviceSnUtils.isProduct42(item.getProductType())) View.INVISIBLE else View.VISIBLE
            // The refresh indicator starts before any request; a null reply or message 9 stops it.
            this.wifiPopup!!.startRefresh()
            // This callback is stored in a process-wide static; onDestroy resets it to null.
            EFBleAuthNoDialogHelper.bleReAuthCallback = ShareDeviceMatcher(item)
            // Registered before any connect, so that for a new connection bleOpCallback receives
            // onReady and triggers the list request.
            EFBleManager.addConnectionListener(item.getBleAddress(), this.bleOpCallback)
            var protoEcoProtocol: EcoBleConnection?
            if (EFBleManager.isConnected(item.getBleAddress())) {
                protoEcoProtocol =
                    EFBleManager.getBleDevice(item.getBleAddress()) as EcoBleConnection?
                XlogLogger.infoTagged(this.tag, "initData getWifiList")
                setPasswordLengthLimit()
                requestWifiList()
            } else {
                // A fresh protocol object goes to connect. Its callback only clears loading; the
                // list request waits for bleOpCallback.onReady.
                protoEcoProtocol = EcoBleConnection()
                EFBleManager.connect(
                    item.toBleDeviceItemBean(true),
                    protoEcoProtocol,
                    object : BleCallback {
                        override fun onConnectSuccess(device: BluetoothDevice) {
                            viewModel!!.postIdle()
                        }

                        override fun onConnectFail(device: BluetoothDevice?, i: Int, errorMsg: String) {
                            viewModel!!.postIdle()
                        }
                    },
                    1,
                    7000L
                )
            }

            // Only the connected branch can give null, when getBleDevice has no object for the
            // address; the page then stays idle without a packet listener.
            if (protoEcoProtocol == null) {
                XlogLogger.errorTagged(this.tag, "protocol is null")
                this.viewModel!!.postIdle()
                return
            }
            // Reused if it already exists, so the same listener is not created twice.
            if (this.bleBleEventListener == null) {
                this.bleBleEventListener = createEventListener()
            }
            protoEcoProtocol.addEventListener(this.bleBleEventListener!!)

            // 9: the Wi-Fi list wait has timed out
            this.handler!!.sendEmptyMessageDelayed(9, 4000L)
        } else {
            // Without device data there is nothing to configure, so the user is sent back to
            // device selection.
            this.showToast(R.string.device_bt_add_device_faild)
            ARouterJumpHelper.toSelectDevice(false)
        }
    }

    /**
     * Sends the mode-config command; its reply comes back through WifiListCallback into
     * handleWifiListResponse. That method calls this one again while the list stays empty, so
     * repeated calls are expected. The first argument is whether the product belongs to group O1.
     */
    private fun requestWifiList() {
        XlogLogger.infoTagged(this.tag, "getWifiList")
        val item = this.itemData
        if (item == null) {
            XlogLogger.infoTagged(this.tag, "getWifiList itemData null")
            return
        }
        BleCommandSender.getInstance().sendModeConfigWithFlag(
            DeviceSnUtils.isProductGroupO1(
                item.getProductType()
            ), item.getBleAddress(), item.getBleModel(),
            NewBleWifiSetUpActivity.WifiListCallback(this)
        )
    }

    /**
     * This runs on the BLE callback thread, so UI work goes through runOnUiThread (as in
     * postWifiInfoToUi and postSsidListToUi).
     */
    private fun handleWifiListResponse(resultCode: Int, response: Packet?) {
        XlogLogger.infoTagged(
            this@NewBleWifiSetUpActivity.tag,
            "getWifiList onResult code: " + resultCode + " packet: " + response + ", thread:" + Thread.currentThread().name
        )
        // A null packet skips parsing; any other packet goes through buildSecret, and for product
        // 42 its new entries are merged into ssidList.
        if (response != null) {
            val ssidBeanList =
                this.viewModel.buildSecret(
                    this.itemData,
                    response.payload
                )
            if (CollectionUtils.isNotEmpty(ssidBeanList)) {
                val item = this.itemData
                if (item != null
                    && DeviceSnUtils.isProduct42(item.getProductType())
                ) {
                    var i: Int = 0
                    while (i < ssidBeanList.size) {
                        if (this.ssidList.contains(ssidBeanList[i]).not()) {
                            this.ssidList.add(ssidBeanList[i])
                        }
                        i++
                    }
                }
            }
            // Empty list: loading is cleared if message 9 is no longer pending, and saved
            // credentials are offered from the popup's scanned list. While the page is resumed the
            // request is sent again at once. It repeats until a non-empty reply arrives or the
            // page stops being resumed.
            if (ssidBeanList.isEmpty() && this.itemData != null) {
                XlogLogger.debugTagged(this.tag, " wifi List is empty")
                if (this.handler!!.hasMessages(9).not()) {
                    this.viewModel!!.postIdle()
                }
                this.postWifiInfoToUi(this.viewModel.findSavedSsid(this.wifiPopup!!.getScannedSsidList()))
                if (this.resumed) {
                    XlogLogger.infoTagged(this.tag, "getWifiList invoke self")
                    this.requestWifiList()
                }
            } else {
                XlogLogger.debugTagged(this.tag, " wifi List is not empty")
                // For product 42, onSsidsLoaded shows the merged ssidList rather than this reply
                // alone.
                postSsidListToUi(ssidBeanList)
            }
        } else {
            // A null packet only stops the popup's refresh indicator, on the main thread. The
            // fields are left unchanged.
            this.runOnUiThread { this.wifiPopup!!.stopRefresh() }
        }
        // Runs after every reply, null or not, so loading never outlives a response.
        this.viewModel!!.postIdle()
    }

    /**
     * Both post helpers clear loading on the caller's thread and move only the view changes to the
     * UI thread.
     */
    private fun postWifiInfoToUi(ssidBean: MySsidBean?) {
        this@NewBleWifiSetUpActivity.viewModel!!.postIdle()
        this@NewBleWifiSetUpActivity.runOnUiThread {
            this@NewBleWifiSetUpActivity.fillWifiFromSsid(ssidBean)
        }
    }

    private fun postSsidListToUi(ssidList: MutableList<SSIDBean?>?) {
        this@NewBleWifiSetUpActivity.viewModel!!.postIdle()
        this@NewBleWifiSetUpActivity.runOnUiThread {
            this@NewBleWifiSetUpActivity.onSsidsLoaded(ssidList)
        }
    }

    private fun trackEvent(event: String) {
        SyncModuleFacade.trackButton(event)
    }

    /**
     * Called once from initView. Wires clicks, both popups and the password toggle, sets skip
     * visibility, then starts observing the view model.
     */
    private fun bindListeners() {
        this.binding!!.ivBack.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                this@NewBleWifiSetUpActivity.onBackPressed()
            }
        })

        this.binding!!.layoutWifiSelect.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                trackEvent("wifi_expand")
                // An empty popup is first filled from its scanned list and the matching saved
                // credentials, so opening it shows networks even before any reply populated it.
                if (wifiPopup!!.adapterData.size == 0) {
                    postWifiInfoToUi(viewModel.findSavedSsid(wifiPopup!!.getScannedSsidList()))
                    wifiPopup!!.updateWifiList(wifiPopup!!.getScannedSsidList())
                }
                wifiPopup!!.showPopupWindow(binding!!.layoutWifiName)
            }
        })
        this.wifiPopup!!.setOtherClick(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                trackEvent("other_wifi")
                // The scan list is closed before the manual-entry popup opens anchored at the back
                // button.
                wifiPopup!!.dismiss(false)
                manualWifiPopup.showPopupWindow(binding!!.ivBack)
            }
        })
        this.manualWifiPopup.setSaveListener { selectName, selectPwd ->
            applyWifiSelection(selectName, selectPwd)
        }

        this.wifiPopup!!.setSsidSelectListener { selectName ->
            onSsidSelected(selectName)
        }

        this.wifiPopup!!.setOnRefreshClick { v ->
            onRefreshClick(v)
        }

        this.binding!!.btnNext.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Only the tracked event differs, depending on whether fast sync exists with a
                // non-zero network type; the flow after it is the same.
                if (fastSyncModel != null && fastSyncModel!!.getNetworkType() != 0) {
                    trackEvent("next_routine_network")
                } else {
                    trackEvent("next")
                }
                val ssid = binding!!.etWifiName.text.toString()
                val pwd = binding!!.etPassword.text.toString()
                // The typed pair is saved through the view model. It is then passed with the
                // popup's list and sync config 0 to NewBleSynchronousActivity, and the device tab
                // is published.
                viewModel.saveWifiInfo(ssid, pwd)
                NewBleSynchronousActivity.start(
                    this@NewBleWifiSetUpActivity,
                    this@NewBleWifiSetUpActivity.itemData,
                    ssid,
                    pwd,
                    wifiPopup!!.adapterData as ArrayList<SSIDBean>?,
                    SyncModuleFacade.buildSyncConfig(itemData, 0)
                )
                TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
            }
        })
        this.binding!!.cbPwdVisible.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordVisibilityChanged(buttonView, isChecked)
        }

        // hideSkip is applied first and the pro-app check second, so the pro app hides the link
        // even when hideSkip is false.
        this.binding!!.tvSkip.visibility = if (hideSkip) View.INVISIBLE else View.VISIBLE

        if (AppChannelHelper.isProApp()) {
            this.binding!!.tvSkip.visibility = View.INVISIBLE
        }
        binding!!.tvSkip.setOnClickListener(object : SafeClickListener(1000L) {
            override fun onSafeClick(v: View?) {
                finishWithoutNetwork()
            }

        })
        this.observeViewModel()
    }

    /**
     * bindResult drives onBindResult and progress drives onOtherSpaceResult; observe(this) ties
     * both to this activity's lifecycle.
     */
    private fun observeViewModel() {
        this.viewModel.bindResult.observe(this) { bean ->
            this@NewBleWifiSetUpActivity.onBindResult(bean)
        }

        this.viewModel.progress.observe(this) { integer ->
            this@NewBleWifiSetUpActivity.onOtherSpaceResult(integer)
        }
    }

    /**
     * Puts the chosen SSID in the name field and clears the password. It then restores the
     * password of the first saved entry whose name equals the field. A null selection keeps the
     * current name but still clears the password and does the lookup.
     */
    fun onSsidSelected(selectName: SSIDBean?) {
        if (selectName != null) {
            val ssidName = selectName.getSsid()
            this.binding!!.etWifiName.setText(ssidName)
        }
        this.binding!!.etPassword.setText("")
        val savedSsids = this.viewModel.savedSsids
        for (i in savedSsids.indices) {
            val item = savedSsids[i]
            // item!! assumes savedSsids holds no null entries.
            if (item!!.getSsidName() == this.binding!!.etWifiName.text
                    .toString()
            ) {
                this.binding!!.etPassword.setText(item.getPassWord())
                if (!TextUtils.isEmpty(item.getPassWord())) {
                    // min keeps the cursor inside the text the field actually holds, which
                    // setSelection needs. For example, a saved 20-character password shown as 16
                    // characters selects position 16.
                    val textLength =
                        Math.min(item.getPassWord().length, this.binding!!.etPassword.length())
                    this.binding!!.etPassword.setSelection(textLength)
                }
                break
            }
        }
    }

    /**
     * Ignored while a refresh is running, so repeated taps don't stack duplicate list requests.
     */
    fun onRefreshClick(v: View?) {
        XlogLogger.infoTagged(this.tag, "setOnRefreshClick getWifiList")
        if (wifiPopup!!.isRefreshing.not()) {
            wifiPopup!!.startRefresh()
            requestWifiList()
        }
    }

    /**
     * A checked box masks the password and an unchecked box shows it as plain text, and each case
     * tracks its own event. The cursor is then put back at the end of the text.
     */
    fun onPasswordVisibilityChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            trackEvent("password_plaintext")
            this.binding!!.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            trackEvent("password_ciphertext")
            this.binding!!.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        }
        this.binding!!.etPassword.setSelection(this.binding!!.etPassword.text.toString().length)
    }

    /**
     * bean!! means a null result throws. Code "0" with null or system-created data goes on to
     * connectWifi; other data clears the stack and opens space selection. Any other code logs, and
     * only product 60 clears the stack and opens device detail; other products stay on this page.
     */
    fun onBindResult(bean: BindDeviceResultBean?) {
        XlogLogger.debugTagged(
            this.tag,
            "initListener onChanged resultCode:" + bean!!.getCode()
        )
        this.viewModel!!.postIdle()
        // Set before the code is checked, so it applies to both success and failure.
        this.itemData!!.setRequestType(3)
        if ("0" == bean.getCode()) {
            val data = bean.getData()
            if (data == null || data.isSystemCreated()) {
                this.viewModel.connectWifi(this.itemData!!.getSn(), true)
            } else {
                ARouterJumpHelper.finishAllActivities()
                ARouterJumpHelper.toSpaceSelect(
                    this,
                    this.itemData!!.getSn(),
                    null,
                    -1,
                    true,
                    false,
                    false,
                    SpaceConstants.FROM_MM100,
                    this.itemData
                )
            }
        } else {
            XlogLogger.errorTagged(
                this.tag,
                "initListener onChanged resultCode: " + bean.getCode() + ", msg: " + bean.getMessage() + ", itemData: " + this.itemData
            )
            if (DeviceSnUtils.isProduct60Item(this.itemData)) {
                ARouterJumpHelper.finishAllActivities()
                ARouterJumpHelper.toDeviceDetail(
                    this.itemData,
                    this.itemData!!.getProductType(),
                    this.itemData!!.getModel(),
                    this
                )
            }
        }
    }

    /**
     * 1 clears the stack and opens space settings, and 2 clears it and opens space selection, as
     * the log tags label them. Any other value, or null, only logs and shows the link-failed
     * toast.
     */
    fun onOtherSpaceResult(integer: Int?) {
        val hasOtherSpaceResult = integer
        if (hasOtherSpaceResult != null) {
            when (hasOtherSpaceResult) {
                1 -> {
                    XlogLogger.debugTagged(this.tag, "checkHasOtherSpace HAS_OTHER_SPACE_NO")
                    ARouterJumpHelper.finishAllActivities()
                    ARouterJumpHelper.toSpaceSettings(
                        null,
                        this.itemData!!.getSn(),
                        false,
                        false,
                        SpaceConstants.FROM_MM100,
                        this.itemData
                    )
                }

                2 -> {
                    XlogLogger.debugTagged(this.tag, "checkHasOtherSpace HAS_OTHER_SPACE_YES")
                    ARouterJumpHelper.finishAllActivities()
                    ARouterJumpHelper.toSpaceSelect(
                        this,
                        this.itemData!!.getSn(),
                        null,
                        -1,
                        true,
                        false,
                        false,
                        SpaceConstants.FROM_MM100,
                        this.itemData
                    )
                }

                else -> {
                    XlogLogger.errorTagged(this.tag, "getMHasOtherSpaceLiveData integer: " + integer)
                    ToastUtils2.showLong(R.string.device_setting_link_fail)
                }
            }
        } else {
            XlogLogger.errorTagged(this.tag, "checkHasOtherSpace integer null")
            ToastUtils2.showLong(R.string.device_setting_link_fail)
        }
    }

    /**
     * A zero limit only logs. Any other limit creates the fast sync model if needed and passes the
     * limit on. When the fast sync layout is visible while the scan popup shows, it also
     * repositions the popup.
     */
    override fun onPasswordLimitChanged(maxLength: Int) {
        super.onPasswordLimitChanged(maxLength)
        if (maxLength == 0) {
            XlogLogger.debugTagged(
                this.tag,
                "setSupportFastSynchronous fastSynchronousConfig: " + maxLength
            )
        } else {
            // Created once, so later limit changes don't add the result listener or lifecycle
            // observer again.
            if (this.fastSyncModel == null) {
                this.fastSyncModel = FastSynchronousSetUpModel(
                    this.binding!!.layoutFastSynchronous, this.itemData
                )
                this.fastSyncModel!!.setResultListener { fastSSid, fastPsk, networkId ->
                    onFastSyncResult(fastSSid, fastPsk, networkId)
                }
                this.fastSyncModel!!.observeLifecycle(this.lifecycle)
            }
            this.fastSyncModel!!.setPasswordLimit(maxLength)
            if (this.binding!!.layoutFastSynchronous.getVisibility() == View.VISIBLE) {
                if (this.wifiPopup != null && this.wifiPopup!!.isShowing()) {
                    // Half the free width beside the popup, e.g. screen 1080 and popup 900 give
                    // 90f, which dp2px converts into positionPopup's x.
                    val maxWidth = ScreenUtils.getScreenWidth() - this.wifiPopup!!.getWidth()
                    val value = maxWidth / 2.0f
                    val i = DensityUtils.dp2px(this, value)

                    // Posted with no delay so positioning runs from the view's queue after the
                    // current work finishes.
                    binding!!.layoutWifiSelect.postDelayed(object : Runnable {
                        override fun run() {
                            positionPopup(i)
                        }

                    }, 0L)
                }
            }
        }
    }

    /**
     * Product 42 ignores the argument and shows the merged ssidList. Other products show the given
     * list, with the manual SSID possibly prepended. Both paths then offer saved credentials found
     * for the list shown.
     */
    fun onSsidsLoaded(ssidList: MutableList<SSIDBean?>?) {
        val item = this.itemData
        if (item != null
            && DeviceSnUtils.isProduct42(item.getProductType())
        ) {
            this.wifiPopup!!.updateWifiList(this.ssidList)
            this.postWifiInfoToUi(this.viewModel.findSavedSsid(this.ssidList))
        } else {
            // For other products the manual SSID is prepended with auth 1 when CollectionUtils.isEmpty(ssidList)
            // holds, or when the first entry is non-null with a different SSID. A null first entry
            // never gets it prepended.
            val ssid = manualWifiPopup.getSsid()
            // With no manual SSID the list is shown exactly as received.
            if (!StringUtils.isEmpty(ssid)) {
                val bean: SSIDBean? = SSIDBean()
                bean!!.setSsid(ssid)
                bean.setAuth(1)
                if (CollectionUtils.isEmpty(ssidList) || ssidList!!.get(0) != null && ssidList.get(0)!!
                        .getSsid() != bean.getSsid()
                ) {
                    ssidList!!.add(0, bean)
                }
            }
            this.wifiPopup!!.updateWifiList(ssidList)
            this.postWifiInfoToUi(this.viewModel.findSavedSsid(ssidList))
        }
    }

    /**
     * Starts sync with the credentials found by fast sync and sync config 2, where Next uses 0,
     * then releases the model.
     */
    fun onFastSyncResult(fastSSid: String?, fastPsk: String?, networkId: Int?) {
        NewBleSynchronousActivity.start(
            this@NewBleWifiSetUpActivity,
            this@NewBleWifiSetUpActivity.itemData,
            fastSSid,
            fastPsk,
            wifiPopup!!.adapterData as ArrayList<SSIDBean>?,
            SyncModuleFacade.buildSyncConfig(itemData, 2)
        )
        this.fastSyncModel!!.release()
    }

    /**
     * y is the bottom of the Wi-Fi selector on screen plus 10 dp, e.g. top 400 px and height 120
     * px give 520 px plus dp2px(10).
     */
    fun positionPopup(distance: Int) {
        val xy = IntArray(2)
        this.binding!!.layoutWifiSelect.getLocationOnScreen(xy)
        val y = xy[1] + this.binding!!.layoutWifiSelect.getHeight() + DensityUtils.dp2px(this, 10.0f)
        wifiPopup!!.showPopupWindow(distance, y)
    }

    /**
     * Fills both fields from saved credentials only when the name field is empty or already holds
     * that SSID. A name typed for another network is therefore never replaced, and a null bean
     * changes nothing.
     */
    fun fillWifiFromSsid(ssidBean: MySsidBean?) {
        val ssid = this.binding!!.etWifiName.text.toString()
        XlogLogger.debugTagged(
            this.tag,
            "updateWifiName:" + ssid + " ssidBean:" + ssidBean
        )
        if (TextUtils.isEmpty(ssid) && ssidBean != null) {
            this.binding!!.etWifiName.setText(ssidBean.getSsidName())
            this.binding!!.etPassword.setText(ssidBean.getPassWord())
            this.moveCursorToPasswordEnd()
        } else if (!TextUtils.isEmpty(ssid) && ssidBean != null && ssid == ssidBean.getSsidName()) {
            this.binding!!.etWifiName.setText(ssidBean.getSsidName())
            this.binding!!.etPassword.setText(ssidBean.getPassWord())
            this.moveCursorToPasswordEnd()
        }
    }

    /**
     * Fills both fields from the manual popup, then rebuilds the scan list from a copy of
     * adapterData. The manual SSID goes first unless the first entry already has that SSID or is
     * null. An empty name adds no entry.
     */
    fun applyWifiSelection(selectName: String?, selectPwd: String?) {
        binding!!.etWifiName.setText(selectName)
        binding!!.etPassword.setText(selectPwd)
        val ssids: MutableList<SSIDBean?> = wifiPopup!!.adapterData
        val copy = ssids.toMutableList()
        if (StringUtils.isEmpty(selectName).not()) {
            val manualSsid: SSIDBean = SSIDBean()
            manualSsid.setSsid(selectName)
            manualSsid.setAuth(1)
            if (CollectionUtils.isEmpty(copy) || copy.get(0) != null && copy.get(0)!!
                    .getSsid() != manualSsid.getSsid()
            ) {
                copy.add(0, manualSsid)
            }
        }
        wifiPopup!!.updateWifiList(copy)
    }

    /**
     * Triggered by MSG_TIMEOUT. It shows the connect-failed window only when no
     * BleAuthDialogHelper popup is open, so repeated timeouts don't stack windows.
     */
    fun requestLocationPermission() {
        if (BleAuthDialogHelper.isPopupShowing().not()) {
            BleAuthDialogHelper.showDeviceConnectFailedWindow(this)
        }
    }

    /**
     * Cancels a pending MSG_TIMEOUT so an earlier failure doesn't show the failed window once the
     * link is up. The list is requested only while resumed, but success is reported either way.
     */
    private fun onConnectSuccess(connectMsg: String?) {
        XlogLogger.debugTagged(
            this@NewBleWifiSetUpActivity.tag,
            "connectSuccess getWifiList isCurShow: " + this@NewBleWifiSetUpActivity.resumed
        )
        this@NewBleWifiSetUpActivity.handler!!.removeMessages(NewBleWifiSetUpActivity.Companion.MSG_TIMEOUT)
        if (this@NewBleWifiSetUpActivity.resumed) {
            this@NewBleWifiSetUpActivity.setPasswordLengthLimit()
            this@NewBleWifiSetUpActivity.requestWifiList()
        }

        this@NewBleWifiSetUpActivity.reportConnectResult(true, 0, "success")
    }

    /**
     * Failure is reported even when the page is not shown, but only a shown page reacts. A
     * connect-failed code waits 3000 ms through MSG_TIMEOUT, which a later onReady cancels. Other
     * codes show BleAuthDialogHelper2's dialog at once.
     */
    private fun onDisconnected(msg: String?, stateCode: Int) {
        this@NewBleWifiSetUpActivity.reportConnectResult(false, stateCode, "fail")
        if (!this@NewBleWifiSetUpActivity.resumed) {
            XlogLogger.errorTagged(
                this@NewBleWifiSetUpActivity.tag,
                "current not show, disconnected:" + Thread.currentThread()
                    .name + ", stateCode: " + stateCode
            )
            return
        }
        XlogLogger.debugTagged(
            this@NewBleWifiSetUpActivity.tag,
            "disconnected:" + Thread.currentThread().name + ", stateCode: " + stateCode
        )
        if (BleStateCode.isConnectFailed(stateCode)) {
            this@NewBleWifiSetUpActivity.handler!!.sendEmptyMessageDelayed(NewBleWifiSetUpActivity.Companion.MSG_TIMEOUT, 3000L)
        } else {
            val item = this@NewBleWifiSetUpActivity.itemData
            BleAuthDialogHelper2.showFailedDialog(
                this@NewBleWifiSetUpActivity,
                item,
                stateCode,
                true,
                true
            )
        }
    }

    /**
     * Unlike onDisconnected, this schedules MSG_TIMEOUT whether or not the page is resumed.
     */
    private fun onConnectFail(connectMsg: String?, errorCode: Int) {
        XlogLogger.debugTagged(
            this@NewBleWifiSetUpActivity.tag,
            "onConnectFail:" + Thread.currentThread().name
        )
        this@NewBleWifiSetUpActivity.reportConnectResult(false, errorCode, "fail")
        this@NewBleWifiSetUpActivity.handler!!.sendEmptyMessageDelayed(NewBleWifiSetUpActivity.Companion.MSG_TIMEOUT, 3000L)
    }

    /**
     * Report connection success/failure (TrackingManager).
     */
    private fun reportConnectResult(success: Boolean, errorCode: Int, errorDesc: String?) {
        // Nothing is reported without itemData; the first flag is false only when addState is 5.
        val item = this.itemData
        if (item != null) {
            TrackingManager.getInstance().reportPairingResult(
                item.getAddState() != 5,
                0,
                success,
                item,
                errorCode,
                errorDesc
            )
        }
    }

    /**
     * Injection must come first, because initView and initListeners read the injected fields.
     * itemData comes from the "data" parcelable and may be null.
     */
    override fun initPrepare() {
        super.initPrepare()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        this.itemData = intent.getParcelableExtra<Parcelable>("data") as DeviceListItemBean?
    }

    /**
     * Creates wifiPopup before bindListeners, at the end, needs it.
     */
    override fun initView() {
        super.initView()
        TrackingManager.getInstance().trackPage("connect_device-connect_to_devices_wifi")
        this.wifiPopup = NewWifiPopup(this)
        com.gyf.immersionbar.ImmersionBar.with(this).init()
        val anchor = this.binding!!.layoutContent
        this.wifiPopup!!.alignToAnchor(anchor, this.binding!!.btnNext)

        // The name is limited in bytes by the injected wifiNameMaxLength, or 32 when no extra was
        // passed.
        this.binding!!.etWifiName.setFilters(arrayOf<InputFilter?>(ByteLengthInputFilter(this.wifiNameMaxLength)))
        // One passwordWatcher serves both fields and is removed from both in onDestroy.
        this.binding!!.etWifiName.addTextChangedListener(this.passwordWatcher)
        this.binding!!.etPassword.addTextChangedListener(this.passwordWatcher)
        TextFontHelper.setTypefaceByWeight(this.binding!!.etPassword, 3)
        this.bindListeners()
    }

    /**
     * Every branch returns false. MSG_TIMEOUT shows the connect-failed window, 9 clears loading
     * and stops the popup refresh, and other codes are ignored.
     */
    override fun handleMessage(message: Message): Boolean {
        val msg = message
        when (msg.what) {
            NewBleWifiSetUpActivity.Companion.MSG_TIMEOUT -> {
                requestLocationPermission()
            }

            9 -> {
                this.viewModel!!.postIdle()
                this.wifiPopup!!.stopRefresh()
                return false
            }

            else -> {
                return false
            }
        }
        return false
    }


    private fun moveCursorToPasswordEnd() {
        val pwdText = binding!!.etPassword.text
        if (pwdText != null && pwdText.length > 0) {
            binding!!.etPassword.setSelection(pwdText.length)
        }
    }

    /**
     * Stores the device as bound without Wi-Fi, stamped with the current time, and posts
     * DeviceListChangedEvent before any navigation. The pro app then simply finishes.
     */
    fun finishWithoutNetwork() {
        trackEvent("use_without_network")
        val bean = viewModel!!.createBleBindBean(
            true,
            this.itemData
        )
        this.deviceItemService!!.insertData(bean, System.currentTimeMillis())
        EventBus.getDefault().post(DeviceListChangedEvent())
        XlogLogger.debugTagged(tag, "handleTvExitClick from:" + fromSource)
        if (AppChannelHelper.isProApp()) {
            finish()
            return
        }
        TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
        val bleBase = EFBleManager
        // With Bluetooth off, the bean later passed to device detail is marked not connected.
        if (!bleBase.isBleEnable()) {
            bean.setConnected(false)
        }
        XlogLogger.debugTagged(
            tag,
            "txExitOnClick isBleEnable: " + bleBase.isBleEnable() + ", value: " + bean + ", itemData: " + itemData
        )
        // From source 1, this page just finishes, and product 60 stops there. From other sources,
        // product 60 is bound through bindDevice without finishing, and the rest close all
        // activities.
        if (fromSource == 1) {
            this.finish()
            if (DeviceSnUtils.isProduct60Item(this.itemData)) {
                return
            }
        } else {
            if (DeviceSnUtils.isProduct60Item(this.itemData)) {
                viewModel!!.bindDevice(itemData)
                return
            }
            ARouterJumpHelper.finishAllActivities()
        }
        // Reached by source 1 for non-60 products, and by other sources after clearing the stack;
        // product 42 opens no detail page.
        val item = this.itemData
        if (item != null && !DeviceSnUtils.isProduct42(
                item.getProductType()
            )
        ) {
            ARouterJumpHelper.toDeviceDetail(bean, bean.getProductType(), bean.getModel())
        }
    }

    /**
     * Any ExitCurPageEvent closes this page; delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitCurPageEvent(event: ExitCurPageEvent) {
        finish()
    }

    /**
     * Disconnects the device unless the page came from source 1, there is no device, or this is
     * the pro app.
     */
    override fun onBackPressed() {
        trackEvent("back")
        if (this.fromSource != 1 && this.itemData != null) {
            if (!AppChannelHelper.isProApp()) {
                EFBleManager.disconnect(itemData!!.getBleAddress(), null)
            }
        }
        super.onBackPressed()
    }

    /**
     * Undoes the setup from initListeners: the EventBus registration, the packet listener and
     * pending handler messages (so 9 and MSG_TIMEOUT can't fire later). It also clears the static
     * reauth callback, the connection listener, the text watchers and the fast sync model.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (itemData != null) {
            val deviceProtocol = EFBleManager.getBleDevice(itemData!!.getBleAddress())
            // The type check covers both a missing device and a protocol object of another type.
            if (deviceProtocol is EcoBleConnection) {
                val listener = bleBleEventListener
                if (listener != null) {
                    deviceProtocol.removeEventListener(listener)
                }
            }
        }
        this.handler?.removeCallbacksAndMessages(null)
        EFBleAuthNoDialogHelper.bleReAuthCallback = null
        if (bleOpCallback != null) {
            EFBleManager.removeConnectionListener(bleOpCallback)
        }
        binding!!.etWifiName.removeTextChangedListener(passwordWatcher)
        binding!!.etPassword.removeTextChangedListener(passwordWatcher)
        if (fastSyncModel != null) {
            fastSyncModel!!.unobserveLifecycle(this.lifecycle)
            fastSyncModel!!.release()
        }
    }

    /**
     * initListeners calls this only while bleBleEventListener is still null.
     */
    fun createEventListener(): BleEventListener {
        return WifiEventListener(this)
    }

    /**
     * A successful setup posted elsewhere closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUpWifiSuccess(setUpSuccessEvent: WifiSetUpSuccessEvent?) {
        finish()
    }

    companion object {
        /**
         * 20 differs from the literal 9 used for the list wait, so both can be pending on one
         * handler without clashing.
         */
        const val MSG_TIMEOUT = 20
        const val WIFI_LIST_TIMEOUT_MS = 4000

        /**
         * Start [NewBleWifiSetUpActivity] with [itemData] and optional flag to hide the skip button.
         */
        @JvmStatic
        fun launch(
            context: Context,
            itemData: DeviceListItemBean?,
            needHideSkip: Boolean?
        ) {
            // Only data and needHideSkip are set, so fromSource and both length limits keep their
            // defaults when the page starts this way.
            val intent = Intent(context, NewBleWifiSetUpActivity::class.java)
            intent.putExtra("data", itemData as Parcelable?)
            intent.putExtra("needHideSkip", needHideSkip)
            context.startActivity(intent)
        }
    }

    /**
     * Treats a serial as authorised only when it equals the device's serial and the share flag is
     * non-zero; a null item is never authorised.
     */
    class ShareDeviceMatcher(private val itemData: DeviceListItemBean?) : EFBleAuthNoDialogHelper.AuthChecker {
        override fun isAuthed(devSn: String?): Boolean {
            return this.itemData != null && TextUtils.equals(devSn, this.itemData.getSn()) && this.itemData
                .getIsShareDevice() != 0
        }
    }

    /**
     * Holds the activity weakly so a pending BLE command doesn't keep a closed page alive.
     */
    class WifiListCallback(activity: NewBleWifiSetUpActivity?) :
        BleCommand.BleCommandListener {
        private val activityRef: WeakReference<NewBleWifiSetUpActivity?>

        init {
            this.activityRef = WeakReference<NewBleWifiSetUpActivity?>(activity)
        }

        /**
         * Results are dropped once the activity is collected or destroyed.
         */
        override fun onResult(code: Int, message: Packet?) {
            val activity: NewBleWifiSetUpActivity? = this.activityRef.get()
            if (activity == null || activity.isActivityDestroyed()) {
                return
            }
            activity.handleWifiListResponse(code, message)
        }
    }

    /**
     * Handles BLE protocol events (Wi-Fi list / zero-config Wi-Fi) for this activity.
     */
    class WifiEventListener(activity: NewBleWifiSetUpActivity?) : BleEventListener {
        private val activityRef: WeakReference<NewBleWifiSetUpActivity?>

        init {
            this.activityRef = WeakReference<NewBleWifiSetUpActivity?>(activity)
        }

        /**
         * Only command set 53 is handled. cmdId 8 is parsed on this thread and its list is handled
         * on the main thread; cmdId 36 goes to handleZeroConfigWifi on the main thread. Other
         * packets are ignored, and only a collected activity is checked here, not a destroyed one.
         */
        override fun onPacketReceived(
            errorCode: Int,
            message: EcoPacket
        ) {
            val activity: NewBleWifiSetUpActivity? = this.activityRef.get()
            if (activity == null) {
                return
            }
            if (message.cmdSet.toInt() == 53) {
                if (message.cmdId.toInt() == 8) {
                    // Parsing happens before the post, so only the finished list crosses to the
                    // main thread.
                    val ssidList = activity.viewModel.buildSecret(
                        activity.itemData,
                        message.payload
                    )
                    BackgroundRunner.runOnMainThread(object : Runnable {
                        override fun run() {
                            handleSsidList(
                                ssidList,
                                activity
                            )
                        }
                    })
                } else if (message.cmdId.toInt() == 36) {
                    BackgroundRunner.runOnMainThread(object : Runnable {
                        override fun run() {
                            handleZeroConfigWifi(
                                message,
                                activity
                            )
                        }
                    })
                }
            }
        }

        companion object {
            /**
             * Only product 42 reacts: new entries merge into activity.ssidList and the merged list
             * is shown. Empty lists and other products are ignored.
             */
            @JvmStatic
            fun handleSsidList(
                ssidList: MutableList<SSIDBean?>,
                activity: NewBleWifiSetUpActivity
            ) {
                if (CollectionUtils.isNotEmpty(ssidList)) {
                    val itemData = activity.itemData
                    if (itemData != null
                        && DeviceSnUtils.isProduct42(itemData.getProductType())) {
                        var i: Int = 0
                        while (i < ssidList.size) {
                            if (activity.ssidList.contains(ssidList[i]).not()) {
                                activity.ssidList.add(ssidList[i])
                            }
                            i++
                        }
                        activity.postSsidListToUi(ssidList)
                    }
                }
            }

            /**
             * Sets only the name field from the parsed SSID; an empty SSID changes nothing, and
             * the password is never touched.
             */
            @JvmStatic
            fun handleZeroConfigWifi(
                message: EcoPacket,
                activity: NewBleWifiSetUpActivity
            ) {
                val mySsidBean = SyncModuleFacade.parseSsidInfo(message.payload)
                XlogLogger.debugTagged(
                    activity.tag,
                    "onEvent setZeroConfigWifi: " + mySsidBean.getSsid()
                )
                if (TextUtils.isEmpty(mySsidBean.getSsid()).not()) {
                    activity.binding!!.etWifiName.setText(mySsidBean.getSsid())
                }
            }
        }
    }

    /**
     * Handles BLE connection callbacks (connect success/failure, disconnect).
     */
    class BleConnectionCallback(activity: NewBleWifiSetUpActivity?) : BleBaseListener() {
        /**
         * Held weakly so EFBleManager can keep this listener without pinning the activity; each
         * callback returns quietly once the activity is collected.
         */
        private val activityRef: WeakReference<NewBleWifiSetUpActivity?>

        init {
            this.activityRef = WeakReference<NewBleWifiSetUpActivity?>(activity)
        }

        override fun onReady(successMessage: String?) {
            val activity: NewBleWifiSetUpActivity? = this.activityRef.get()
            if (activity == null) {
                return
            }
            activity.onConnectSuccess(successMessage)
        }

        override fun onDisconnected(msg: String?, errorCode: Int) {
            val activity: NewBleWifiSetUpActivity? = this.activityRef.get()
            if (activity == null) {
                return
            }
            activity.onDisconnected(msg, errorCode)
        }

        override fun onConnectFailed(errorMessage: String?, errorCode: Int) {
            val activity: NewBleWifiSetUpActivity? = this.activityRef.get()
            if (activity == null) {
                return
            }
            activity.onConnectFail(errorMessage, errorCode)
        }
    }
}
