package com.galrador.synchronous.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import app.device.DeviceContext
import app.device.DeviceNameHelper
import app.util.DateUtils2
import app.util.MmkvStore
import app.util.XlogLogger
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.bean.device.common.DeviceStatusBean
import com.galrador.common.helper.DeviceInfoHolder
import com.galrador.common.helper.TcpConnectionManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.SyncFailedContext
import com.galrador.synchronous.databinding.ActCongifgDeviceBinding
import com.galrador.synchronous.ui.viewmodel.TcpSynchronousViewModel
import com.galrador.synchronous.widget.SyncTipPopup
import network.HttpResponse

/**
 * Setup over the device's hotspot (AP): the phone is joined to the device's access point
 * (intent "connectSsid") and hands it the home Wi-Fi (intents "ssid", "password") over the
 * device's TCP/HTTP service. The subclasses speak one protocol each (NewTcpSynchronousActivity,
 * OldTcpSynchronousActivity); this base runs what both share:
 * - step 1: reach the device (message 21 rediscovers it for 60 s from viewModel.startTime),
 *   then prepareDeviceConfig() and the subclass's sendDeviceConfigInfo();
 * - after the device has left its hotspot (onHotspotReleased): step 5 waits for the phone's
 *   internet, step 6 polls the cloud until the device is online (15 queries), step 7 binds it
 *   (3 attempts) and opens SynchronousSuccessActivity;
 * - the error screen (showPairingError), the setup log upload and the result report.
 * Steps are those of the subclasses' handleSynchronousFailed: 5 phone without internet, 6 device
 * not online, 7 bind failed.
 */
