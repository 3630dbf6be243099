/*
 * Runs the Wi-Fi setup screen for a device reached over a multi-connect Bluetooth link: the user
 * picks or types an SSID and password, then continues to MultiConnectSynchronousActivity or
 * registers the device for use without network. initPrepare injects the route arguments and reads
 * the device item, initView builds the popups, input filters and listeners, and initListeners
 * connects (or requests the Wi-Fi list at once if already connected) and arms a 7 s timeout. Wi-Fi
 * list packets arrive either from the Bluetooth command callback or from the view model's live
 * data, and both go through handleWifiListResult, which either autofills from saved networks or
 * shows the list on the UI thread. Shared state is itemData, the accumulated ssidBeanList, the
 * resumed flag and the handler's pending message 9.
 */
package com.galrador.synchronous.ui.activity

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
import com.galrador.common.config.TabsConfig
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.synchronous.PasswordLengthLimitHelper
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.common.utils.TabsConfigNotifier
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.widget.ManuallyWifiConfigPopup
import com.galrador.synchronous.widget.NewWifiPopup
import com.galrador.utils.TextFontHelper
import com.gyf.immersionbar.ImmersionBar
import app.util.SafeClickListener
import app.util.XlogLogger
import app.device.DeviceSnUtils
import app.markers.ExitCurPageEvent as ExitPageEvent
import app.config.AppChannelHelper
import com.galrador.synchronous.NetworkConfigManager
import eco.packet.EcoPacket
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import syncevent.DeviceListChangedEvent as UseWithoutNetworkEvent
import syncevent.WifiSetUpSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min

