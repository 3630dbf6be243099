/*
 * Runs a Wi-Fi module firmware upgrade screen. The firmware is downloaded through the view model;
 * then, with the phone on the device hotspot, the screen connects the sockets, asks the device
 * which slot to use, enters OTA mode and streams packets until the device reports the last one.
 * Progress comes from two sources: device replies in onSocketMessage, and delayed Handler messages
 * that act as timeouts and retry timers. Whether a given message kind is pending tells the code
 * which reply it is waiting for. Flags such as isUpgrading, upgradeInProgress, waitingForSocket,
 * upgradeStage and retryCount are shared by click handlers, socket callbacks and handleMessage,
 * and each step is appended to upgradeLog, which is saved on success or failure.
 */
package com.galrador.upgrade.activity

import com.galrador.common.constants.DeviceConstants
import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.markers.DeviceSnChangedEvent
import app.markers.FirmwareDownloadedEvent
import app.socket.SocketEventListener
import app.socket.SocketMessage
import app.socket.WifiSocketManager
import app.util.AndroidUtil
import app.util.MmkvStore
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.WifiUpgradeLogBean
import com.galrador.common.bean.core.upgrade.DataBean
import com.galrador.common.helper.TcpConnectionManager
import com.galrador.common.helper.WifiDiscoveryManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.DialogUtils
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.common.view.popup.NormalDarkTipPopup
import com.galrador.upgrade.R
import com.galrador.upgrade.base.BaseUpgradeActivity
import com.galrador.upgrade.bean.UiMode
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList
import java.util.Date

/**
 * @des WIFI模块升级
 */