abstract class BaseTcpSynchronousActivity :
    BaseLifeActivity<ActCongifgDeviceBinding, TcpSynchronousViewModel>(), Handler.Callback {

    /** The device hotspot the phone is joined to. */
    var ssid: String? = null
    private var wifiSsid: String? = null
    private var wifiPassword: String? = null
    var wifiVersion: String? = null
    var firmwareVersion: String? = null
    private var ssidBeans: ArrayList<SSIDBean>? = null

    /** Product type and model of the device, for the reset guide. */
    var deviceType = 0
    var deviceSubType = 0

    var isPairing = false
    val failureCodes: MutableList<Int> = ArrayList()
    val failedContexts: MutableList<SyncFailedContext> = ArrayList()
    var popup: SyncTipPopup? = null
    private var lastStatus: SynchronousStatusBean? = null
    private var stepHandler: Handler? = null
    private var currentStep = 0
    private var progress = 0
    private var onlineQueryCount = 0
    private var bindFailCount = 0

    // The old-protocol screen reads these members under its own names.
    val logTag: String get() = tag
    val errorCodes: MutableList<Int> get() = failureCodes
    val targetSsid: String? get() = wifiSsid
    val targetPassword: String? get() = wifiPassword
    fun getHandler(): Handler? = stepHandler
    fun logApiError(response: HttpResponse?, action: String) = handleRequestFailure(response, action)

    /** 1 old protocol, 2 new protocol (reported with the result). */
    abstract fun getPairingType(): Int

    /** Sends the configuration to the device once it is reachable. */
    abstract fun sendDeviceConfigInfo()

    /** Shows the error of the current step and stops pairing. */
    abstract fun handleSynchronousFailed()

    open fun inflateBinding(): ActCongifgDeviceBinding = ActCongifgDeviceBinding.inflate(layoutInflater)

    open fun onCreateHook() {}

    open fun setupClickListeners() {}

    open fun observeViewModel() {}

    /** Runs before sendDeviceConfigInfo each time the device is reached. */
    open fun prepareDeviceConfig() {}

    /** Starts listening to the device's status pushes. */
    open fun registerStatusListener() {}

    /** Leaves the device's network when the screen goes. */
    open fun cancelPairingHandling() {}

    override fun createBinding(): ActCongifgDeviceBinding = inflateBinding()

    override fun initView() {
        TrackingManager.getInstance().trackPage("connect_device-internet_setup")
        val snInfo = DeviceInfoHolder.getInstance().snInfo
        if (snInfo != null) {
            deviceType = snInfo.parseProductType
            deviceSubType = snInfo.parseModel
            if (!StringUtils.isEmpty(snInfo.parseSn)) {
                binding.hintText.text = String.format(
                    "%s: %s",
                    StringUtils.getString(R.string.device_setting_help_center_sn),
                    snInfo.parseSn
                )
            }
        }
        binding.titleText.text = DeviceNameHelper.getDeviceNameHtml(deviceType, deviceSubType)
        // The close button works only while no pairing runs.
        binding.firstImage.setOnClickListener {
            if (!isPairing) {
                finish()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        ssid = intent.getStringExtra("connectSsid")
        wifiSsid = intent.getStringExtra("ssid")
        wifiPassword = intent.getStringExtra("password")
        wifiVersion = intent.getStringExtra("wifiVersion")
        ssidBeans = intent.getParcelableArrayListExtra("ssidBeans")
        stepHandler = Handler(Looper.getMainLooper(), this)
        viewModel.syncLocalDevices()
        viewModel.deviceStatus.observe(this) { onDeviceStatus(it) }
        viewModel.bindResult.observe(this) { onBindResult(it) }
        setupClickListeners()
        observeViewModel()
        onCreateHook()
        restartPairing()
    }

    fun getStepHandler(): Handler? = stepHandler

    fun getCurrentStep() = currentStep

    fun setCurrentStep(step: Int) {
        XlogLogger.debugTagged(tag, "setCurrentStep $currentStep -> $step")
        currentStep = step
    }

    fun getWifiSsid(): String? = wifiSsid

    fun getWifiPassword(): String? = wifiPassword

    fun getSsidList(): List<SSIDBean>? = ssidBeans

    /** The Wi-Fi module version sent with the setup log. */
    fun getLogExtra(): String? = firmwareVersion ?: wifiVersion

    /** Progress of the running setup in percent, shown under the steps (0 hides it). */
    fun updateProgress(value: Int) {
        progress = value
        binding?.statusText?.text = if (progress > 0) "$progress%" else ""
    }

    /** Starts (or restarts after an error) the setup from step 1. */
    fun restartPairing() {
        isPairing = true
        failureCodes.clear()
        failedContexts.clear()
        lastStatus = null
        onlineQueryCount = 0
        bindFailCount = 0
        binding.firstImage.isEnabled = false
        binding.configLayout.setStepState(1, 0)
        setCurrentStep(1)
        updateProgress(0)
        viewModel.startTime = System.currentTimeMillis()
        if (TcpConnectionManager.getInstance().isConnected) {
            onTcpConnected()
        } else {
            viewModel.sendDiscoveryRequest()
            stepHandler?.sendEmptyMessageDelayed(21, 3000)
        }
    }

    /** The device answers on its TCP link: its configuration goes out. */
    fun onTcpConnected() {
        XlogLogger.debugTagged(tag, "onTcpConnected")
        failureCodes.clear()
        updateProgress(20)
        registerStatusListener()
        prepareDeviceConfig()
        sendDeviceConfigInfo()
    }

    /** A device request failed: code 2 and its context are kept for the log. */
    fun handleRequestFailure(response: HttpResponse?, action: String) {
        val message = response?.exception?.message ?: response?.body
        XlogLogger.errorTagged(tag, "$action failed: $message")
        failureCodes.add(2)
        failedContexts.add(
            SyncFailedContext(action, NetworkUtils.getSSID(), NetworkUtils.getIpAddressByWifi(), 2, message)
        )
    }

    /**
     * The device has taken the home Wi-Fi and the phone has left its hotspot: the phone's
     * internet is awaited for 60 s, then the device's cloud status.
     */
    fun onHotspotReleased() {
        setCurrentStep(5)
        updateProgress(60)
        viewModel.setRetryCount(System.currentTimeMillis())
        startStatusCheck(false)
    }

    /**
     * Waits for the phone's internet (a check every 3 s until 60 s after viewModel.retryCount),
     * then queries the device's online state. afterTimeout: the device's answer was not seen and
     * the check runs from step 5 on.
     */
    fun startStatusCheck(afterTimeout: Boolean) {
        if (afterTimeout) {
            setCurrentStep(5)
        }
        NetworkUtils.isAvailableAsync { available ->
            if (isActivityDestroyed) {
                return@isAvailableAsync
            }
            if (available) {
                queryOnlineStatus()
            } else if (System.currentTimeMillis() - viewModel.retryCount < 60000) {
                stepHandler?.postDelayed({ startStatusCheck(false) }, 3000)
            } else {
                XlogLogger.errorTagged(tag, "startStatusCheck phone has no internet")
                handleSynchronousFailed()
            }
        }
    }

    private fun queryOnlineStatus() {
        setCurrentStep(6)
        onlineQueryCount++
        XlogLogger.debugTagged(tag, "queryOnlineStatus $onlineQueryCount")
        // At most 15 queries, 3 s apart after each answer.
        if (onlineQueryCount > 15) {
            handleSynchronousFailed()
            return
        }
        viewModel.fetchWifiConfig()
        viewModel.fetchDeviceStatus(viewModel.deviceSn, true)
    }

    private fun onDeviceStatus(bean: DeviceStatusBean?) {
        if (currentStep != 6) {
            return
        }
        if (bean?.data == null) {
            failureCodes.add(2)
            stepHandler?.postDelayed({ queryOnlineStatus() }, 3000)
            return
        }
        if (bean.data.online == 1) {
            failureCodes.clear()
            startBinding()
        } else {
            failureCodes.add(bean.data.online)
            stepHandler?.postDelayed({ queryOnlineStatus() }, 3000)
        }
    }

    private fun startBinding() {
        setCurrentStep(7)
        updateProgress(80)
        binding.configLayout.setStepState(2, 1)
        binding.configLayout.setStepState(3, 0)
        val cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "")
        viewModel.bindDevice(viewModel.deviceSn, DeviceContext.getInstance().deviceName, cpuId, true)
    }

    private fun onBindResult(result: BindDeviceResultBean?) {
        if (currentStep != 7) {
            return
        }
        if (result != null && "0" == result.code) {
            XlogLogger.infoTagged(tag, "bind success")
            failureCodes.clear()
            updateProgress(100)
            viewModel.uploadWifiLog(
                getSsidList(), getWifiSsid(), viewModel.deviceSn, 0, null, getLogExtra(),
                DateUtils2.getCurrentDateTime()
            )
            binding.configLayout.setStepState(3, 1)
            // The finished third step stays visible for a second before the success screen.
            stepHandler?.sendEmptyMessageDelayed(7, 1000)
            return
        }
        bindFailCount++
        if (bindFailCount > 2) {
            handleSynchronousFailed()
            return
        }
        if (result != null) {
            failureCodes.add(result.code?.toIntOrNull() ?: 2)
        }
        val cpuId = MmkvStore.getInstance().getStringOrDefault("DEVICE_TCP_CPU_ID", "")
        viewModel.bindDevice(viewModel.deviceSn, DeviceContext.getInstance().bleDeviceName, cpuId, false)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 7) {
            isPairing = false
            onPairingResult(true, 0, "success")
            val bean = viewModel.buildLocalDevice()
            SynchronousSuccessActivity.start(this, bean, binding.titleText.text.toString())
        }
        return false
    }

    /**
     * The error screen of the current step: its column in the step view fails with title, the
     * action button offers a retry, and the setup log goes up with the stage.
     */
    open fun showPairingError(title: String, content: String, serverConnected: Int) {
        val column = when {
            currentStep <= 4 -> 1
            currentStep == 7 -> 3
            else -> 2
        }
        binding.configLayout.setStepState(column, 2)
        binding.configLayout.setStepTitle(column, title)
        if (column != 2) {
            lastStatus = SynchronousStatusBean(serverConnected, ArrayList(failureCodes))
        }
        binding.dividerView.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.descText.text = content
        binding.firstImage.isEnabled = true
        updateProgress(0)
        viewModel.uploadWifiLog(
            getSsidList(), getWifiSsid(), viewModel.deviceSn, serverConnected, lastStatus, getLogExtra(),
            DateUtils2.getCurrentDateTime()
        )
        reportFailureStage(serverConnected)
    }

    /** Reports the stage a failed setup stopped at, with the codes and contexts gathered. */
    fun reportFailureStage(stage: Int) {
        ReportCrashDelegate.getInstance().reportMessage(
            "配网失败 type: ${getPairingType()}, step: $currentStep, stage: $stage, codes: $failureCodes, contexts: $failedContexts"
        )
    }

    /** Reports the setup's outcome to tracking. */
    fun onPairingResult(success: Boolean, errorCode: Int, errorMessage: String?) {
        isPairing = false
        try {
            val device = viewModel.buildLocalDevice()
            TrackingManager.getInstance().reportPairingResult(
                device.addState != 5, getPairingType(), success, device, errorCode, errorMessage
            )
        } catch (e: Exception) {
            XlogLogger.errorTagged(tag, "onPairingResult: ${e.message}")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed while pairing runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPairing) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        stepHandler?.removeCallbacksAndMessages(null)
        viewModel?.disposeSubscription()
        cancelPairingHandling()
        popup?.dismiss()
        super.onDestroy()
    }
}
