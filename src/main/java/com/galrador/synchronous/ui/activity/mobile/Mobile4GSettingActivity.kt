/*
 * Lets the user read and edit a device's 4G APN settings over Bluetooth LE and write them back to
 * the device. initData derives the BLE address from the device serial, starts a connection if
 * needed and registers a connection listener. The APN query runs at once when the device is
 * already connected; otherwise it runs from the connection callback, or waits for onResume if the
 * screen is paused. The query result, or a default when none comes back, becomes
 * curMobile4GApnInfo: each edit popup reads it to preselect a value and writes to it on confirm,
 * and the binding texts mirror it. Submitting sends that object to the device; on a zero ack the
 * device is bound to the account, and two seconds later the link is dropped, all activities are
 * finished and the device detail screen opens.
 */
package com.galrador.synchronous.ui.activity.mobile

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.ListItemBean
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.JsonUtils
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.ToastUtils2
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.Mobile4GApnInfo
import com.galrador.synchronous.databinding.Act4gSettingLayoutBinding
import com.galrador.synchronous.popup.EditInputPopup
import com.galrador.synchronous.popup.ListItemPopup
import com.galrador.synchronous.ui.viewmodel.NetWith4GViewModel
import com.galrador.synchronous.NetworkConfigManager
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import protocol.EcoProtocol
import ble.BleConnectionListener

/**
 * APN配置
 */