@Route(path = "/UpgradeModule/WifiModuleUpgradeActivity")
open class WifiModuleUpgradeActivity : BaseUpgradeActivity<WifiModuleUpgradeModel>(), SocketEventListener, View.OnClickListener,
    Handler.Callback,
    NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * 升级数据传输中
     */
    var isUpgrading: Boolean = false
    /**
     * Set true when a download starts after permission is granted, and false when the download
     * reports 100 or -1.
     */
    var isWifiFirmwareDownloading: Boolean = false
    /**
     * Once true, the back button goes to the main screen instead of just finishing.
     */
    var hasStartedUpgrade: Boolean = false
    /**
     * Created fresh whenever a slot query begins (connectOrQuerySlot or onSocketConnect), appended
     * to at each step, and saved by onUpgradeFailed or after command 10.
     */
    var upgradeLog: WifiUpgradeLogBean? = null

    /**
     * 返回热点页面，允许返回后，快速重新进入页面，触发进入OTA命令
     */
    var pendingHotspotRedirect = false
    /**
     * Parsed in initView from the JSON stored in MmkvStore under the serial number;
     * reportUpgradeFailure reads it, so tracking is skipped when it is null.
     */
    var deviceInfo: DataBean? = null

    @Autowired(name = "sn")
    @JvmField
    var serialNumber: String? = null

    /**
     * Shown in the failure error code. beginUpgrade sets it to 1, a slot reply to 2, OTA entry to
     * 3 and success to 4; failure, link timeout and the end of onUpgradeFailed reset it to 0.
     */
    var upgradeStage: Int = 0
    /**
     * While true, the back button only shows the cannot-exit popup. beginUpgrade sets it, and
     * success, failure or link timeout clear it.
     */
    var upgradeInProgress: Boolean = false

    /**
     * At exactly 100 the state text switches to the success string; any other value shows the
     * upgrading text.
     */
    private fun updateProgress(progress: Int) {
        binding.layoutUpgradeContent.progressUpgrade.setProgress(progress)
        if (progress == 100) {
            binding.layoutUpgradeContent.progressUpgrade.setStateText(getString(R.string.firmware_upgrade_upgrade_success))
        } else {
            binding.layoutUpgradeContent.progressUpgrade.setStateText(getString(R.string.firmware_upgrading))
        }
    }

    /**
     * Proceeds only if the serial number saved for the current TCP link ("NA" if none) equals the
     * upgrade target's. Otherwise it sends the user to the reset guide and sets
     * pendingHotspotRedirect so that onResume can retry.
     */
    private  fun startUpgrade() {
        viewModel.postIdle()
        val connectedSn = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_SN", "NA")
        XlogLogger.debug("startUpgrade: 直连sn:$connectedSn")
        if (StringUtils.equals(viewModel.upgradeInfo.value!!.sn, connectedSn)) {
            XlogLogger.debug("startUpgrade: 开始升级")
            isUpgrading = true
            viewModel.resetProgress()
            viewModel.calcBlockSize()
            // Auto reconnect is turned off for the OTA session; onDestroy and the mismatch branch
            // turn it back on.
            TcpConnectionManager.getInstance().autoReconnect = false
            viewModel.sendEnterOta()
            upgradeLog!!.logs.add(
                WifiUpgradeLogBean.LogBean(
                    "发送进入OTA命令",
                    Date()
                )
            )
            // Waits 50 s for command 7. If MSG_START_OTA fires first, handleMessage starts sending
            // packets anyway.
            handler.sendEmptyMessageDelayed(MSG_START_OTA, 50000)
        } else {
            ToastUtils.showShort(
                resources.getString(R.string.device_setting_upgrade_hotspot) + "\n sn:" +
                        viewModel.upgradeInfo.value!!.sn + "\n tcp:" +
                        TcpConnectionManager.getInstance().isConnected() + " " +
                        TcpConnectionManager.getInstance().autoReconnect + " sn:" + connectedSn
            )
            TcpConnectionManager.getInstance().autoReconnect = true
            pendingHotspotRedirect = true
            val deviceInfo = viewModel.upgradeInfo.value!!
            ARouterJumpHelper.toResetDeviceGuide(deviceInfo.productType,
                deviceInfo.model,
                deviceInfo.sn,
                forceUpgrade
            )
        }
    }

    override fun onSocketDisconnect() {
        XlogLogger.error("Socket DisConnect")
        upgradeLog?.logs?.add(WifiUpgradeLogBean.LogBean("Socket断开", Date()))
    }

    /**
     * 重试次数超限时按升级失败处理
     */
    open fun checkRetryLimit(): Boolean {
        // The post-increment compares the old value, so calls with retryCount 0 to 3 return false
        // and the fifth call (old value 4) marks the upgrade failed. onUpgradeFailed then resets
        // the count to 0.
        if (retryCount++ > 3) {
            upgradeLog!!.logs.add(
                WifiUpgradeLogBean.LogBean("升级失败", Date())
            )
            upgradeLog!!.result = 1
            viewModel.trackUpgradeResult(false, upgradeStage)
            onUpgradeFailed()
            reportUpgradeFailure("upgrade wifi module retry timeout")
            return true
        }
        return false
    }

    /**
     * The media read permissions are requested only when a network is available. Once granted, the
     * UI switches to download mode and downloadFile(0) starts; progress comes back through
     * downloadProgress to onDownloadStateChanged.
     */
    fun requestPermissionsAndDownload() {
        if (NetworkUtils2.hasInternetCapability()) {
            val permissionGroup = arrayOf(
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            )
            XXPermissions.with(this).permission(*permissionGroup).request(object : OnPermissionCallback {
                override fun onDenied(list: MutableList<String?>?, z: Boolean) {
                    DialogUtils.showPermissionDialog(
                        this@WifiModuleUpgradeActivity,
                        StringUtils.getString(R.string.NSLocalStoreUsageDescription)
                    )
                }

                override fun onGranted(list: MutableList<String?>?, z: Boolean) {
                    isWifiFirmwareDownloading = true
                    binding.layoutUpgradeContent.progressUpgrade.setStateText(
                        StringUtils.getString(R.string.device_user_update_downloading)
                    )
                    binding.layoutUpgradeContent.tvNoticeContent.setText(R.string.firmware_upgrade_notice)
                    binding.layoutUpgradeContent.tvNoticeTitle.setTextColor(
                        ContextCompat.getColor(this@WifiModuleUpgradeActivity,
                            R.color.color_FFFFFF_90
                        )
                    )
                    binding.layoutUpgradeContent.tvNoticeTitle.setText(R.string.pop_title_notice)
                    viewModel.downloadFile(0)
                    binding.layoutUpgradeContent.progressUpgrade.visibility = View.VISIBLE
                    binding.layoutUpgradeContent.btnUpgradeConfirm.visibility = View.GONE
                }
            })
        } else {
            ToastUtils.showShort(R.string.device_user_signup_get_code_err_no_network)
        }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        TcpConnectionManager.getInstance().autoReconnect = true
    }

    /**
     * Shown only on mobile data. Confirming runs the same permission-and-download path as Wi-Fi
     * does.
     */
    fun showDownloadConfirm() {
        val dialog = NormalDarkTipPopup(this)
        dialog.setContentText(
            getString(
                R.string.firmware_upgrade_download_data
            )
        )
        dialog.setCancelText(getString(R.string.button_cancel))
        dialog.setConfirmText(getString(R.string.button_continue))
        dialog.setOnChooseListener {
            requestPermissionsAndDownload()
        }
        showPopup(dialog, Gravity.CENTER)
    }

    override fun onInitData() {
        super.onInitData()
        // Registers this activity as socket and network listener; onDestroy removes both.
        WifiSocketManager.getInstance().addListener(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
        binding.layoutUpgradeContent.btnUpgradeConfirm.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.btnHistory.setOnClickListener { onHistoryClick(it) }
        binding.layoutUpgradeContent.layoutUpgradeDetail.setOnClickListener { onContentDetailClick(it) }

    }

    override fun observeData() {
        super.observeData()
        viewModel.progress.observe(this) {
            updateProgress(it)
        }
        // downloadProgress uses 100 for finished and -1 for failed, and other values are shown as
        // progress.
        viewModel.downloadProgress.observe(this) {
            onDownloadStateChanged(it)
        }
    }

    private fun onHistoryClick(it: View) {
        UpgradeHistoryActivity.launch(this, serialNumber)
    }

    private fun onContentDetailClick(it: View) {
        UpgradeContentDetailActivity.launch(
            this,
            binding.layoutUpgradeContent.tvNewVersion.text.toString(),
            binding.layoutUpgradeContent.tvCurrentVersion.text.toString(),
            binding.layoutUpgradeContent.tvUpgradeContent.text.toString(),
            binding.layoutUpgradeContent.newVersionTag.visibility == View.VISIBLE
        )
    }

    /**
     * Enters stage 1 and switches the UI to progress. If TCP is already connected it goes straight
     * to the socket step. Otherwise it starts a TCP connect and retries the socket step after 3 s,
     * whether or not that connect has succeeded.
     */
    fun beginUpgrade() {
        viewModel.postIdle()
        hasStartedUpgrade = true
        upgradeInProgress = true
        upgradeStage = 1
        binding.layoutUpgradeContent.progressUpgrade.isVisible = true
        binding.layoutUpgradeContent.btnUpgradeConfirm.isVisible = false
        binding.layoutUpgradeContent.progressUpgrade.setStateText(StringUtils.getString(R.string.firmware_upgrading))
        binding.layoutUpgradeContent.tvNoticeContent.setText(StringUtils.getString(R.string.firmware_upgrade_notice))
        binding.layoutUpgradeContent.tvNoticeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF_90))
        binding.layoutUpgradeContent.tvNoticeTitle.setText(R.string.pop_title_notice)
        if (TcpConnectionManager.getInstance().isConnected()) {
            TcpConnectionManager.getInstance().autoReconnect = true
            connectOrQuerySlot()
        } else {
            TcpConnectionManager.getInstance().connect()
            handler.sendEmptyMessageDelayed(
                MSG_RECONNECT,
                RECONNECT_DELAY_MS.toLong()
            )
        }
    }

    /**
     * Shared by the packet-resend and slot-query retries. Command 7 and command 8 reset it, and so
     * does onUpgradeFailed.
     */
    var retryCount = 0

    /**
     * The handler must be assigned here before any handler use; otherwise the lateinit field
     * throws when accessed. Injection fills serialNumber and forceUpgrade from the launch extras.
     */
    override fun logThreadCount() {
        super.logThreadCount()
        //注入@Autowired参数
        ARouter.getInstance().inject(this)
        handler = Handler(Looper.getMainLooper(), this)
    }

    /**
     * Clearing all handler callbacks and messages stops every pending timeout and retry, so no
     * further packets or queries are sent. The error code shows the stage reached (for example
     * "…2" if the device never confirmed OTA entry) before upgradeStage is reset.
     */
    @SuppressLint("SetTextI18n")
    fun onUpgradeFailed() {
        retryCount = 0
        isUpgrading = false
        upgradeInProgress = false
        handler.removeCallbacksAndMessages(null)
        val noticeBinding = binding.layoutUpgradeContent

        noticeBinding.btnUpgradeConfirm.setText(R.string.button_retry)
        noticeBinding.btnUpgradeConfirm.isVisible = true
        noticeBinding.progressUpgrade.visibility = View.GONE
        noticeBinding.tvNoticeTitle.setTextColor(ContextCompat.getColor(this,
            R.color.color_FF3D00
        ))
        noticeBinding.tvNoticeTitle.setText(R.string.firmware_upgrade_failed)
        noticeBinding.tvNoticeContent.setText(
            StringUtils.getString(R.string.firmware_upgrade_error_code) +
                    upgradeStage +
                    System.lineSeparator() +
                    StringUtils.getString(R.string.firmware_upgrade_ap_failed_retry_explain)
        )
        //记录网络与设备信息
        try {
            val sb = StringBuilder()
            sb.append("当前网络类型：").append(NetworkUtils.getNetworkType().name)
            sb.append("当前SSID：").append(NetworkUtils.getSSID())
            sb.append("APP版本号：").append(AppUtils.getAppVersionName())
            sb.append("设备型号：").append(AndroidUtil.model)
            sb.append("Android版本：").append(AndroidUtil.androidSDKVersion)
            sb.append("手机厂商：").append(AndroidUtil.board)
            sb.append("TCP8055连接状态 ").append(TcpConnectionManager.getInstance().isConnected())
            sb.append("TCP6093连接状态 ").append(WifiSocketManager.getInstance().isConnected())
            upgradeLog!!.logs.add(
                WifiUpgradeLogBean.LogBean(sb.toString(), Date())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        upgradeLog!!.result = 1
        viewModel.saveUpgradeLog(upgradeLog!!)
        upgradeStage = 0
    }

    override fun onConnected(type: NetworkUtils.NetworkType) {
        upgradeLog?.logs?.add(WifiUpgradeLogBean.LogBean("WIFI连接成功", Date()))
    }

    /**
     * Returning false also lets Handler's own handleMessage run after this callback.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // This path runs only when the 50 s wait for command 7 runs out; it starts packet
            // sending without the device's confirmation.
            MSG_START_OTA -> {
                viewModel.postIdle()
                handler.removeMessages(MSG_START_OTA)
                handler.sendEmptyMessageDelayed(
                    MSG_SEND_NEXT_PACKET,
                    0
                )
            }

            // Resend timeout: no command 8 arrived in time. It sends a pack again without calling
            // advancePack first and re-arms itself every 10 s until checkRetryLimit gives up.
            MSG_SEND_DATA -> {
                if (!checkRetryLimit()) {
                    handler.removeMessages(MSG_SEND_DATA)
                    viewModel.sendNextPack()
                    upgradeLog!!.logs.add(
                        WifiUpgradeLogBean.LogBean(
                            "开始重试第$retryCount" + "次发送数据包" + viewModel.packIndex,
                            Date()
                        )
                    )
                    handler.sendEmptyMessageDelayed(
                        MSG_SEND_DATA,
                        RETRY_DELAY_MS.toLong()
                    )
                }
            }

            // The slot query got no command 6 reply within 10 s. It re-sends the query and
            // re-arms, so the reply branch can still match while this message is pending.
            MSG_QUERY_SLOT -> {
                viewModel.postIdle()
                if (!checkRetryLimit()) {
                    upgradeLog!!.logs.add(
                        WifiUpgradeLogBean.LogBean(
                            "开始重试第" + retryCount + "次查询slot端口上次发送数据包：" +
                                    WifiSocketManager.getInstance().getLastSentPacket(), Date()
                        )
                    )
                    viewModel.sendQuerySlot()
                    handler.sendEmptyMessageDelayed(
                        MSG_QUERY_SLOT,
                        RETRY_DELAY_MS.toLong()
                    )
                }
            }

            MSG_RECONNECT -> {
                connectOrQuerySlot()
            }

            // The socket did not connect within 15 s, because onSocketConnect would have removed
            // this message. It resets to a retryable state without saving the log.
            MSG_LINK_TIMEOUT -> {
                viewModel.postIdle()
                viewModel.trackUpgradeResult(false, upgradeStage)
                ToastUtils.showShort(R.string.device_setting_link_fail)
                waitingForSocket = false
                upgradeInProgress = false
                upgradeStage = 0
                binding.layoutUpgradeContent.progressUpgrade.visibility = View.GONE
                binding.layoutUpgradeContent.btnUpgradeConfirm.setText(R.string.button_retry)
                binding.layoutUpgradeContent.btnUpgradeConfirm.isVisible = true
            }

            // Each packet send arms a 10 s MSG_SEND_DATA timeout, which a command 8 reply cancels.
            MSG_SEND_NEXT_PACKET -> {
                viewModel.sendNextPack()
                handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 10 * 1000L)
            }
        }
        return false
    }

    /**
     * True between starting a socket connect in connectOrQuerySlot and onSocketConnect; it decides
     * whether a connect event starts the slot query.
     */
    var waitingForSocket: Boolean = false

    @Autowired(name = "isForceUpgrade")
    @JvmField
    var forceUpgrade: Boolean = false

    /**
     * forceUpgrade is re-read from the intent here with default false, overriding the injected
     * value. It also selects asset-based firmware in the view model and chooses the Install or
     * Upgrade button text.
     */
    override fun initView() {
        super.initView()
        com.gyf.immersionbar.ImmersionBar.with(this).init()
        showUiMode(UiMode.UI_MODE_MAIN)
        val sn = intent.getStringExtra("sn")
        forceUpgrade = intent.getBooleanExtra("isForceUpgrade", false)
        viewModel.fromAssets = forceUpgrade
        deviceInfo = GsonUtils.fromJson(
            MmkvStore.getInstance().getString(sn),
            object : TypeToken<DataBean>() {}.type
        )
        if (deviceInfo != null) {
            viewModel.upgradeInfo.value = deviceInfo
            binding.layoutUpgradeContent.tvCurrentVersion.text = deviceInfo!!.currentVersion
            binding.layoutUpgradeContent.tvNewVersion.text = deviceInfo!!.version
            showTipText(deviceInfo!!.note)
            if (TextUtils.isEmpty(deviceInfo!!.version)
            ) {
                binding.layoutTitle.tvTitleVersion.visibility = View.GONE
            } else {
                binding.layoutTitle.tvTitleVersion.text = deviceInfo!!.version
                binding.layoutTitle.tvTitleVersion.isVisible = true
            }
            // A non-null file list marks the view model as upgrading, even when the list is empty.
            deviceInfo!!.files?.let {
                viewModel.upgrading.value = true
            }
        }
        if (!forceUpgrade) {
            binding.layoutUpgradeContent.btnUpgradeConfirm.setText(R.string.button_upgrade)
        } else {
            binding.layoutUpgradeContent.btnUpgradeConfirm.setText(R.string.button_install)
        }
        viewModel.buildFilePaths(sn)

    }

    /**
     * The confirm button downloads first unless the download is at 100 or this is a forced
     * upgrade. Before upgrading it requires the Wi-Fi IP to contain DeviceConstants.IP; if not,
     * the user goes to the reset guide and is returned here by onResume.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnUpgradeConfirm -> {
                if ((viewModel.downloadProgress.value != 100) && !forceUpgrade) {
                    if (NetworkUtils.isMobileData()) {
                        showDownloadConfirm()
                    } else {
                        requestPermissionsAndDownload()
                    }
                } else {
                    val wifiIp = NetworkUtils2.getIpAddressByWifi()
                    if (!wifiIp.contains(DeviceConstants.IP)) {
                        val info = viewModel.upgradeInfo.value!!
                        pendingHotspotRedirect = true
                        ARouterJumpHelper.toResetDeviceGuide(
                            info.productType, info.model, info.sn, forceUpgrade
                        )
                    } else {
                        beginUpgrade()
                    }
                }
            }

            R.id.ivBack -> {
                if (upgradeInProgress) {
                    showCannotExitTipPopup(null)
                } else {
                    // After an upgrade was started, or for a forced upgrade, back leads to the
                    // main screen rather than to the previous screen.
                    if (hasStartedUpgrade || forceUpgrade) {
                        ARouterJumpHelper.toMain("from")
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Auto reconnect is restored because startUpgrade may have turned it off during OTA.
     */
    override fun onDestroy() {
        super.onDestroy()
        WifiSocketManager.getInstance().removeListener(this)
        WifiSocketManager.getInstance().close()
        handler.removeCallbacksAndMessages(null)
        TcpConnectionManager.getInstance().autoReconnect = true
        WifiConnectUtil.release()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        WifiConnectUtil.listener = null
    }

    override fun onDisconnected() {
        upgradeLog?.logs?.add(WifiUpgradeLogBean.LogBean("WIFI断开", Date()))
    }

    override fun onError(e: Exception) {
        upgradeLog?.logs?.add(WifiUpgradeLogBean.LogBean(e.message, Date()))
    }

    /**
     * Completes the hotspot redirect. When the phone is back on an IP containing
     * DeviceConstants.IP, the confirm button is clicked again, and onClick decides between
     * downloading and beginUpgrade.
     */
    override fun onResume() {
        super.onResume()
        val currentWifi = NetworkUtils2.getIpAddressByWifi()
        if (currentWifi.contains(DeviceConstants.IP) && pendingHotspotRedirect) {
            pendingHotspotRedirect = false
            binding.layoutUpgradeContent.btnUpgradeConfirm.performClick()
        }
    }

    /**
     * During packet transfer, a reconnect cancels every pending timer and resends through the
     * MSG_SEND_DATA retry path after 1 s, so it counts toward the retry limit. Otherwise it
     * cancels the link timeout and, if a connect was awaited, starts a new log and the slot query.
     */
    override fun onSocketConnect() {
        XlogLogger.error("Socket Connect")
        if (isUpgrading) {
            upgradeLog?.logs?.add(WifiUpgradeLogBean.LogBean("Socket重连", Date()))
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(MSG_SEND_DATA, 1000)
            return
        }
        viewModel.resetProgress()
        handler.removeMessages(MSG_LINK_TIMEOUT)
        if (waitingForSocket) {
            waitingForSocket = false
            upgradeLog = WifiUpgradeLogBean(ArrayList(), Date())
            viewModel.sendQuerySlot()
            handler.sendEmptyMessageDelayed(
                MSG_QUERY_SLOT,
                RETRY_DELAY_MS.toLong()
            )
        }
    }

    /**
     * 处理设备返回的升级指令
     */
    override fun onSocketMessage(messageEntity: SocketMessage) {
        val logs = upgradeLog!!.logs
        when {
            messageEntity.getCommand() == 32 -> {
                logs.add(
                    WifiUpgradeLogBean.LogBean("升级失败 设备接收数据错误", Date())
                )
                onUpgradeFailed()
                reportUpgradeFailure("upgrade wifi module fail(0x20)")
            }

            messageEntity.getCommand() == 6 && handler.hasMessages(MSG_QUERY_SLOT) -> {
                viewModel.postIdle()
                handler.removeMessages(MSG_QUERY_SLOT)
                // The first data byte selects the image: 1 picks firmwarePath2, and any other
                // value picks firmwarePath1.
                if (messageEntity.getData()[0].toInt() == 1) {
                    viewModel.sourcePath = viewModel.firmwarePath2
                } else {
                    viewModel.sourcePath = viewModel.firmwarePath1
                }
                logs.add(
                    WifiUpgradeLogBean.LogBean(
                        "查询slot端口为" + messageEntity.getData()[0].toInt(),
                        Date()
                    )
                )
                upgradeStage = 2
                startUpgrade()
            }

            messageEntity.getCommand() == 7 && handler.hasMessages(MSG_START_OTA) -> {
                XlogLogger.error("onResponse: 进入升级模式")
                logs.add(
                    WifiUpgradeLogBean.LogBean(
                        "进入升级模式 开始发送数据包",
                        Date()
                    )
                )
                viewModel.postIdle()
                handler.removeMessages(MSG_START_OTA)
                upgradeStage = 3
                retryCount = 0
                handler.sendEmptyMessageDelayed(
                    MSG_SEND_NEXT_PACKET,
                    0
                )
            }

            // Packet acknowledged: the resend timeout is cancelled and retries reset. The index
            // advances before the next packet is sent immediately.
            messageEntity.getCommand() == 8 -> {
                // This avoids logging "start sending packets" once per packet, since the OTA-entry
                // branch already logs a message containing it.
                if (!logs[logs.size - 1].msg.contains("开始发送数据包")) {
                    logs.add(WifiUpgradeLogBean.LogBean("开始发送数据包", Date()))
                }
                handler.removeMessages(MSG_SEND_DATA)
                retryCount = 0
                viewModel.advancePack()
                handler.sendEmptyMessageDelayed(
                    MSG_SEND_NEXT_PACKET,
                    0
                )
            }

            // Last packet received. The success log is saved and flags cleared, so forceUpgrade is
            // now false and upgradeInProgress is off; the delayed clickBack then takes the
            // main-screen branch because hasStartedUpgrade is true.
            messageEntity.getCommand() == 10 -> {
                XlogLogger.error("onResponse: 接收到最后一个数据包")
                logs.add(
                    WifiUpgradeLogBean.LogBean(
                        "接收到最后一个数据包,更新完成",
                        Date()
                    )
                )
                binding.ivBack.visibility = View.VISIBLE
                //记录设备信息
                val sb = StringBuilder()
                sb.append("APP版本号：").append(AppUtils.getAppVersionName())
                sb.append("设备型号：").append(AndroidUtil.model)
                sb.append("Android版本：").append(AndroidUtil.androidSDKVersion)
                logs.add(WifiUpgradeLogBean.LogBean(sb.toString(), Date()))
                viewModel.startUpgrade()
                handler.removeCallbacksAndMessages(null)
                viewModel.trackUpgradeResult(true, 0)
                upgradeStage = 4
                viewModel.finishUpgrade()
                upgradeLog!!.setEnd_time(Date())
                upgradeLog!!.result = 0
                viewModel.saveUpgradeLog(upgradeLog!!)
                forceUpgrade = false
                isUpgrading = false
                upgradeInProgress = false
                ToastUtils.showShort(R.string.firmware_upgrade_upgrade_success)
                WifiDiscoveryManager.getInstance().updateWifiVersion(
                    upgradeLog!!.sn,
                    upgradeLog!!.latest_version,
                    false
                )
                org.greenrobot.eventbus.EventBus.getDefault().post(DeviceSnChangedEvent(viewModel.upgradeInfo.value!!.sn))
                handler.postDelayed({
                    clickBack()
                }, 2 * 1000L)
            }

            messageEntity.getCommand() == 7 -> {
                logs.add(
                    WifiUpgradeLogBean.LogBean("进入OTA模式", Date())
                )
            }

            else -> {}
        }
    }

    /**
     * Reports only when deviceInfo was loaded in initView; otherwise nothing is tracked.
     */
    fun reportUpgradeFailure(reason: String) {
        deviceInfo?.let {
            TrackingManager.getInstance().trackUpgradeFailure(it.sn, it.productType, it.model, reason)
        }
    }

    /**
     * If the upgrade socket is down, it starts a connect and arms a 15 s link timeout, and
     * onSocketConnect continues the flow. If the socket is up, it starts a new log and sends the
     * slot query with a 10 s retry timer.
     */
    fun connectOrQuerySlot() {
        if (!WifiSocketManager
                .getInstance().isConnected()
        ) {
            waitingForSocket = true
            WifiSocketManager.getInstance().connect()
            handler.sendEmptyMessageDelayed(
                MSG_LINK_TIMEOUT,
                LINK_TIMEOUT_MS.toLong()
            )
        } else {
            viewModel.postIdle()
            upgradeLog = WifiUpgradeLogBean(ArrayList(), Date())
            upgradeLog!!.logs.add(
                WifiUpgradeLogBean.LogBean("Socket连接成功，发送查询slot", Date())
            )
            viewModel.sendQuerySlot()
            handler.sendEmptyMessageDelayed(
                MSG_QUERY_SLOT,
                RETRY_DELAY_MS.toLong()
            )
        }
    }

    /**
     * 100 posts FirmwareDownloadedEvent and shows the Install button after 2 s. -1 resets the UI
     * to a retry state with the progress at 0. Any other value is shown as progress.
     */
    fun onDownloadStateChanged(progress: Int) {
        XlogLogger.debug("initObserver: $progress")
        when (progress) {
            100 -> {
                isWifiFirmwareDownloading = false
                org.greenrobot.eventbus.EventBus.getDefault().post(FirmwareDownloadedEvent())
                binding.layoutUpgradeContent.progressUpgrade.setProgress(100)
                binding.layoutUpgradeContent.progressUpgrade.setStateText(StringUtils.getString(R.string.device_user_update_download_success))
                binding.layoutUpgradeContent.progressUpgrade.setShowDrawableLeft(true)
                handler.postDelayed({
                    showInstallButton()
                }, 2 * 1000L)
            }

            -1 -> {
                isWifiFirmwareDownloading = false
                binding.layoutUpgradeContent.progressUpgrade.visibility = View.GONE
                binding.layoutUpgradeContent.btnUpgradeConfirm.visibility = View.VISIBLE
                binding.layoutUpgradeContent.btnUpgradeConfirm.setText(R.string.button_retry)
                binding.layoutUpgradeContent.tvNoticeTitle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FF3D00
                    )
                )
                binding.layoutUpgradeContent.tvNoticeTitle.setText(R.string.firmware_upgrade_failed)
                binding.layoutUpgradeContent.tvNoticeContent.setText(R.string.firmware_upgrade_download_ap_failed_retry_explain)
                binding.layoutUpgradeContent.progressUpgrade.setProgress(0)
            }

            else -> {
                binding.layoutUpgradeContent.progressUpgrade.setProgress(progress)
            }
        }
    }

    fun clickBack() {
        binding.ivBack.performClick()
    }

    fun showInstallButton() {
        binding.layoutUpgradeContent.progressUpgrade.visibility = View.GONE
        binding.layoutUpgradeContent.progressUpgrade.setShowDrawableLeft(false)
        binding.layoutUpgradeContent.btnUpgradeConfirm.isVisible = true
        binding.layoutUpgradeContent.btnUpgradeConfirm.setText(R.string.button_install)
        binding.layoutUpgradeContent.progressUpgrade.setProgress(0)
    }


    companion object {

        /**
         * The extra keys match those read by the injector and by initView.
         */
        @JvmStatic
        fun launch(context: Context, sn: String?, isForceUpgrade: Boolean) {
            val intent = Intent(context, WifiModuleUpgradeActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("isForceUpgrade", isForceUpgrade)
            context.startActivity(intent)
        }

        /**
         * Handler message codes. Each must be distinct because the code checks hasMessages per
         * code to know which device reply it is waiting for.
         */
        const val MSG_START_OTA = 0
        const val MSG_SEND_DATA = 1
        const val MSG_QUERY_SLOT = 2
        const val MSG_RECONNECT = 3
        const val MSG_LINK_TIMEOUT = 4
        const val MSG_SEND_NEXT_PACKET = 5

        /**
         * Delays in milliseconds: 15 s for the socket link, 10 s between retries, 3 s before the
         * socket step after a TCP connect.
         */
        const val LINK_TIMEOUT_MS = 15000
        const val RETRY_DELAY_MS = 10000
        const val RECONNECT_DELAY_MS = 3000
        const val MSG_IDLE = 0
    }


    lateinit var handler: Handler


}
