/*
 * Screen where the user picks or types the Wi-Fi SSID and password to send to a device, then moves
 * on to a TCP sync screen. Startup runs in three steps: initPrepare injects ssid, initView builds
 * the Wi-Fi popup and binds the listeners, and initListeners reads the intent, starts discovery
 * and the SSID scan, creates the main-thread handler and starts polling for WIFI_VERSION. Scan
 * results arrive through ssidListLiveData and are merged with any manually entered SSID before
 * they fill the popup. The connect button starts a handler loop that waits for a parsed SN, then
 * saves the credentials and opens the new or old sync activity based on wifiVersion. EventBus
 * events check the SN, show a recovery dialog and report pairing results, and onResume re-checks
 * the SN when the user returns from settings.
 */
package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.SnHistoryItemBean
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.config.TabsConfig
import com.galrador.common.helper.DeviceInfoHolder
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.common.utils.TabsConfigNotifier
import com.galrador.common.utils.UserPrefs
import com.galrador.dialog.MessageDialog
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.widget.NewWifiPopup
import com.galrador.synchronous.widget.SyncTipPopup
import com.google.gson.reflect.TypeToken
import app.device.DeviceContext
import syncevent.DeviceListChangedEvent as DeviceListRefreshEvent
import event.DirectTcpDataUpdateSnEvent
import event.ConnectFailedEvent as TcpConnectFailEvent
import event.ConnectedEvent as TcpConnectSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.DeviceSnUtils
import app.util.MmkvStore
import app.util.SafeClickListener
import app.util.XlogLogger

@Route(path = "/SynchronousModule/WifiSetUpActivity")
class WifiSetUpActivity : BaseWifiSetUpActivity(), Handler.Callback {
    /**
     * Created in initView. It must exist before bindListeners and initListeners touch it, because
     * it is lateinit.
     */
    lateinit var wifiPopup: NewWifiPopup

    @Autowired
    @JvmField
    var ssid: String? = null

    /**
     * Copied from MMKV "WIFI_VERSION" once the initial-check loop finds a non-empty value. Its
     * dot-separated part count picks the sync activity.
     */
    var wifiVersion: String? = null

    /**
     * Assigned in initListeners. Any earlier send through handlerView, such as a connect click,
     * would hit an uninitialised lateinit.
     */
    lateinit var handler: Handler
    /**
     * Counts the 2-second SN retries after a connect click. It is reset to 0 on success and after
     * giving up.
     */
    var snRetryCount = 0
    /**
     * Counts invalid-SN events. The not-found dialog appears only after this passes 2.
     */
    var snCheckCount = 0
    var syncTipPopup: SyncTipPopup? = null
    var snDialog: MessageDialog.Builder? = null
    /**
     * Set once the not-found dialog has been shown, so later invalid-SN events never show it again
     * on this screen.
     */
    var snDialogShown = false

    private val handlerView: Handler
        get() = handler


    companion object {
        const val MSG_INITIAL_CHECK: Int = 0
        const val MSG_SN_CHECK_TIMEOUT: Int = 1
        /**
         * Delay between SN checks. Three retries give about 6000 ms before the error popup
         * appears.
         */
        const val SN_CHECK_DELAY_MS: Int = 2000

        /**
         * Both extras are read back by name in initListeners, so the key strings must stay in sync
         * with it.
         */
        fun launch(context: Context, deviceSsid: String?, item: DeviceListItemBean?) {
            context.startActivity(Intent(context, WifiSetUpActivity::class.java).apply {
                putExtra("ssid", deviceSsid)
                putExtra("deviceListItemBean", item)
            })
        }
    }

    override fun initListeners() {
        super.initListeners()

        // 设置菊花加载
        viewModel.postLoading()


        // 获取ViewModel并加载本地数据
        viewModel.loadLocalDevices()

        // 从Intent中获取参数
        intent?.let { intent ->
            ssid = intent.getStringExtra("ssid")
            itemData = intent.getParcelableExtra("deviceListItemBean")
        }

        XlogLogger.debugTagged(
            tag,
            "initData: ssid = $ssid"
        )
        XlogLogger.debugTagged(
            tag,
            "initData: itemData = $itemData"
        )
        // 初始化设备信息
        DeviceContext.getInstance().setDeviceName("")
        viewModel.discoverDevices()
        // Anchors the popup between the password row and the connect button, then starts a scan
        // whose results come back through ssidListLiveData.
        wifiPopup.apply {
            alignToAnchor(this@WifiSetUpActivity.binding.llPassword, this@WifiSetUpActivity.binding.btnConnect)

            startRefresh()
            viewModel.fetchSsidList(scannedSsidList)
        }
        // 初始化Handler
        handler = Handler(
            mainLooper,
            this@WifiSetUpActivity
        )

        // 从MMKV检查wifi_version
        handlerView.sendEmptyMessage(MSG_INITIAL_CHECK)

        // Registers the observer after the first fetch has been requested. LiveData still delivers
        // a value that was already posted.
        observeData()
        setPasswordLengthLimit()
    }