class Mobile4GSettingActivity : BaseSystemActivity<Act4gSettingLayoutBinding, NetWith4GViewModel>(),
    View.OnClickListener, Handler.Callback {
    /**
     * True from initData or onResume until onPause; BleStateCallback reads it to choose between
     * fetching now and deferring the fetch.
     */
    private var isActivityVisible: Boolean = false
    /**
     * Set only when a connection completes while paused; onResume clears it and runs exactly one
     * fetch, so several connects while paused still give a single query.
     */
    private var pendingFetch: Boolean = false
    /**
     * Derived in initData from the device serial and used as the key for every EFBleManager and
     * NetworkConfigManager call; a null or empty value stops initData before any listener is
     * registered.
     */
    private var deviceMac: String? = null
    /**
     * Null until the first query returns. Until then the popups still update the screen text, but
     * their writes go through safe calls and are lost, and isIpType and isAuthType fall back to 3
     * and 0.
     */
    private var curMobile4GApnInfo: Mobile4GApnInfo? = null

    //监听连接状态
    private val mBleConnectionStateCallback = BleStateCallback()
    /**
     * Looked up after the connect request so that release can remove the event listener from the
     * same protocol instance.
     */
    private var mEcoProtocol: EcoProtocol? = null
    private val mEcoActiveEventListener = EcoActiveEventListener()

    companion object {
        // Puts the device bean under the "data" key, which initData reads back with
        // getParcelableExtra.
        fun start(context: Context, deviceListItemBean: DeviceListItemBean) {
            val intent = Intent(context, Mobile4GSettingActivity::class.java)
            intent.putExtra("data", deviceListItemBean)
            context.startActivity(intent)
        }
    }

    private fun onToolbarBackClick(view: View) {
        finish()
    }

    /**
     * A minimum length of 1 is set on the popup. On confirm the label is set even when data is
     * null, but the stored APN changes only for non-null input.
     */
    private fun showSetApnDialog() {
        val apnDialog = EditInputPopup(this)
        apnDialog.showPopupWindow()
        apnDialog.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_apn))
        apnDialog.setInputMode(1)
        apnDialog.setMinInputLength(1)
        apnDialog.setInputText(curMobile4GApnInfo?.apn)
        apnDialog.setAutoShowKeyboard(true)
        apnDialog.setOnChooseClickListener(object : EditInputPopup.OnChooseClickListener {
            override fun onChooseClick(confirm: Boolean, data: String?) {
                XlogLogger.debugTagged(TAG, "showSetApn_onChooseClick: data=$data")
                if (confirm) {
                    binding.apnText.text = data
                    if (data != null) {
                        curMobile4GApnInfo?.apn = data
                    }
                }
            }
        })
    }

    /**
     * Maps the stored protocol code to its label: 1, 2 and 3 give their labels, and any other
     * value gives an empty string, so an unknown code from the device leaves the field blank.
     */
    private fun getApnProtocolText(protocolType: Int): String {
        return when (protocolType) {
            1 -> StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4)
            2 -> StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv6)
            3 -> StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4_ipv6)
            else -> ""
        }
    }

    /**
     * With no config loaded, only code 3 counts as checked, which matches the default
     * fetchApnConfig builds. Otherwise the stored byte is compared: for example, ipType 2 makes
     * only isIpType(2) true.
     */
    private fun isIpType(protocolType: Int): Boolean {
        return if (curMobile4GApnInfo == null) {
            protocolType == 3
        } else curMobile4GApnInfo?.ipType?.toInt() == protocolType
    }

    /**
     * Each option's itemValue string is its protocol code. A selection parses that string both to
     * Int for the label and to Byte for storage, so the values must stay numeric.
     */
    private fun showSetApnProtocol() {
        val dataList: MutableList<ListItemBean> = ArrayList()
        var item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4)
        item.itemValue = "1"
        item.isChecked = isIpType(1)
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv6)
        item.itemValue = "2"
        item.isChecked = isIpType(2)
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4_ipv6)
        item.itemValue = "3"
        item.isChecked = isIpType(3)
        dataList.add(item)

        val chooseModelPopup = ListItemPopup(this).apply { showPopupWindow() }
        chooseModelPopup.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_apn_protocol))
        chooseModelPopup.setItemList(dataList)
        chooseModelPopup.setOnItemSelectListener(object : ListItemPopup.OnItemSelectListener {
            override fun onItemSelect(bean: ListItemBean?) {
                XlogLogger.debugTagged(
                    TAG,
                    "showSetApnProtocol_onItemSelect item=" + JsonUtils.getInstance().toJson(bean)
                )
                if (bean != null) {
                    val ipText = getApnProtocolText(bean.itemValue.toInt())
                    binding.apnProtocolText.text = ipText
                    curMobile4GApnInfo?.ipType = bean.itemValue.toByte()
                }
            }
        })
    }

    @Deprecated("\u6682\u65f6\u4e0d\u7528")
    private fun showSetRoamProtocol() {
        val dataList: MutableList<ListItemBean> = ArrayList()
        var item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4)
        item.itemValue = "1"
        item.isChecked = false
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv6)
        item.itemValue = "2"
        item.isChecked = false
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_apn_protocol_ipv4_ipv6)
        item.itemValue = "3"
        item.isChecked = true
        dataList.add(item)

        val chooseModelPopup = ListItemPopup(this).apply { showPopupWindow() }
        chooseModelPopup.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_apn_roaming_protocol))
        chooseModelPopup.setItemList(dataList)
        chooseModelPopup.setOnItemSelectListener(object : ListItemPopup.OnItemSelectListener {
            override fun onItemSelect(bean: ListItemBean?) {
                XlogLogger.debugTagged(
                    TAG,
                    "showSetRoamProtocol_onItemSelect item=" + JsonUtils.getInstance().toJson(bean)
                )
            }
        })
    }

    /**
     * No minimum length is set here, unlike the APN popup, so confirming an empty field stores an
     * empty user name.
     */
    private fun showSetUserName() {
        val setDialog = EditInputPopup(this)
        setDialog.showPopupWindow()
        setDialog.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_username))
        setDialog.setInputMode(1)
        setDialog.setInputText(curMobile4GApnInfo?.user)
        setDialog.setAutoShowKeyboard(true)
        setDialog.setOnChooseClickListener(object : EditInputPopup.OnChooseClickListener {
            override fun onChooseClick(confirm: Boolean, data: String?) {
                XlogLogger.debugTagged(TAG, "showSetUserName_onChooseClick: data=$data")
                if (confirm) {
                    binding.userText.text = data
                    if (data != null) {
                        curMobile4GApnInfo?.user = data
                    }
                }
            }
        })
    }

    /**
     * Input mode 3 is used for the password, and the log line leaves out the entered text. The
     * label shows one asterisk per character, e.g. "abc" becomes "***", while the real value is
     * kept only in curMobile4GApnInfo.
     */
    private fun showSetUserPwd() {
        val setDialog = EditInputPopup(this)
        setDialog.showPopupWindow()
        setDialog.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_password))
        setDialog.setInputMode(3)
        setDialog.setInputText(curMobile4GApnInfo?.pwd)
        setDialog.setAutoShowKeyboard(true)
        setDialog.setOnChooseClickListener(object : EditInputPopup.OnChooseClickListener {
            override fun onChooseClick(confirm: Boolean, data: String?) {
                XlogLogger.debugTagged(TAG, "showSetUserPwd_onChooseClick")
                if (confirm) {
                    val pass = StringBuffer()
                    if (!TextUtils.isEmpty(data)) {
                        for (i in 0 until data!!.length) {
                            pass.append("*")
                        }
                    }
                    binding.passText.text = pass.toString()
                    if (data != null) {
                        curMobile4GApnInfo?.pwd = data
                    }
                }
            }
        })
    }

    /**
     * Without loaded data, auth code 0 is treated as selected; otherwise the stored byte is
     * compared with the given code.
     */
    private fun isAuthType(authType: Int): Boolean {
        return if (curMobile4GApnInfo == null) {
            authType == 0
        } else curMobile4GApnInfo?.auth?.toInt() == authType
    }

    /**
     * Codes 0 to 3 get their own labels. Any other code falls back to the first label, unlike
     * getApnProtocolText, which returns an empty string.
     */
    private fun getAuthTypeText(authType: Int): String {
        return when (authType) {
            0 -> StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_1)
            1 -> StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_2)
            2 -> StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_3)
            3 -> StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_4)
            else -> StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_1)
        }
    }

    /**
     * The four options carry the codes "0" to "3" as strings; a selection stores the parsed byte
     * and shows the matching label.
     */
    private fun showSetAuthType() {
        val dataList: MutableList<ListItemBean> = ArrayList()
        var item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_1)
        item.itemValue = "0"
        item.isChecked = isAuthType(0)
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_2)
        item.itemValue = "1"
        item.isChecked = isAuthType(1)
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_3)
        item.itemValue = "2"
        item.isChecked = isAuthType(2)
        dataList.add(item)

        item = ListItemBean()
        item.itemText = StringUtils.getString(R.string.jt303_4g_setup_apn_authentication_type_4)
        item.itemValue = "3"
        item.isChecked = isAuthType(3)
        dataList.add(item)

        val chooseModelPopup = ListItemPopup(this).apply { showPopupWindow() }
        chooseModelPopup.setTitleText(resources.getString(R.string.jt303_4g_setup_apn_authentication_type))
        chooseModelPopup.setItemList(dataList)
        chooseModelPopup.setOnItemSelectListener(object : ListItemPopup.OnItemSelectListener {
            override fun onItemSelect(bean: ListItemBean?) {
                XlogLogger.debugTagged(
                    TAG,
                    "showSetAuthType_onItemSelect item=" + JsonUtils.getInstance().toJson(bean)
                )
                if (bean != null) {
                    val authText = getAuthTypeText(bean.itemValue.toInt())
                    binding.authTypeText.text = authText
                    curMobile4GApnInfo?.auth = bean.itemValue.toByte()
                }
            }
        })
    }

    /**
     * Writing requires a live BLE link to deviceMac. Without one, a failure toast is shown and
     * nothing is sent.
     */
    private fun save4GApnConfig() {
        if (!EFBleManager.isConnected(deviceMac)) {
            val msg = StringUtils.getString(R.string.toast_settings_failed)
            ToastUtils2.showCustomShort(msg)
            return
        }
        // Loading is shown here and cleared at the start of onResult, whatever the outcome.
        viewModel.postLoading()
        NetworkConfigManager.setApnInfo(
            deviceMac,
            curMobile4GApnInfo,
            object : NetworkConfigManager.AckCallback {
                override

                fun onResult(ack: Int?) {
                    XlogLogger.debugTagged(TAG, "saveApnConfig ack=$ack")
                    viewModel.postIdle()
                    // Only an ack equal to 0 counts as success; null and every non-zero value take
                    // the failure branch.
                    val success = ack != null && ack == 0
                    if (success) {
                        // The account binding is requested right away with the bean's fields,
                        // before the delayed navigation below.
                        val currentItemBean = getDeviceItem()
                        if (currentItemBean != null) {
                            viewModel.bindDeviceToAccount(
                                currentItemBean.sn,
                                currentItemBean.deviceName,
                                currentItemBean.cpuId,
                                currentItemBean.bindType,
                                currentItemBean.recordTime
                            )
                        }
                        ToastUtils2.showCustomShortWithIcon(
                            StringUtils.getString(R.string.toast_settings_succeeded),
                            R.drawable.ic_correct_28_green
                        )
                        // The 2000 ms delay leaves the success toast on screen before the link is
                        // dropped and every activity is finished. Posting on the main handler set
                        // in setupView means it runs on the main thread.
                        getMainHandler().postDelayed({
                            EFBleManager.disconnect(deviceMac, null)
                            ARouterJumpHelper.finishAllActivities()
                            // The bean is marked connected and given requestType 4 when the phone
                            // has internet capability, and 3 otherwise, before the detail screen
                            // opens.
                            val delayedItemBean = getDeviceItem()?.apply {
                                isConnected = true
                                requestType =
                                    if (NetworkUtils2.hasInternetCapability()) 4 else 3
                            }
                            if (delayedItemBean != null) {
                                ARouterJumpHelper.toDeviceDetail(
                                    delayedItemBean,
                                    delayedItemBean.productType,
                                    delayedItemBean.model
                                )
                            }
                        }, 2000)
                    } else {
                        val msg = StringUtils.getString(R.string.toast_settings_failed)
                        ToastUtils2.showCustomShort(msg)
                    }
                }
            })
    }

    /**
     * Visibility is set true here as well as in onResume, so a connection that completes during
     * startup fetches at once.
     */
    override fun initData() {
        super.initData()
        val bean = intent.getParcelableExtra<DeviceListItemBean>("data")
        setDeviceItem(bean)
        isActivityVisible = true
        // With no bean in the intent, the whole block is skipped: no loading, no connection and no
        // listeners.
        getDeviceItem()?.let {
            deviceMac = AddressGenerator.getBleAddress(it.sn)
            XlogLogger.debugTagged(TAG, "initData: deviceMac = $deviceMac")
            // An empty or null address hands off to handleInvalidDevice and returns before loading
            // starts, so release later removes listeners that were never added.
            if (deviceMac.isNullOrEmpty()) {
                XlogLogger.errorTagged(TAG, "initData: deviceMac = $deviceMac")
                handleInvalidDevice()
                return
            }
            // Loading stays visible until the fetch result arrives or until a failed-connect or
            // disconnect callback clears it.
            viewModel.postLoading()
            // An already connected device produces no connect callback, so the fetch must be
            // started directly here.
            if (!EFBleManager.isConnected(deviceMac)) {
                EFBleManager.connect(
                    getDeviceItem()?.toBleDeviceItemBean(),
                    EcoProtocol(),
                    null
                )
            } else {
                fetchApnConfig()
            }
            // The listeners are registered after connect is requested; the protocol is looked up
            // by address at this point and may be null, hence the safe call.
            EFBleManager.addConnectionListener(deviceMac, mBleConnectionStateCallback)
            mEcoProtocol =
                EFBleManager.getProtocol(deviceMac) as EcoProtocol?
            mEcoProtocol?.addEventListener(mEcoActiveEventListener)
        }
    }

    /**
     * Fills all five labels from one object, masking the password the same way as the password
     * popup.
     */
    private fun fillApnInfo(info: Mobile4GApnInfo) {
        binding.apnText.text = info.apn
        binding.userText.text = info.user
        val pass = StringBuffer()
        if (!TextUtils.isEmpty(info.pwd)) {
            for (i in 0 until info.pwd!!.length) {
                pass.append("*")
            }
        }
        binding.passText.text = pass.toString()
        binding.authTypeText.text = getAuthTypeText(info.auth.toInt())
        binding.apnProtocolText.text = getApnProtocolText(info.ipType.toInt())
    }

    /**
     * Shows loading and asks the device for its APN; the callback both replaces curMobile4GApnInfo
     * and refreshes the screen.
     */
    private fun fetchApnConfig() {
        XlogLogger.debugTagged(TAG, "get4GApnConfig start")
        viewModel.postLoading()
        NetworkConfigManager.queryApnInfo(deviceMac,
            object : NetworkConfigManager.ApnInfoCallback {
                override fun onResult(info: Mobile4GApnInfo?) {
                    XlogLogger.debugTagged(TAG, "get4GApnConfig -> $info")
                    viewModel.postIdle()
                    // A null result is replaced by a default made of empty strings and the codes 0
                    // and 3, so later edits and the save have an object to work on.
                    if (null == info) {
                        //为空时构建默认值
                        curMobile4GApnInfo = Mobile4GApnInfo("", "", "", 0, 3)
                    } else {
                        curMobile4GApnInfo = info
                    }
                    if (curMobile4GApnInfo != null) {
                        fillApnInfo(curMobile4GApnInfo!!)
                    }
                }
            })
    }

    override fun getViewBinding(): Act4gSettingLayoutBinding {
        return Act4gSettingLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Views whose id has no branch here, such as the MCC and MNC rows, are ignored by this
     * dispatch.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ll4gApn -> {
                showSetApnDialog()
            }
            R.id.ll4gUser -> {
                showSetUserName()
            }
            R.id.ll4gPass -> {
                showSetUserPwd()
            }
            R.id.ll4gAuthType -> {
                showSetAuthType()
            }
            R.id.ll4gApnProtocol -> {
                showSetApnProtocol()
            }
            R.id.ll4gRoamProtocol -> {
                showSetRoamProtocol()
            }
            R.id.ebSubmit -> {
                save4GApnConfig()
            }
        }
    }

    private fun initViews() {
        binding.ll4gApn.setOnClickListener(this)
        binding.ll4gUser.setOnClickListener(this)
        binding.ll4gPass.setOnClickListener(this)
        binding.ll4gAuthType.setOnClickListener(this)
        binding.ll4gApnProtocol.setOnClickListener(this)
        binding.ll4gRoamProtocol.setOnClickListener(this)
        binding.ll4gMcc.setOnClickListener(this)
        binding.ll4gMnc.setOnClickListener(this)
        binding.ebSubmit.setOnClickListener(this)
        // The same views are registered again through the blankj debouncing helper, so quick
        // repeated taps do not open stacked popups or send the save twice.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.ll4gApn,
                binding.ll4gUser,
                binding.ll4gPass,
                binding.ll4gAuthType,
                binding.ll4gApnProtocol,
                binding.ll4gRoamProtocol,
                binding.ll4gMcc,
                binding.ll4gMnc,
                binding.ebSubmit
            ), this
        )
    }

    /**
     * Undoes the two registrations made in initData; the connection listener is removed by
     * callback instance.
     */
    override fun release() {
        super.release()
        mEcoProtocol?.removeEventListener(mEcoActiveEventListener)
        EFBleManager.removeConnectionListener(mBleConnectionStateCallback)
    }

    /**
     * Returning false leaves every message unhandled. The runnable posted in save4GApnConfig is a
     * Runnable and does not pass through this callback.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun setupView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        binding.toolbar
            .setTitle(R.string.jt303_4g_setup_apn_config)
            .showBackButton()
            .setOnBackClickListener { view -> onToolbarBackClick(view) }
        // The main handler must exist before save4GApnConfig posts its delayed navigation.
        setMainHandler(Handler(mainLooper, this))
        initViews()
    }

    /**
     * Clearing visibility makes a connection that completes while paused set pendingFetch instead
     * of fetching.
     */
    override fun onPause() {
        super.onPause()
        isActivityVisible = false
    }

    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        // The flag is cleared before fetching so that a later resume does not repeat the query.
        if (pendingFetch) {
            pendingFetch = false
            fetchApnConfig()
        }
    }

    /**
     * Receives connection events for deviceMac from EFBleManager and drives the loading state and
     * the deferred fetch.
     */
    private inner class BleStateCallback : BleConnectionListener {
        override fun onDeviceConnected(bleDevice: BluetoothDevice) {
            // A connection that completes while paused defers the fetch to onResume. Visibility
            // is set in initData and onResume and cleared in onPause.
            if (isActivityVisible)
                fetchApnConfig()
            else
                pendingFetch = true
        }

        /**
         * A failed connection only clears loading; there is no retry and no message, and the
         * fields stay empty.
         */
        override fun onDeviceFailedToConnect(
            bleDevice: BluetoothDevice,
            reason: Int
        ) {
            viewModel.postIdle()
        }

        /**
         * Any disconnect clears loading; only reason 106 also shows the dialog.
         */
        override fun onDeviceDisconnected(bleDevice: BluetoothDevice, reason: Int) {
            XlogLogger.debugTagged(TAG,
                "onDeviceDisconnected bleAddress: ${bleDevice.address} itemAddress: $deviceMac reason=$reason")
            viewModel.postIdle()
            if (reason == 106) {
                //无网络导致断开时弹出提示
                BleAuthDialogHelper.showNoInternetWindow(this@Mobile4GSettingActivity)
            }
        }
    }

    inner class EcoActiveEventListener : BleEventListener {
        override fun onPacketReceived(eventType: Int, packet: EcoPacket) {
        }
    }
}