@Route(path = "/SynchronousModule/MultiConnectWifiSetUpActivity")
open class MultiConnectWifiSetUpActivity :
    BaseWifiSetUpActivity(),
    Handler.Callback {
    /**
     * Created in initListeners and used only for the delayed message 9; set to null in onDestroy,
     * so the null checks in handleWifiListResult treat a destroyed screen as having no pending
     * timeout.
     */
    private var handler: Handler? = null

    /**
     * SSID弹框
     */
    private lateinit var newWifiPopup: NewWifiPopup

    /**
     * 点击其他wifi，手动配网弹框
     */
    private lateinit var otherWifiPopup: ManuallyWifiConfigPopup

    /**
     * Injected from the "from" extra; the value 1 makes "use without network" finish back to the
     * previous page instead of going to main, and makes back skip the Bluetooth disconnect.
     */
    @JvmField
    @Autowired(name = "from")
    var fromSource: Int = 0

    /**
     * Byte limit applied to the SSID field in initView; a passed value only takes effect if the
     * ARouter injection in initPrepare has already run by then.
     */
    @JvmField
    @Autowired(name = "wifiNameConfigLength")
    var wifiNameMaxLength: Int = 30

    @JvmField
    @Autowired(name = "wifiPwdConfigLength")
    var wifiPwdMaxLength: Int = PasswordLengthLimitHelper.getDefaultPwdLength()

    /**
     * Union of every SSID reported so far, filled only for product42 devices and deduplicated with
     * equals; nothing in this class removes entries, so after results [A, B] and then [B, C] it
     * holds [A, B, C].
     */
    private var ssidBeanList = mutableListOf<SSIDBean>()
    /**
     * Starts true and follows onPause/onResume; onDeviceConnected requests the Wi-Fi list only
     * while this is true.
     */
    private var resumed = true
    /**
     * Looked up by TAG and cast, so a different service registered under that tag fails here with
     * a ClassCastException during construction.
     */
    private val deviceItemService =
        ServiceLocator
            .getInstance()
            .getService(DeviceItemService.TAG) as DeviceItemService

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            bean: DeviceListItemBean
        ) {
            // The item goes under the "data" key, which initPrepare reads back into itemData.
            val intent =
                Intent(context, MultiConnectWifiSetUpActivity::class.java).apply {
                    putExtra("data", bean)
                }
            context.startActivity(intent)
        }
    }

    private fun trackEvent(strEvent: String) {
        // Each button name is sent as the button_name parameter of one shared "network_setup_wifi"
        // event.
        val params: MutableMap<String, String> = HashMap()
        params["button_name"] = strEvent
        EFEventTrackManager.getInstance().trackEvent("network_setup_wifi", params)
    }

    /**
     * Uses newWifiPopup, which is lateinit and assigned in initView, so initView must run first.
     * With no item it shows a toast and returns to main. Otherwise the connect listener is added
     * before connect is called, so the connected callback that triggers getWifiList cannot be
     * missed.
     */
    override fun initListeners() {
        super.initListeners()
        viewModel.postLoading()
        viewModel.getSavedSsids()
        // 初始化Handler，处理延时操作
        handler = Handler(Looper.myLooper()!!, this)

        XlogLogger.debugTagged(TAG, "initData: from=$fromSource")
        val item = itemData
        if (item != null) {
            XlogLogger.debugTagged(TAG, "initData item: $item")
            if (item.connectType == 1) binding.tvUseWithoutNetwork.visibility = View.GONE
            binding.layoutWifiTips.visibility = if (DeviceSnUtils.isProduct42(item.productType)) View.INVISIBLE else View.VISIBLE
            viewModel.postLoading()

            // 初始化Popup状态
            newWifiPopup.startRefresh()

            // 触发蓝牙连接和获取WiFi列表
            MultiConnectManager.addConnectStateListener(connectListener)
            // When already connected no connect callback will arrive, so the list is requested
            // here directly.
            if (MultiConnectManager.isConnected(item.toBleDeviceItemBean())) {
                XlogLogger.infoTagged(TAG, "initData getWifiList")
                getWifiList()
            } else {
                MultiConnectManager.connect(item.toBleDeviceItemBean())
            }

            viewModel.setDeviceItem(item)

            // 设置密码长度限制
            setPasswordLengthLimit()

            // 启动7s延时任务，超时后停止刷新
            handler?.sendEmptyMessageDelayed(9, 7000L)
        } else {
            showToast(R.string.device_bt_add_device_faild)
            ARouterJumpHelper.toMain()
        }
    }

    /**
     * Injection happens before itemData is read; a missing "data" extra leaves itemData null, and
     * initListeners then exits to main.
     */
    override fun initPrepare() {
        super.initPrepare()
        ARouter.getInstance().inject(this)
        itemData = intent.getParcelableExtra("data")
    }

    override fun initView() {
        super.initView()
        TrackingManager
            .getInstance()
            .trackPage("connect_device-connect_to_devices_wifi")
        otherWifiPopup = ManuallyWifiConfigPopup(this)
        newWifiPopup = NewWifiPopup(this)

        ImmersionBar.with(this).init()

        // 设置SSID弹框锚点
        newWifiPopup.alignToAnchor(binding.layoutRoot, binding.btnNext)

        // 初始化SSID输入框长度限制
        binding.etWifiName.filters = arrayOf<InputFilter>(ByteLengthInputFilter(wifiNameMaxLength))

        // 初始化字体权重。
        TextFontHelper.setTypefaceByWeight(binding.etWifiPwd, 3)

        binding.etWifiName.addTextChangedListener(wifiTextWatcher)
        binding.etWifiPwd.addTextChangedListener(wifiTextWatcher)
        // The without-network button can also be hidden in initListeners for connectType 1, and
        // made INVISIBLE in bindClickListeners for the Pro app.
        itemData?.let { item ->
            if (DeviceSnUtils.isProduct75(item.productType)) {
                binding.tvUseWithoutNetwork.visibility = View.GONE
            }
        }

        // 点击事件
        bindClickListeners()
        // 绑定ViewModel
        observeViewModel()
    }

    /**
     * 点击事件
     */
    private fun bindClickListeners() {
        // 返回按钮
        binding.ivBack.setOnClickListener(
            object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    onBackPressed()
                }
            }
        )

        // 展开多个Wi-Fi
        binding.ivWifiExpand.setOnClickListener(
            object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    trackEvent("wifi_expand")
                    // With an empty popup list, the scanned SSIDs are used to autofill a saved
                    // network and to populate the popup before it is shown.
                    if (newWifiPopup.adapterData.size == 0) {
                        val ssidBean =
                            viewModel.findSavedSsid(newWifiPopup.scannedSsidList)
                        postUpdateWifiName(ssidBean)
                        newWifiPopup.updateWifiList(newWifiPopup.scannedSsidList)
                    }
                    newWifiPopup.showPopupWindow(binding.layoutWifiName)
                }
            }
        )

        // 其他Wi-Fi（手动配网）
        newWifiPopup.setOtherClick(
            object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    trackEvent("other_wifi")
                    newWifiPopup.dismiss(false)
                    otherWifiPopup.showPopupWindow(binding.ivBack)
                }
            }
        )

        // 点击手动配网弹框中的保存按钮
        otherWifiPopup.setSaveListener { ssid: String, password: String ->
            fillWifiFromPopup(
                ssid,
                password
            )
        }

        // 点击列表中的Wi-Fi
        newWifiPopup.setSsidSelectListener { ssidBean: SSIDBean? -> onSsidSelected(ssidBean) }

        // 刷新按钮点击
        newWifiPopup.setOnRefreshClick { view: View? -> onRefreshClick(view) }

        // 下一步（next）按钮
        binding.btnNext.setOnClickListener(
            object : SafeClickListener() {
                // Saves the current SSID and password through the view model, then hands them and
                // the popup's list to the next screen.
                override fun onSafeClick(v: View?) {
                    trackEvent("next")
                    val ssid = binding.etWifiName.text.toString()
                    val pwd = binding.etWifiPwd.text.toString()
                    viewModel.saveWifiInfo(ssid, pwd)
                    MultiConnectSynchronousActivity.launch(
                        this@MultiConnectWifiSetUpActivity,
                        itemData,
                        ssid,
                        pwd,
                        newWifiPopup.adapterData as ArrayList<SSIDBean>
                    )
                    TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
                }
            }
        )

        // 密码明文/密文切换
        binding.cbPwdVisible.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                onPasswordVisibilityChanged(
                    buttonView,
                    isChecked
                )
            }
        )

        // 默认隐藏 Pro APP 的 "不联网使用"
        if (AppChannelHelper.isProApp()) {
            binding.tvUseWithoutNetwork.visibility = View.INVISIBLE
        }

        // 不联网使用按钮
        binding.tvUseWithoutNetwork.setOnClickListener(
            object : SafeClickListener() {
                // Stores a bind record stamped with the current time and posts the device list
                // event before navigating. The Pro app finishes at once, skipping the tab publish
                // and the detail page; otherwise non-product42 devices open their detail page with
                // this bind bean, whose connected flag is cleared when Bluetooth is off.
                override fun onSafeClick(v: View?) {
                    trackEvent("use_without_network")
                    val bindBean = viewModel.createBleBindBean(true, itemData)
                    deviceItemService.insertData(bindBean, System.currentTimeMillis())
                    EventBus.getDefault().post(UseWithoutNetworkEvent())
                    XlogLogger.debugTagged(TAG, "from:$fromSource")
                    if (AppChannelHelper.isProApp()) {
                        finish()
                        return
                    }
                    // from 为 1 时，返回上一个页面
                    if (fromSource == 1) {
                        finish()
                    } else {
                        ARouterJumpHelper.toMain()
                    }
                    TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
                    if (!EFBleManager.isBleEnable()) {
                        bindBean.setConnected(false)
                    }
                    XlogLogger.debugTagged(TAG, "txExitOnClick isBleEnable: " + EFBleManager.isBleEnable() + ", deviceListItemBean: " + bindBean)
                    if (itemData != null && !DeviceSnUtils.isProduct42(itemData!!.productType)) {
                        ARouterJumpHelper.toDeviceDetail(
                            bindBean,
                            bindBean.getProductType(),
                            bindBean.getModel()
                        )
                    }
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitCurPageEvent(event: ExitPageEvent) {
        finish()
    }

    /**
     * Disconnects the device only when an item exists, fromSource is not 1 and this is not the Pro
     * app; the default back handling runs in every case.
     */
    override fun onBackPressed() {
        trackEvent("back")
        if (fromSource != 1 && itemData != null && !AppChannelHelper.isProApp()) {
            EFBleManager.disconnect(itemData!!.bleAddress, null)
        }
        super.onBackPressed()
    }

    /**
     * 处理延时任务
     */
    override fun handleMessage(msg: Message): Boolean {
        // Only message 9 is handled; returning false lets the Handler's own handleMessage run as
        // well.
        if (msg.what == 9) {
            // 超时,关闭loading
            viewModel.postIdle()
            newWifiPopup.stopRefresh()
        }
        return false
    }

    override fun createBinding(): ActWifiSetUpBinding {
        return ActWifiSetUpBinding.inflate(layoutInflater)
    }

    /**
     * Removing the listener keeps connect callbacks from reaching a destroyed screen, and clearing
     * the queue keeps a pending message 9 from firing afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MultiConnectManager.removeConnectStateListener(connectListener)
        // 移除Handler的所有消息，避免内存泄漏
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Sends the Bluetooth setting command with flag true; the reply goes to handleWifiListResult
     * on whatever thread the callback uses, which is why the UI updates later go through
     * runOnUiThread.
     */
    fun getWifiList() {
        XlogLogger.infoTagged(TAG, "getWifiList")
        val item = itemData
        if (item != null) {
            NetworkConfigManager.sendBleSetting(
                true,
                item.bleAddress,
                item.bleModel,
                object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, packet: Packet?) = handleWifiListResult(code, packet)
                })
        } else {
            XlogLogger.infoTagged(TAG, "getWifiList itemData null")
        }
    }

    /**
     * A null packet only stops the refresh. Otherwise the payload is parsed by buildSecret. An
     * empty list on a non-product75 device hides loading only if the timeout has already fired (no
     * message 9 pending) and autofills from the scanned list; any other result is shown. postIdle
     * at the end runs on every path.
     */
    fun handleWifiListResult(
        code: Int,
        packet: Packet?
    ) {
        XlogLogger.infoTagged(TAG, "getWifiList onResult code: $code packet: $packet, thread:${Thread.currentThread().name}")
        if (packet != null) {
            val item = itemData
            val ssidBeans =
                viewModel.buildSecret(
                    item,
                    packet.payload
                )
            XlogLogger.debugTagged(TAG, "handleBluetoothResult: ssidBeans = $ssidBeans")
            itemData?.let {
                if (DeviceSnUtils.isProduct42(it.productType)) {
                    for (i in ssidBeans.indices) {
                        if (!ssidBeanList.contains(ssidBeans[i])) {
                            ssidBeanList.add(ssidBeans[i])
                        }
                    }
                }
            }
            val currentItem = itemData
            // Product75 devices skip the empty-list branch, so even an empty result goes to
            // postShowWifiList.
            if (ssidBeans.isEmpty() && currentItem != null && !DeviceSnUtils.isProduct75(currentItem.productType)) {
                XlogLogger.debugTagged(TAG, " wifi List is empty")
                // 延时任务已结束时隐藏加载动画
                if (handler != null && !handler!!.hasMessages(9)) {
                    viewModel.postIdle()
                }
                // 从已保存的Wi-Fi中自动填充
                val ssidBean =
                    viewModel.findSavedSsid(newWifiPopup.scannedSsidList)
                postUpdateWifiName(ssidBean)
            } else {
                XlogLogger.debugTagged(TAG, " wifi List is not empty")
                postShowWifiList(ssidBeans)
            }
            itemData?.let {
                // For product75, any packet ends the wait, so the timeout is cancelled here rather
                // than left to fire.
                if (DeviceSnUtils.isProduct75(it.productType)) {
                    // 收到数据后取消延时任务
                    handler?.removeMessages(9)
                    newWifiPopup.stopRefresh()
                }
            }
        } else {
            newWifiPopup.stopRefresh()
        }
        viewModel.postIdle()
    }

    /**
     * The first argument is true unless addState is 5; the second is always 0.
     */
    fun reportConnectResult(
        connSuccess: Boolean,
        reason: Int,
        desc: String
    ) {
        itemData?.let {
            TrackingManager
                .getInstance()
                .reportPairingResult(
                    it.addState != 5,
                    0,
                    connSuccess,
                    it,
                    reason,
                    desc
                )
        }
    }

    fun observeViewModel() {
        // Live data packets take the same path as the Bluetooth callback, with the code fixed at
        // 0.
        this.viewModel.bleResultLiveData.observe(this) { packet: EcoPacket? ->
            onWifiListChanged(
                packet
            )
        }
    }

    private fun onWifiListChanged(packet: EcoPacket?) {
        handleWifiListResult(0, packet)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUpWifiSuccess(event: WifiSetUpSuccessEvent) {
        // 接收到事件后执行的逻辑
        finish()
    }

    /**
     * 强制移动光标到末尾
     */
    private fun moveCursorToEnd() {
        val text: Editable = binding.etWifiPwd.text
        // Guards setSelection against a null or empty password field.
        if (text != null && text.length > 0) {
            binding.etWifiPwd.setSelection(text.length)
        }
    }

    /**
     * Registered in initListeners and removed in onDestroy.
     */
    private var connectListener: MultiConnectListener =
        object : MultiConnectListener {
            override fun onDeviceDisconnected(
                type: Int,
                state: Int,
                deviceSN: String
            ) {
                // On any disconnect, loading stops and a failure is reported with state as the
                // reason; only for type 3 with no connection attempt in progress is the failure
                // window shown, and only if one is not already showing.
                XlogLogger.debugTagged(TAG, "onDeviceDisconnected: connectType=" + type + "reason = " + state + "key = " + deviceSN)
                viewModel.postIdle()
                reportConnectResult(false, state, "fail")
                if (type == 3 &&
                    !MultiConnectManager.isConnecting(itemData!!.toBleDeviceItemBean())
                ) {
                    if (!BleAuthDialogHelper.isPopupShowing()) {
                        BleAuthDialogHelper.showDeviceConnectFailedWindow(this@MultiConnectWifiSetUpActivity)
                    }
                }
            }

            override fun onDeviceConnected(
                type: Int,
                deviceSN: String
            ) {
                XlogLogger.debugTagged(TAG, "onDeviceConnected: connectType=" + type + "key = " + deviceSN)
                // Only types 3 and 1 are acted on; any other type is just logged.
                if (type == 3 ||
                    type == 1
                ) {
                    viewModel.postIdle()
                    if (resumed) {
                        getWifiList()
                    }
                    reportConnectResult(true, 0, "success")
                }
            }
        }

    private val wifiTextWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // 不需要处理
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // 不需要处理
            }

            // Every edit to either field, including setText calls from this class, recomputes the
            // next button state.
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        }

    /**
     * 填充Wifi
     */
    fun fillWifiFromPopup(
        ssid: String,
        password: String
    ) {
        // Setting both fields fires the text watcher, so the next button updates too.
        binding.etWifiName.setText(ssid)
        binding.etWifiPwd.setText(password)

        // Works on a copy so the popup's own list is not changed before updateWifiList.
        val displayList = ArrayList(newWifiPopup.adapterData)

        // 更新SSID列表数据
        // 如果不为空
        if (!StringUtils.isEmpty(ssid)) {
            val ssidBean = SSIDBean()
            ssidBean.setSsid(ssid)
            ssidBean.setAuth(1)
            // 如果当前是空，或者 displayList 第一个元素不相同
            if (CollectionUtils.isEmpty(displayList) ||
                (
                    displayList[0] != null &&
                        !displayList[0].ssid.equals(ssidBean.ssid)
                )
            ) {
                displayList.add(0, ssidBean)
            }
        }
        newWifiPopup.updateWifiList(displayList)
    }

    /**
     * A null bean keeps the current name but still clears the password. The saved networks are
     * then searched by the name now in the field, and the first match fills the password.
     */
    fun onSsidSelected(ssidBean: SSIDBean?) {
        if (ssidBean != null) {
            // 处理SSIDBean点击
            val ssid = ssidBean.getSsid()
            binding.etWifiName.setText(ssid)
        }
        // 每次选中，先清空输入框，避免填充已有的密码
        binding.etWifiPwd.setText("")
        // 查询密码
        val savedSsids = viewModel.savedSsids
        for (bean in savedSsids) {
            if (bean.ssidName == binding.etWifiName.text.toString()) {
                binding.etWifiPwd.setText(bean.passWord)
                if (!TextUtils.isEmpty(bean.passWord)) {
                    // 强制光标移到末尾
                    val safePosition = min(bean.passWord.length, binding.etWifiPwd.length())
                    binding.etWifiPwd.setSelection(safePosition)
                }
                break
            }
        }
    }

    /**
     * 刷新按钮点击
     */
    fun onRefreshClick(v: View?) {
        XlogLogger.infoTagged(TAG, "setOnRefreshClick getWifiList")
        // While a refresh is running, further clicks send no new request.
        if (!newWifiPopup.isRefreshing) {
            newWifiPopup.startRefresh()
            getWifiList()
        }
    }

    /**
     * 密码明文/密文切换
     */
    private fun onPasswordVisibilityChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Checked applies PasswordTransformationMethod and unchecked applies
        // HideReturnsTransformationMethod; either way the cursor is then moved to the end of the
        // text.
        if (isChecked) {
            trackEvent("password_plaintext")
            binding.etWifiPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            trackEvent("password_ciphertext")
            binding.etWifiPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        binding.etWifiPwd.setSelection(binding.etWifiPwd.text.toString().length)
    }

    /**
     * 根据输入的SSID和密码更新下一步按钮状态
     */
    private fun updateButtonState() {
        val ssid = binding.etWifiName.getText().toString()
        val password = binding.etWifiPwd.getText().toString()

        // 允许密码为空，否则密码长度需大于7
        val isPwdEmpty = StringUtils.isEmpty(password)
        // An empty password is accepted; otherwise it needs at least 8 characters, so "1234567"
        // disables the button and "12345678" enables it. An empty SSID always disables it.
        val displayPwd = isPwdEmpty || (!isPwdEmpty && password.length > 7)

        // 检查警告区域显示
        checkPasswordLength(password)

        // 更新按钮状态
        binding.btnNext.isEnabled = !StringUtils.isEmpty(ssid) && displayPwd
    }

    /**
     * 更新SSID
     */
    fun updateWifiName(ssidBean: MySsidBean?) {
        // Saved credentials are filled only when the name field is empty or already equals the
        // saved name. If the user typed "Cafe" and the saved entry is "Home", nothing changes.
        val ssidName = binding.etWifiName.text.toString()
        XlogLogger.debugTagged(TAG, "updateWifiName:$ssidName ssidBean:$ssidBean")
        if (TextUtils.isEmpty(ssidName)) {
            if (ssidBean != null) {
                binding.etWifiName.setText(ssidBean.ssidName)
                binding.etWifiPwd.setText(ssidBean.passWord)
                binding.cbPwdVisible.isChecked = true
                moveCursorToEnd()
            }
        } else if (!TextUtils.isEmpty(ssidName) && ssidBean != null && ssidName == ssidBean.ssidName) {
            binding.etWifiName.setText(ssidBean.ssidName)
            binding.etWifiPwd.setText(ssidBean.passWord)
            binding.cbPwdVisible.isChecked = true
            // 强制光标移到末尾
            moveCursorToEnd()
        }
    }

    /**
     * 显示wifi列表，并把手动输入的SSID加到列表首位
     * @param ssidBeanList List<SSIDBean>
     */
    fun showWifiList(ssidBeanList: MutableList<SSIDBean>) {
        // Product42 devices show the accumulated ssidBeanList and ignore the parameter. Other
        // devices get the manual SSID from the other-Wi-Fi popup prepended to the passed list in
        // place, unless the list's first entry already has that SSID.
        if (itemData != null && DeviceSnUtils.isProduct42(itemData!!.productType)) {
            newWifiPopup.updateWifiList(this.ssidBeanList)
            postUpdateWifiName(viewModel.findSavedSsid(this.ssidBeanList))
        } else {
            // 其他设备的逻辑
            // 1.获取从手动输入界面输入的SSID
            val inputSsidFromOtherWifi = otherWifiPopup.ssid
            // 2.避免重复和空字符串
            if (!StringUtils.isEmpty(inputSsidFromOtherWifi)) {
                val ssidBean = SSIDBean()
                ssidBean.setSsid(inputSsidFromOtherWifi)
                ssidBean.setAuth(1)
                if (CollectionUtils.isEmpty(ssidBeanList) ||
                    (
                        ssidBeanList[0] != null &&
                            !ssidBeanList[0].ssid.equals(ssidBean.ssid)
                    )
                ) {
                    ssidBeanList.add(0, ssidBean)
                }
            }
            // 3.更新SSID列表数据
            newWifiPopup.updateWifiList(ssidBeanList)
            // 4.获取根据当前的SSID,取出保存在本地的密码
            postUpdateWifiName(viewModel.findSavedSsid(ssidBeanList))
        }
    }

    /**
     * 主线程执行：显示SSID列表（必须在主线程操作UI）
     *
     * @param ssidBeans SSID列表（外部传入，避免依赖ViewModel）
     */
    fun postShowWifiList(ssidBeans: MutableList<SSIDBean>) {
        // 隐藏加载弹窗
        viewModel.postIdle()
        // 切换到主线程刷新UI
        runOnUiThread { showWifiList(ssidBeans) }
    }

    /**
     * 主线程执行：更新Wi-Fi名称和密码
     *
     * @param ssidBean 从本地获取的SSID配置（外部传入，避免依赖ViewModel）
     */
    fun postUpdateWifiName(ssidBean: MySsidBean?) {
        // 隐藏加载弹窗
        viewModel.postIdle()
        // 切换到主线程刷新UI
        runOnUiThread {
            updateWifiName(ssidBean)
        }
    }
}