    override fun createBinding(): ActWifiSetUpBinding {
        return ActWifiSetUpBinding.inflate(layoutInflater)
    }

    override fun initPrepare() {
        super.initPrepare()
        ARouter.getInstance().inject(this)
    }


    override fun initView() {
        super.initView()
        TrackingManager.getInstance().trackEvent("connect_device-connect_to_devices_wifi")
        wifiPopup = NewWifiPopup(this)
        com.gyf.immersionbar.ImmersionBar.with(this).init()


        // Caps SSID entry with a byte-length filter of 32. An 802.11 SSID is at most 32 bytes.
        binding.etSsid.filters = arrayOf<InputFilter>(
            ByteLengthInputFilter(32)
        )

        // 为 SSID 和 WiFi 密码输入框添加文本变化监听器
        binding.etPassword.addTextChangedListener(passwordWatcher)
        // The same watcher serves both fields. It is removed from both in onDestroy.
        binding.etSsid.addTextChangedListener(passwordWatcher)

        bindListeners()
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivWifiList.setOnClickListener { onShowWifiPopupClick(it) }

        // 设置 WiFi 弹窗的"其他"按钮点击事件
        wifiPopup.setOtherClick { onWifiPopupOtherClick(it) }

        // 设置手动输入弹窗的确认监听器
        manualWifiPopup.setSaveListener { ssid: String?, password: String? ->
            fillWifiInfo(
                ssid,
                password
            )
        }

        // 设置 WiFi 列表项选择事件
        wifiPopup.setSsidSelectListener { bean: SSIDBean ->
            onWifiItemSelected(
                bean
            )
        }

        // 设置刷新按钮点击事件
        wifiPopup.setOnRefreshClick { onRefreshWifiClick(it) }

        // 设置"打开设备"按钮点击事件
        binding.btnConnect.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Starts the SN wait loop rather than connecting directly. The result of the loop
                // decides whether a sync activity opens.
                handlerView.sendEmptyMessage(MSG_SN_CHECK_TIMEOUT)
            }
        })

        // 设置 WiFi 密码可见性切换监听器
        binding.cbPasswordVisible.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordVisibleChanged(
                buttonView,
                isChecked
            )
        }

        // 设置"直接打开设备"点击事件
        binding.tvOpenDevice.setOnClickListener { onOpenDeviceClick(it) }
    }

    private fun observeData() {
        viewModel.ssidListLiveData.observe(this) { ssidList: MutableList<SSIDBean>? ->
                onWifiListChanged(
                    ssidList
                )
            }
    }

    private fun onWifiPopupOtherClick(v: View?) {
        wifiPopup.dismiss()
        manualWifiPopup.showPopupWindow(binding.ivBack)
    }

    private fun onOpenDeviceClick(v: View?) {
        // The device is stored before the list refresh event is posted, so refreshed lists can
        // include it.
        val bean = saveAndGetDevice()
        // 刷新设备列表
        EventBus.getDefault().post(DeviceListRefreshEvent())

        // 显示设备Tab
        TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT)
        // Marks the bean before it is passed to the detail screen. Existing activities are
        // finished first, so the detail screen opens on an empty back stack.
        bean.requestType = 1
        ARouterJumpHelper.finishAllActivities()
        ARouterJumpHelper.toDeviceDetail(
            bean,
            bean.productType,
            bean.model
        )
    }

    private fun reportConnectResult(success: Boolean, failCode: Int, failMsg: String) {
        // Nothing is reported when no bind bean can be built. The first flag is true for every
        // addState except 5.
        val bindBean = viewModel.createBindBean(itemData)
        if (bindBean != null) {
            TrackingManager.getInstance().reportPairingResult(
                bindBean.addState != 5,
                1,
                success,
                bindBean,
                failCode,
                failMsg
            )
        }
    }

    /**
     * Builds the bind bean from itemData and stores it with the current time only when it has a
     * non-empty cpuId. The bean is returned either way.
     */
    fun saveAndGetDevice(): DeviceListItemBean {
        val item = viewModel.createBindBean(itemData)
        // 保存设备到数据库
        val cpuId = item.cpuId
        XlogLogger.debugTagged(
            tag,
            "cpuId:$cpuId"
        )
        if (!TextUtils.isEmpty(cpuId)) {
            val service = ServiceLocator.getInstance()
                .getService(DeviceItemService.TAG) as DeviceItemService
            service.insertTcpData(item, System.currentTimeMillis())
        }
        return item
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun fillWifiInfo(ssid: String?, password: String?) {
        // 填充 WiFi 信息到输入框
        binding.etSsid.setText(ssid)
        binding.etPassword.setText(password)

        // 更新 WiFi 列表显示
        val currentList = wifiPopup.adapterData

        // 添加手动输入的 SSID 到列表中
        val newList: MutableList<SSIDBean> = ArrayList(currentList)

        // SSID 不为空时才添加
        if (!StringUtils.isEmpty(ssid)) {
            val manualSsid = SSIDBean().apply {
                this.ssid = ssid
                // A manual SSID is treated as secured (auth 1), so the password row stays visible
                // when it is picked.
                auth = 1
            }

            // 将手动输入的 SSID 添加到列表顶部
            if (CollectionUtils.isEmpty(newList) || newList[0]!!.ssid != manualSsid.ssid) {
                newList.add(0, manualSsid)
            }
        }
        wifiPopup.updateWifiList(newList)
    }

    private fun onWifiItemSelected(bean: SSIDBean) {
        binding.etSsid.setText(bean.ssid)
        // Clears the old password first, so an SSID without a saved entry never shows another
        // network's password.
        binding.etPassword.setText("")

        // 查找并填充保存的密码
        val savedList = viewModel.savedSsids
        // The first saved entry whose name matches fills the password. The cursor goes to the end,
        // clamped by minOf to the field's actual length.
        for (saved in savedList) {
            if (saved.ssidName ==
                binding.etSsid.text.toString()
            ) {
                binding.etPassword.setText(saved.passWord)
                if (!TextUtils.isEmpty(saved.passWord)) {
                    val position = minOf(
                        saved.passWord!!.length,
                        binding.etPassword.length()
                    )
                    binding.etPassword.setSelection(position)
                }
                break
            }
        }

        // auth 0 marks an open network, so the password is cleared and hidden. Any other value
        // shows the field.
        if (bean.auth == 0) {
            // 无加密，清空密码
            binding.etPassword.setText("")
            binding.llPassword.visibility = View.GONE
        } else {
            binding.llPassword.visibility = View.VISIBLE
        }
    }

    private fun onRefreshWifiClick(v: View?) {
        // Skips the request while a scan is running, so refresh taps never stack fetches.
        if (!wifiPopup.isRefreshing) {
            wifiPopup.startRefresh()
            viewModel.fetchSsidList(wifiPopup.scannedSsidList)
        }
    }

    private fun onPasswordVisibleChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A checked box masks the password and an unchecked box shows it.
        if (isChecked) {
            binding.etPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            binding.etPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor to the end after the change of transformation.
        binding.etPassword.setSelection(binding.etPassword.text.toString().length)
    }

    private fun onShowWifiPopupClick(v: View?) {
        wifiPopup.showPopupWindow(binding.llSsid)
    }

    /**
     * Unlike fillWifiInfo, this mutates the delivered list in place when it prepends the manual
     * SSID.
     */
    private fun onWifiListChanged(ssidList: MutableList<SSIDBean>?) {
        // 获取当前手动添加的 SSID（如果有）
        val currentSsid = manualWifiPopup.ssid



        // 更新列表
        if (!StringUtils.isEmpty(currentSsid)) {
            val manualSsid = SSIDBean().apply {
                ssid = currentSsid
                auth = 1
            }
            // 将手动输入的 SSID 添加到列表顶部
            if (CollectionUtils.isEmpty(ssidList) || ssidList!![0].ssid != manualSsid.ssid) {
                ssidList!!.add(0, manualSsid)
            }
        }

        // Updates the popup first, then auto-fills the fields from the first SSID the view model
        // finds among the saved entries.
        wifiPopup.updateWifiList(ssidList)
        // 查找保存的 SSID 并自动填充
        val selectedSsid = viewModel.findSavedSsid(
            ssidList
        )
        updateWifiInfo(selectedSsid)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // If WIFI_VERSION is still empty, discovery runs again and a re-check is scheduled in
            // 1000 ms. Otherwise pending checks are removed and the value is cached.
            MSG_INITIAL_CHECK -> {
                val wifiVersion = MmkvStore.getInstance().getString("WIFI_VERSION")
                if (StringUtils.isEmpty(wifiVersion)) {
                    // 为空则重新发现设备，稍后再检查
                    viewModel.discoverDevices()
                    handlerView.sendEmptyMessageDelayed(MSG_INITIAL_CHECK, 1000)
                } else {
                    handlerView.removeMessages(MSG_INITIAL_CHECK)
                    this.wifiVersion = wifiVersion
                }
            }

            // Fires on connect and then on each retry. An empty parsed SN retries while
            // snRetryCount < 3. Checks 1 to 3 raise the count to 3, and check 4 shows the error
            // popup.
            MSG_SN_CHECK_TIMEOUT -> if (StringUtils.isEmpty(
                    DeviceInfoHolder.getInstance().snInfo.parseSn
                )
            ) {
                if (snRetryCount < 3) {
                    // SN 为空，显示菊花等待 2 秒，重新判断
                    viewModel.postLoading() // 显示等待动画
                    snRetryCount++
                    handlerView.sendEmptyMessageDelayed(MSG_SN_CHECK_TIMEOUT, SN_CHECK_DELAY_MS.toLong())
                } else {
                    viewModel.postIdle() // 隐藏加载动画
                    snRetryCount = 0

                    // 创建 SyncTipPopup（如果还没有创建）
                    if (syncTipPopup == null) {
                        // The popup is built once and reused on later failures. Wi-Fi logs are
                        // uploaded each time it is shown.
                        syncTipPopup = SyncTipPopup(this@WifiSetUpActivity).apply {
                            setPopupGravity(Gravity.CENTER)
                            setSubtitle(getString(R.string.error_paring_obtain_sn_title))
                            setMessage(getString(R.string.error_paring_obtain_sn_content))
                        }
                    }

                    viewModel.uploadWifiLog()

                    // 显示弹窗
                    syncTipPopup!!.showPopupWindow()
                }
            } else {
                // The SN is present, so the loop ends, the typed credentials are saved and the
                // version decides the next screen.
                viewModel.postIdle() // 隐藏加载动画
                snRetryCount = 0
                val ssid =
                    binding.etSsid.getText().toString()
                val password =
                    binding.etPassword.getText().toString()

                viewModel.saveWifiInfo(ssid, password)

                //判断wifiver是否是新版本
                val isNewSdk = this.wifiVersion != null && !StringUtils.isEmpty(
                    this.wifiVersion
                ) && this.wifiVersion!!.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray().size == 4
                // Requires itemData to be non-null here because of the !!.
                DeviceContext.getInstance().setDeviceName(itemData!!.deviceName)
                if (isNewSdk) {
                    NewTcpSynchronousActivity.start(
                        this@WifiSetUpActivity,
                        ssid,
                        password,
                        this.ssid,
                        this.wifiVersion
                    )
                } else {
                    // Only the old flow also receives the popup's current SSID list.
                    OldTcpSynchronousActivity.start(
                        this@WifiSetUpActivity,
                        ssid,
                        password,
                        this.ssid,
                        this.wifiVersion,
                        wifiPopup.adapterData as ArrayList<SSIDBean?>
                    )
                }
            }

            else -> {}
        }
        // Returning false lets the Handler run its own handleMessage too, which does nothing for a
        // plain Handler.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun directTcpDataUpdateSnEvent(event: DirectTcpDataUpdateSnEvent) {
        val sn: String? = viewModel.sn
        XlogLogger.debugTagged(
            tag,
            "parseSn:$sn"
        )
        // Invalid-SN events are ignored while the dialog is showing. Otherwise the first three
        // bump snCheckCount to 3 and the fourth shows the dialog, once per screen.
        if (!DeviceSnUtils.isValidSnFormat(sn)) {
            // SN 无效
            if (snDialog != null && snDialog!!.build().isShowing) {
                return
            }
            if (!snDialogShown) {
                if (snCheckCount > 2) {
                    // 显示对话框
                    showSnNotFoundDialog()
                } else {
                    snCheckCount++
                }
            }
        } else {
            // SN 有效
            val cpuId =
                MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID")
            // A valid SN is stored under "SN" plus the stored TCP CPU id, and any open not-found
            // dialog is closed.
            MmkvStore.getInstance().putValue("SN" + cpuId, sn)

            if (snDialog != null && snDialog!!.build().isShowing) {
                snDialog!!.build().dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTcpConnectSuccess(tcpConnectSuccess: TcpConnectSuccessEvent?) {
        reportConnectResult(true, 0, "success")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTcpConnectFail(tcpConnectFail: TcpConnectFailEvent?) {
        reportConnectResult(false, -1, "fail")
    }

    fun showSnNotFoundDialog() {
        viewModel.postIdle() // 隐藏加载动画
        // Set before the builder is filled, so further invalid-SN events skip this method.
        snDialogShown = true
        if (snDialog == null) {
            snDialog = MessageDialog.Builder(this)
        }
        val dialogBuilder = snDialog
        val userEmail = UserPrefs.email
        // The SN history is stored per account under "SN_LIST" plus the user's email, as JSON.
        val snHistoryString =
            MmkvStore.getInstance().getStringOrDefault("SN_LIST$userEmail", "")
        val snHistoryBeens: List<SnHistoryItemBean>? =
            GsonUtils.fromJson<MutableList<SnHistoryItemBean>>(
                snHistoryString,
                object : TypeToken<ArrayList<SnHistoryItemBean?>?>() {
                }.type
            )
        // 找到历史记录时只设置找回提示，否则设置默认提示
        run setUpDialog@{
            // If any history entry's cpuid matches the stored CPU id, the dialog gets only the
            // get-back message with an OK button, and the labelled return skips the default setup.
            if (snHistoryBeens != null && snHistoryBeens.size > 0) {
                val cpuId = MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID")
                for (i in snHistoryBeens.indices) {
                    if (cpuId != null && cpuId == snHistoryBeens[i].cpuid
                        ) {
                        dialogBuilder!!.setMessage(
                            getString(R.string.pairing_sn_get_back)
                        )
                        dialogBuilder.setRightButton(
                            getString(R.string.button_ok)
                        ) { dialog: MessageDialog -> onOpenDeviceHelp(dialog) }
                        return@setUpDialog
                    }
                }
            }
            // Default content: title, message, Wi-Fi icon and extra tip, with "yes" opening Wi-Fi
            // settings and "cancel" dismissing.
            dialogBuilder!!.setMessage(
                getString(R.string.find_sn_popup_content)
            )
                .setTitleText(
                    getString(R.string.find_sn_popup_title)
                )
                .setExtraIconRes(R.drawable.ic_wifi_dis)
                .setExtraMessage(
                    getString(R.string.find_sn_popup_dis_tip)
                )
            dialogBuilder.setRightButton(
                getString(R.string.common_yes)
            ) { dialog: MessageDialog -> onOpenWifiSettings(dialog) }
            dialogBuilder.setLeftButton(
                getString(R.string.common_cancel)
            ) { dialog: MessageDialog ->
                onCancelSnDialog(dialog)
            }
        }

        // Shown only when not already visible, so repeated calls do not stack dialogs.
        if (!dialogBuilder!!.build().isShowing) {
            dialogBuilder.build().show()
        }
    }

    private fun onOpenWifiSettings(dialog: MessageDialog) {
        // Each dialog action saves the device first, so it is stored whichever choice the user
        // makes.
        saveAndGetDevice()
        // 打开WiFi设置
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun onCancelSnDialog(dialog: MessageDialog) {
        saveAndGetDevice()
        dialog.dismiss()
    }

    private fun onOpenDeviceHelp(dialog: MessageDialog) {
        saveAndGetDevice()
        ARouterJumpHelper.toMain("from")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending handler messages are removed after the dialog closes, so queued SN or version
        // checks never run on a destroyed screen.
        if (snDialog != null && snDialog!!.build().isShowing) {
            snDialog!!.build().dismiss()
        }
        // 清除 Handler 的所有消息
        handlerView.removeCallbacksAndMessages(null)

        // 移除文本变化监听器
        binding.etSsid.removeTextChangedListener(passwordWatcher)
        binding.etPassword.removeTextChangedListener(passwordWatcher)
    }


    override fun onResume() {
        super.onResume()


        val sn: String? = viewModel.sn
        // Returning from Wi-Fi settings re-runs this. An invalid SN triggers an async network
        // check, and a valid SN is stored like in the event handler.
        if (!DeviceSnUtils.isValidSnFormat(sn)) {
            // SN 无效
            NetworkUtils.isAvailableAsync { success ->
                onNetworkChecked(
                    success
                )
            }
        } else {
            // SN 有效
            val cpuId =
                MmkvStore.getInstance().getString("DEVICE_TCP_CPU_ID")
            MmkvStore.getInstance().putValue("SN" + cpuId, sn)

            if (snDialog != null && snDialog!!.build().isShowing) {
                snDialog!!.build().dismiss()
            }
        }
    }

    private fun onNetworkChecked(success: Boolean) {
        // Only acts when the network is available and the not-found dialog is open. It then opens
        // the SN retrieval screen and closes the dialog.
        if (success) {
            if (snDialog != null && snDialog!!.build().isShowing) {
                ARouterJumpHelper.toRetrieveSn()
                snDialog!!.build().dismiss()
            }
        }
    }
}
